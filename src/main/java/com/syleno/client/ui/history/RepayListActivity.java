/*
 * Shows the paged transaction list for one loan, taken from the ContractInfo passed as
 * "key_repay_history_bean". pageNo holds the page being requested. initData and pull-to-refresh
 * ask for page 1, and the adapter's load-more callback increments pageNo before each request. On
 * success, page 1 replaces the rows and later pages append. The response's page info then turns
 * load-more off once the last page is in. Both failure paths decrement pageNo, so the failed page
 * is requested again.
 */
package com.syleno.client.ui.history;

import android.text.TextUtils;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapter.RepayListAdapter;

import base.BaseMvpActivity;

import com.syleno.client.R;
import com.syleno.client.databinding.ActivityRepayHistoryBinding;
import com.syleno.lib_common.widget.layout_manager.WrapContentLinearLayoutManager;

import java.util.List;

import listener.OnLoadMoreListener;
import listener.SimpleClickListener;

import app.loan.model.ContractInfo;
import app.loan.model.TransactionInfo;

import mvp.RepayListView;

import repay.presenter.RepayListPresenter;

import response.BaseResponse;

import util.WindowUtils;

public class RepayListActivity extends BaseMvpActivity<RepayListPresenter, ActivityRepayHistoryBinding>
        implements RepayListView, OnLoadMoreListener {

    /**
     * Read from the intent in initData. While it is null, neither initData nor refresh sends a
     * query.
     */
    public ContractInfo repayBean;

    public RepayListAdapter repayAdapter;

    /**
     * One-based number of the page most recently requested. It moves forward before a request and
     * moves back when that request fails.
     */
    public int pageNo = 1;
    /**
     * Sent with every query. The last-page test uses the page size echoed in the response, not
     * this field.
     */
    public final int pageSize = 10;

    @Override
    public boolean isMvp() {
        return true;
    }

    @Override
    public void initData() {
        repayBean = (ContractInfo) getIntent().getSerializableExtra("key_repay_history_bean");
        if (repayBean != null) {
            presenter.queryRepayList(context, repayBean.getLoanId(), "",pageNo, pageSize);
        }
    }

    @Override
    public void initView() {
        initTopView();
        initSwipeRefresh();
        initRecyclerView();
    }

    public final void initTopView() {
        WindowUtils.setSystemUiFlags(this, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        binding.topView.setBackgroundResource(R.color.color_F6F6F6);
        binding.topView.setOnBackClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View view) {
                finish();
            }
        });
        binding.topView.setTitle(getString(R.string.history_repayment));
        binding.topView.setRightVisible(false);
    }

    public final void initSwipeRefresh() {
        binding.swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.color_FE6902));
        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting pageNo to 1 makes the success callback clear the adapter and refill
                // it, not append.
                binding.swipeRefresh.setRefreshing(false);
                if (repayBean != null) {
                    pageNo = 1;
                    presenter.queryRepayList(context, repayBean.getLoanId(), "", pageNo, pageSize);
                }
            }
        });
    }

    public final void initRecyclerView() {
        // Created empty. This activity receives the adapter's load-more callbacks.
        repayAdapter = new RepayListAdapter(context, null, true);
        repayAdapter.setOnLoadMoreListener(this);
        repayAdapter.setLoadEndView(R.layout.layout_load_loading);
        binding.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        binding.recyclerView.setAdapter(repayAdapter);
    }

    @Override
    public void onQueryRepayListSuccess(BaseResponse<List<TransactionInfo>> response) {
        if (response == null || response.getData() == null) {
            // A missing body is handled like a failed page: the increment is undone, and on page 1
            // pageNo drops to 0 and the empty tip is shown.
            pageNo--;
            // A later page keeps the rows already shown
            if (pageNo < 1) {
                binding.recyclerView.setVisibility(View.GONE);
                binding.tvNoDataTip.setVisibility(View.VISIBLE);
            }
            return;
        }

        List<TransactionInfo> list = response.getData();
        if (pageNo == 1) {
            // first page
            if (list.size() > 0) {
                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.tvNoDataTip.setVisibility(View.GONE);
            } else {
                binding.recyclerView.setVisibility(View.GONE);
                binding.tvNoDataTip.setVisibility(View.VISIBLE);
            }
            // Page 1 replaces whatever rows an earlier load or refresh left.
            repayAdapter.clearData();
            repayAdapter.getDataList().addAll(list);
        } else {
            repayAdapter.getDataList().addAll(list);
        }

        BaseResponse.PageInfo info = response.getPageInfo();
        // everything is loaded once the total fits into the pages fetched so far
        boolean currPageIsLast = info.getTotal() <= (info.getPageNo() * info.getPageSize());
        // For example, total 23 with pageNo 2 and pageSize 10 gives 23 <= 20, false, so load-more
        // stays on. Page 3 gives 23 <= 30, which turns it off.
        if (currPageIsLast) {
            repayAdapter.setLoadMoreEnable(false);
        } else {
            repayAdapter.setLoadMoreEnable(true);
        }
        // One full refresh covers both the replaced and the appended cases.
        repayAdapter.notifyDataSetChanged();
    }

    @Override
    public void onQueryRepayListError(String errorCode, String errorMsg) {
        // Undoes the page increment; on page 1 this makes pageNo 0, so the next load-more requests
        // page 1. A later page keeps the rows already shown.
        pageNo--;
        if (pageNo < 1) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.tvNoDataTip.setVisibility(View.VISIBLE);
        }
        // An empty message produces no toast.
        if (!TextUtils.isEmpty(errorMsg)) {
            showToast(errorMsg);
        }
    }

    @Override
    public void onLoadMore(boolean isReload) {
        // Only reload requests fetch a page; other calls do nothing. For example, a reload with
        // pageNo at 1 requests page 2.
        if (isReload) {
            pageNo++;
            presenter.queryRepayList(context, repayBean.getLoanId(), "", pageNo, pageSize);
        }
    }
}
