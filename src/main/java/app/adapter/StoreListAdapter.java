/*
 * Shows a plain, non-selectable list of stores, filling each row with the store's name, location,
 * manager name and phone number.
 */
package app.adapter;

import android.content.Context;

import app.loan.model.StoreInfo;

import com.syleno.client.R;

import java.util.List;

import base.BaseListAdapter;
import base.BaseViewHolder;

public class StoreListAdapter extends BaseListAdapter<StoreInfo> {

    public StoreListAdapter(Context context, List<StoreInfo> data, boolean animationEnable) {
        super(context, data, animationEnable);
    }

    @Override
    public int initLayoutId() {
        return R.layout.recycler_store_list_item;
    }

    @Override
    public void convert(BaseViewHolder viewHolder, StoreInfo item, int position) {
        viewHolder.setText(R.id.tv_item_shop_name, item.getStoreName());
        viewHolder.setText(R.id.tv_item_store_location, item.getStoreLocation());
        viewHolder.setText(R.id.tv_item_manager_name, item.getManagerName());
        viewHolder.setText(R.id.tv_item_store_phone_number, item.getStorePhone());
    }
}
