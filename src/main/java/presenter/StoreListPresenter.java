/*
 * Creates an LPayStoreModel on first use, asks it for the shop list and passes the list or the
 * error code and message to StoreListView, only while the view is attached.
 */
package presenter;

import android.content.Context;

import java.util.List;

import app.loan.model.StoreInfo;
import app.remote.LPayStoreService;
import base.EmptyPresenter;
import com.syleno.client.model.impl.LPayStoreModel;
import contract.StoreListView;

/**
 * Loads the LPay agent shops for a shop list.
 */
public class StoreListPresenter extends EmptyPresenter<StoreListView> {

    /**
     * Public so a caller can supply its own service before queryStoreList; otherwise it is created
     * once and reused.
     */
    public LPayStoreService storeModel;

    public void queryStoreList(Context ctx) {
        if (storeModel == null) {
            storeModel = new LPayStoreModel();
        }
        storeModel.queryLPayStoreList(ctx, new LPayStoreService.LPayStoreCallback() {
            @Override
            public void onQueryLPayStoreListSuccess(List<StoreInfo> list) {
                if (isViewAttached()) {
                    getView().onQueryLPayStoreListSuccess(list);
                }
            }

            @Override
            public void onQueryLPayStoreListError(String code, String msg) {
                if (isViewAttached()) {
                    getView().onQueryLPayStoreListError(code, msg);
                }
            }
        });
    }
}
