/*
 * Declares fetching the store list, with the StoreInfo list or an error code and message delivered
 * to LPayStoreCallback.
 */
package app.remote;

import android.content.Context;

import app.loan.model.StoreInfo;

import java.util.List;

public interface LPayStoreService {
    void queryLPayStoreList(Context context, LPayStoreCallback lc);

    interface LPayStoreCallback {
        void onQueryLPayStoreListSuccess(List<StoreInfo> list);
        void onQueryLPayStoreListError(String code, String msg);
    }
}
