/*
 * Declares fetching the system configuration, which arrives as a ContactInfo object or as an error
 * code and message.
 */
package app.remote;

import android.content.Context;

import app.loan.model.ContactInfo;

public interface SystemConfigService {


    void querySystemConfig(Context context, SystemConfigCallback contactCallback);

    interface SystemConfigCallback {
        void onSystemConfigSuccess(ContactInfo result);
        void onQuerySystemConfigError(String code, String msg);

    }


}
