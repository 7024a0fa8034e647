/*
 * Shows stores as a single-choice list with a tick icon per row. check moves the selection and
 * keeps selectedPosition and each item's checked flag in step. getStoreBean returns the chosen
 * store.
 */
package app.adapter;

import android.content.Context;

import app.loan.model.StoreInfo;

import com.syleno.client.R;

import java.util.List;

import base.BaseListAdapter;
import base.BaseViewHolder;

public class StoreSelectAdapter extends BaseListAdapter<StoreInfo> {
    /**
     * Index of the selected store, or -1 before any selection. It is public, so a direct write
     * bypasses the flag updates that check makes.
     */
    public int selectedPosition = -1;

    public StoreSelectAdapter(Context context, List<StoreInfo> data, boolean animationEnable) {
        super(context, data, animationEnable);
    }

    @Override
    public int initLayoutId() {
        return R.layout.recycler_store_list_select_item;
    }

    @Override
    public void convert(BaseViewHolder viewHolder, StoreInfo item, int position) {
        viewHolder.setText(R.id.tv_item_shop_name, item.getStoreName());
        viewHolder.setText(R.id.tv_item_agent_id, item.getAgentId());

        if (item.isChecked()) {
            viewHolder.setBgRes(R.id.iv_item_check, R.drawable.ic_item_call_with_checked);
        } else {
            viewHolder.setBgRes(R.id.iv_item_check, R.drawable.ic_item_call_with_not_checked);
        }
    }


    public void check(int position) {
        // Out-of-range positions are ignored and leave the current selection unchanged.
        if (position < 0 || position >= getDatasSize()) return;
        // Only the previously selected row is unticked and redrawn. Checking the same position
        // again just redraws it as ticked.
        if (selectedPosition != -1 && selectedPosition != position) {
            getDataList().get(selectedPosition).setIsChecked(false);
            notifyItemChanged(selectedPosition);
        }
        getDataList().get(position).setIsChecked(true);
        notifyItemChanged(position);
        selectedPosition = position;
    }

    public StoreInfo getStoreBean() {

        if (selectedPosition == -1) return null; //-1 表示未选中，null 返回给调用者
        // Covers a list that has shrunk since the selection was made, returning null instead of
        // throwing.
        if (selectedPosition >= getDatasSize()) return null;

        return getDataList().get(selectedPosition);
    }
}
