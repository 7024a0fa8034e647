package contract;

import java.util.List;

import app.loan.model.StoreInfo;

/**
 * The LPay agent shop list.
 */
public interface StoreListView {

    /**
     * StoreListSelectView answers through this too and adds nothing of its own.
     */
    void onQueryLPayStoreListSuccess(List<StoreInfo> list);

    void onQueryLPayStoreListError(String code, String msg);
}
