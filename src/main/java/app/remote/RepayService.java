package app.remote;

import android.content.Context;

import app.loan.model.ContractInfo;
import app.loan.model.TransactionInfo;
import response.BaseResponse;

import java.util.List;

/**
 * Repayment history and a paged list of repayment transactions.
 */
public interface RepayService {

    void queryRepayHistory(Context context, String status, RepayHistoryCallback rc);

    /**
     * Paging is driven by both page/pageSize and a start value; the result comes wrapped in
     * BaseResponse.
     */
    void queryRepayList(Context context, String status, String start, int page, int pageSize, RepayListCallback callback);

    interface RepayHistoryCallback {
        void onQueryRepayHistorySuccess(List<ContractInfo> infoList);
        void onQueryRepayHistoryError(String code, String msg);
    }

    /**
     * Each page is delivered as one BaseResponse holding the list for that page.
     */
    interface RepayListCallback {
        void onQueryRepayListSuccess(BaseResponse<List<TransactionInfo>> page);
        void onQueryRepayListError(String code, String msg);
    }
}
