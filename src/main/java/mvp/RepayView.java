package mvp;

import java.util.List;

import app.loan.model.ContractInfo;
import app.loan.model.UrlInfo;

/**
 * The loan history screen: the customer's contracts and the address of a contract file.
 */
public interface RepayView {

    /**
     * File address and contract list answer separately, each with success or error.
     */
    void onQueryFileUrlSuccess(List<UrlInfo> urlInfoList);

    void onQueryFileUrlError(String code, String msg);

    void onQueryRepayHistorySuccess(List<ContractInfo> contractInfoList);

    void onQueryRepayHistoryError(String code, String msg);
}
