/*
 * Shows one row per PhoneInfo with its phone number; taps are reported through the base adapter's
 * item listener.
 */
package app.adapter;

import android.content.Context;

import java.util.List;

import app.loan.model.PhoneInfo;
import base.BaseListAdapter;
import base.BaseViewHolder;
import com.syleno.client.R;
import util.PhoneUtils;

/**
 * The accounts that may log in with one tap on this device.
 */
public class DeviceListAdapter extends BaseListAdapter<PhoneInfo> {

    public DeviceListAdapter(Context context, List<PhoneInfo> data, boolean animationEnable) {
        super(context, data, animationEnable);
    }

    @Override
    public int initLayoutId() {
        return R.layout.recycler_login_short_item;
    }

    @Override
    public void convert(BaseViewHolder viewHolder, PhoneInfo item, int position) {
        // The number is shown as PhoneUtils.getPlainNumber returns it, not as stored in PhoneInfo.
        viewHolder.setText(R.id.tv_item_phone_number, PhoneUtils.getPlainNumber(item.getPhone()));
    }
}
