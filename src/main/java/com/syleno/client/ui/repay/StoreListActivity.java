/*
 * Shows a view-only list of stores. initData asks the presenter for stores, and the success
 * callback either fills the adapter or swaps in the no-data tip. Pull-to-refresh repeats the same
 * query, and nothing is returned to the caller.
 */
package com.syleno.client.ui.repay;

import android.view.View;
import android.view.WindowManager;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.loan.model.StoreInfo;

import com.syleno.client.R;
import com.syleno.client.databinding.ActivityStoreListBinding;
import com.syleno.lib_common.widget.layout_manager.WrapContentLinearLayoutManager;

import contract.StoreListView;

import java.util.List;

import util.WindowUtils;

import app.adapter.StoreListAdapter;

import base.BaseMvpActivity;

import presenter.StoreListPresenter;

import listener.SimpleClickListener;

public class StoreListActivity extends BaseMvpActivity<StoreListPresenter, ActivityStoreListBinding> implements StoreListView {

    public StoreListAdapter storeAdapter;

    @Override
    public boolean isMvp() {
        return true;
    }

    @Override
    public void initData() {
        presenter.queryStoreList(context);
    }

    @Override
    public void initView() {
        initTopView();
        initRecyclerView();
        initSwipeRefresh();
    }

    public final void initRecyclerView() {
        // The adapter starts with no data; rows arrive later through setNewData in the success
        // callback.
        storeAdapter = new StoreListAdapter(context, null, false);
        binding.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        binding.recyclerView.setAdapter(storeAdapter);
    }

    public final void initSwipeRefresh() {
        binding.swipeRefresh.setColorSchemeColors(getResources().getColor(R.color.color_FE6902));
        binding.swipeRefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The spinner is stopped as soon as a refresh starts, not when the answer
                        // comes back.
                        binding.swipeRefresh.setRefreshing(false);
                        presenter.queryStoreList(context);
                    }
                });
    }

    public final void initTopView() {
        WindowUtils.setSecure(this, WindowManager.LayoutParams.FLAG_SECURE);
        binding.topView.setBackgroundResource(R.color.color_F6F6F6);
        binding.topView.setOnBackClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });

        binding.topView.setTitle(getString(R.string.shops_list));
        binding.topView.setBackVisible(false);
    }

    @Override
    public void onQueryLPayStoreListSuccess(List<StoreInfo> stores) {
        // A null or empty list hides the list and shows the no-data tip. The adapter is not
        // cleared here, only hidden.
        if (null != stores && !stores.isEmpty()) {
            //有数据
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.tvNoDataTip.setVisibility(View.GONE);
            storeAdapter.setNewData(stores);
        } else {
            //无数据
            binding.recyclerView.setVisibility(View.GONE);
            binding.tvNoDataTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onQueryLPayStoreListError(String code, String msg) {
        // Errors only show a toast, leaving the current list and visibility as they were.
        showToast(msg);
    }
}
