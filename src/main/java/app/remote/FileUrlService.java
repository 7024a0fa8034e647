/*
 * Declares a lookup of file URLs for one string parameter, answered with a UrlInfo list or a code
 * and message.
 */
package app.remote;

import android.content.Context;

import app.loan.model.UrlInfo;

import java.util.List;

public interface FileUrlService {
    void queryFileUrl(Context context, String param,FileUrlCallback callback);


    interface FileUrlCallback {
        void onQueryFileUrlSuccess(List<UrlInfo> infos);
        void onQueryFileUrlError(String code, String msg);
    }
}
