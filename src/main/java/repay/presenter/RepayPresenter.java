/*
 * Loads two things for a loan's repayment screen: its file URLs and its repayment history, each by
 * loan number through its own service. Both queries follow the same pattern: build the service on
 * first use if none was assigned, then pass the success list, or the error code and message, to
 * the attached RepayView. Responses that arrive after the view has detached are dropped.
 */
package repay.presenter;

import android.content.Context;

import app.loan.model.ContractInfo;
import app.loan.model.UrlInfo;

import mvp.BasePresenter;
import mvp.RepayView;

import app.remote.FileUrlService;
import app.remote.RepayService;

import com.syleno.client.model.impl.FileUrlModel;
import com.syleno.client.model.impl.HistoryModel;

import java.util.List;

public class RepayPresenter extends BasePresenter {
    /**
     * Both services are public and created lazily, so an implementation assigned before the first
     * call is kept.
     */
    public FileUrlService fileUrlModel;
    public RepayService historyModel;

    /**
     * 获取文件地址
     */
    public void queryFileUrl(Context context, String loanNo) {
        if (fileUrlModel == null) {
            fileUrlModel = new FileUrlModel();
        }
        fileUrlModel.queryFileUrl(context, loanNo, new FileUrlService.FileUrlCallback() {
            @Override
            public void onQueryFileUrlSuccess(List<UrlInfo> infoList) {
                // getPageable is cast to RepayView, so the attached view must implement that
                // interface or the cast throws ClassCastException.
                if (isViewAttached()) {
                    ((RepayView) getPageable()).onQueryFileUrlSuccess(infoList);
                }
            }

            @Override
            public void onQueryFileUrlError(String errorCode, String errorMsg) {
                if (isViewAttached()) {
                    ((RepayView) getPageable()).onQueryFileUrlError(errorCode, errorMsg);
                }
            }

        });
    }

    /**
     * 查询还款历史记录
     */
    public void queryRepayHistory(Context context, String loanNo) {
        // This is the same HistoryModel type the list presenter uses, but here the full history is
        // requested with no page or row arguments.
        if (historyModel == null) {
            historyModel = new HistoryModel();
        }
        historyModel.queryRepayHistory(context, loanNo, new RepayService.RepayHistoryCallback() {
            @Override
            public void onQueryRepayHistorySuccess(List<ContractInfo> infoList) {
                if (isViewAttached()) {
                    ((RepayView)getPageable()).onQueryRepayHistorySuccess(infoList);
                }
            }

            @Override
            public void onQueryRepayHistoryError(String errorCode, String errorMsg) {
                if (isViewAttached()) {
                    ((RepayView)getPageable()).onQueryRepayHistoryError(errorCode, errorMsg);
                }
            }

        });
    }
}
