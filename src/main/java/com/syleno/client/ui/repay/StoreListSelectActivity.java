/*
 * Lets the user pick one store and returns it to the caller. initData and pull-to-refresh load
 * stores through the presenter, and an item tap asks the adapter to check that position and
 * re-evaluates the confirm button. Confirm returns the checked StoreInfo under key_store_bean with
 * RESULT_OK, and RepayWayActivity starts this screen with code 10001 and reads that extra. Leaving
 * with the back button finishes without setting a result.
 */
package com.syleno.client.ui.repay;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.loan.model.StoreInfo;

import com.syleno.client.R;
import com.syleno.client.databinding.ActivityStoreListSelectBinding;
import com.syleno.lib_common.widget.layout_manager.WrapContentLinearLayoutManager;

import contract.StoreListSelectView;

import java.util.List;

import util.WindowUtils;

import base.BaseViewHolder;

import app.adapter.StoreSelectAdapter;

import base.BaseMvpActivity;

import presenter.StoreListSelectPresenter;

import listener.ItemClickListener;
import listener.SimpleClickListener;

public class StoreListSelectActivity extends BaseMvpActivity<StoreListSelectPresenter, ActivityStoreListSelectBinding>
        implements StoreListSelectView {

    public StoreSelectAdapter storeSelectAdapter;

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
        initAdapter();
        initSwipeRefresh();
        initConfirmClick();
    }

    /**
     * Confirm reads the checked store from the adapter. If none is checked, it shows a toast and
     * stays; otherwise it sets RESULT_OK with the store as a serializable extra and finishes.
     */
    public final void initConfirmClick() {
        binding.tvConfirm.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                StoreInfo storeInfo = storeSelectAdapter.getStoreBean();
                if (null == storeInfo) {
                    showToast("select store bean is null!");
                    return;
                }

                Intent data = new Intent();
                data.putExtra("key_store_bean", storeInfo);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    public final void initAdapter() {
        // The adapter starts empty and is filled by setNewData in the success callback.
        storeSelectAdapter = new StoreSelectAdapter(context, null, false);
        storeSelectAdapter.setOnClickListener(new ItemClickListener<StoreInfo>(){
            @Override
            public void onItemClick(BaseViewHolder holder, StoreInfo bean, int position) {
                // The adapter tracks the checked position, and the confirm button's state is
                // recomputed after every tap.
                storeSelectAdapter.check(position);
                updateConfirmButton();
            }

            @Override
            public void onItemLongClick(BaseViewHolder holder, StoreInfo bean, int position) {

            }
        });

        binding.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        binding.recyclerView.setAdapter(storeSelectAdapter);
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
        binding.topView.setTitle(getString(R.string.select_agent_id));
        binding.topView.setBackVisible(false);
    }

    @Override
    public void onQueryLPayStoreListSuccess(List<StoreInfo> stores) {
        // A non-empty result replaces the adapter data. A null or empty one hides the list and
        // shows the no-data tip without clearing the adapter.
        if (null != stores && !stores.isEmpty()) {
            //有数据
            binding.recyclerView.setVisibility(View.VISIBLE);
            binding.tvNoDataTip.setVisibility(View.GONE);
            storeSelectAdapter.setNewData(stores);
        } else {
            binding.recyclerView.setVisibility(View.GONE);
            binding.tvNoDataTip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onQueryLPayStoreListError(String code, String msg) {
        // Errors only show a toast, leaving the list unchanged.
        showToast(msg);
    }

    /**
     * Enabled only while the adapter reports a checked store. It is called only after an item tap,
     * so until then the button keeps its layout state.
     */
    public final void updateConfirmButton() {
        binding.tvConfirm.setEnabled(null != storeSelectAdapter && null != storeSelectAdapter.getStoreBean());
    }
}
