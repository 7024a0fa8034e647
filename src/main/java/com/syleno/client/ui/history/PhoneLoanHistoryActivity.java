/*
 * Lists the user's loan contracts and routes them to two detail screens. RepayPresenter queries
 * the history on start and on each pull-to-refresh, and the result callbacks switch between the
 * list and an empty-state tip. Tapping a row or its repay-history button opens RepayListActivity
 * with that ContractInfo. The contract button first asks the presenter to resolve the stored URL,
 * then opens CheckContractActivity with the new URL from the first result.
 */
package com.syleno.client.ui.history;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapter.PhoneLoanHistoryAdapter;

import base.BaseMvpActivity;

import com.syleno.client.R;
import com.syleno.client.databinding.ActivityPhoneLoanHistoryBinding;
import com.syleno.lib_common.widget.layout_manager.WrapContentLinearLayoutManager;

import app.config2.AppGlobals;

import java.util.List;

import listener.ItemClickListener;
import listener.SimpleClickListener;

import app.loan.model.ContractInfo;
import app.loan.model.UrlInfo;

import mvp.PhoneLoanHistoryView;

import repay.presenter.RepayPresenter;

import base.BaseViewHolder;

import util.WindowUtils;

public class PhoneLoanHistoryActivity extends BaseMvpActivity<RepayPresenter, ActivityPhoneLoanHistoryBinding>
        implements PhoneLoanHistoryView {
    /**
     * Created empty in initRecyclerView. Only the history callbacks fill or clear it.
     */
    public PhoneLoanHistoryAdapter historyAdapter;

    @Override
    public boolean isMvp() {
        return true;
    }

    @Override
    public void initData() {
        // The same query, with the same empty second argument, runs again on each pull-to-refresh.
        presenter.queryRepayHistory(context, "");
    }

    @Override
    public void initView() {
        initTopView();
        initSwipeRefresh();
        initRecyclerView();
    }

    public final void initRecyclerView() {
        // The listener here handles the two buttons inside each row. setOnClickListener below
        // handles taps on the row itself, and both routes to repay history send the same extra.
        historyAdapter = new PhoneLoanHistoryAdapter(context, null,
                new PhoneLoanHistoryAdapter.OnItemButtonClickListener() {
                    @Override
                    public void onCheckContract(ContractInfo bean) {
                        // check contract
                        String contractUrl = bean.getContractUrl();
                        if (TextUtils.isEmpty(contractUrl)) {
                            showToast("contract url is empty!");
                            return;
                        }
                        // The stored URL is not opened directly. The presenter resolves it and
                        // answers through onQueryFileUrlSuccess or onQueryFileUrlError.
                        presenter.queryFileUrl(context, contractUrl);
                    }

                    @Override
                    public void onCheckRepayHistory(ContractInfo bean) {
                        // check repay history
                        Intent intent = new Intent(context, RepayListActivity.class);
                        // RepayListActivity reads this key with getSerializableExtra and casts it,
                        // so ContractInfo has to travel as a Serializable.
                        intent.putExtra("key_repay_history_bean", bean);
                        startActivity(intent);
                    }
                }
        );
        historyAdapter.setOnClickListener(new ItemClickListener<ContractInfo>() {
            @Override
            public void onItemClick(BaseViewHolder holder, ContractInfo data, int position) {
                Intent intent = new Intent(context, RepayListActivity.class);
                intent.putExtra("key_repay_history_bean", data);
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(BaseViewHolder holder, ContractInfo data, int position) {

            }
        });
        binding.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        binding.recyclerView.setAdapter(historyAdapter);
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
                // The spinner is hidden at once, not when the response arrives, so the reload runs
                // with no visible indicator.
                binding.swipeRefresh.setRefreshing(false);
                presenter.queryRepayHistory(context, "");
            }
        });
    }

    @Override
    public void onQueryFileUrlSuccess(List<UrlInfo> outResponses) {
        // A null or empty result counts as a failure to resolve and only produces a toast.
        if (outResponses == null || outResponses.isEmpty()) {
            showToast("service contract url is empty, please contact IT supporter...");
            return;
        }

        // Only the first entry is used. For example, with two UrlInfo results, the second is
        // ignored.
        String newUrl = outResponses.get(0).getNewUrl();
        Intent intent = new Intent(context, CheckContractActivity.class);
        intent.putExtra("key_contract_url", newUrl);
        startActivity(intent);
    }

    @Override
    public void onQueryFileUrlError(String errorCode, String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void onQueryRepayHistorySuccess(List<ContractInfo> historyBeanList) {
        if (historyBeanList == null || historyBeanList.isEmpty()) {
            // Clearing drops rows from an earlier load, so the adapter matches the empty result.
            historyAdapter.clearData();
            binding.recyclerView.setVisibility(View.GONE);
            binding.tvNoDataTip.setVisibility(View.VISIBLE);
            return;
        }

        binding.recyclerView.setVisibility(View.VISIBLE);
        binding.tvNoDataTip.setVisibility(View.GONE);
        historyAdapter.setNewData(historyBeanList);
    }

    @Override
    public void onQueryRepayHistoryError(String errorCode, String errorMsg) {
        // Error code E10009 is shown as an empty history: the tip replaces the list and no toast
        // appears. Any other code only shows its message.
        if ("E10009".equals(errorCode)) {
            binding.recyclerView.setVisibility(View.GONE);
            binding.tvNoDataTip.setVisibility(View.VISIBLE);
            return;
        }
        showToast(errorMsg);
    }
}
