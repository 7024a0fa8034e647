package mvp;

import java.util.List;

import app.loan.model.TransactionInfo;
import response.BaseResponse;

/**
 * The paged repayment list of one contract.
 */
public interface RepayListView {

    /**
     * One page per call, and the response wraps that page's transactions.
     */
    void onQueryRepayListSuccess(BaseResponse<List<TransactionInfo>> page);

    void onQueryRepayListError(String code, String msg);
}
