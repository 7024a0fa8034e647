/*
 * Requests one page of repayment records for a loan and contract, then forwards either the whole
 * response or the error code and message to the attached list view. The service is built on first
 * use unless one was already assigned. Results that arrive after the view has detached are
 * dropped.
 */
package repay.presenter;

import android.content.Context;

import app.loan.model.TransactionInfo;

import app.remote.RepayService;

import com.syleno.client.model.impl.HistoryModel;

import mvp.ListPresenter;
import mvp.RepayListView;

import response.BaseResponse;

import java.util.List;

public class RepayListPresenter extends ListPresenter {
    /**
     * Public, so another RepayService can be assigned before the first query; otherwise a
     * HistoryModel is built lazily and reused.
     */
    public RepayService historyModel;

    /**
     * 查询还款列表
     */
    public void queryRepayList(Context context, String loanNo, String contractNo, int page, int rows) {
        if (historyModel == null) {
            historyModel = new HistoryModel();
        }
        historyModel.queryRepayList(context, loanNo, contractNo, page, rows, new RepayService.RepayListCallback() {
            @Override
            public void onQueryRepayListSuccess(BaseResponse<List<TransactionInfo>> infoList) {
                // Delivered only while a view is attached. The whole BaseResponse is passed through,
                // so the view handles the paging.
                if (isViewAttached()) {
                    ((RepayListView)getPageable()).onQueryRepayListSuccess(infoList);
                }
            }

            @Override
            public void onQueryRepayListError(String errorCode, String errorMsg) {
                // The error code and message are forwarded as received, without translation.
                if (isViewAttached()) {
                    ((RepayListView)getPageable()).onQueryRepayListError(errorCode, errorMsg);
                }
            }

        });
    }
}
