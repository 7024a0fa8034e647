package app.adapter;

import android.app.Activity;

import java.util.List;

import app.loan.model.PhoneSelection;
import base.BaseListAdapter;
import base.BaseViewHolder;
import com.syleno.client.R;

/**
 * The customer service numbers; one can be checked for the call.
 */
public class PhoneNumberAdapter extends BaseListAdapter<PhoneSelection> {

    public PhoneNumberAdapter(Activity activity, List<PhoneSelection> data, boolean animationEnable) {
        super(activity, data, animationEnable);
    }

    @Override
    public int initLayoutId() {
        return R.layout.recycler_phone_number_item;
    }

    @Override
    public void convert(BaseViewHolder viewHolder, PhoneSelection item, int position) {
        viewHolder.setText(R.id.tv_phone_number, item.getPhoneNumber());
        viewHolder.setBgRes(R.id.iv_phone_check, item.isChecked()
                ? R.drawable.ic_item_call_with_checked : R.drawable.ic_item_call_with_not_checked);
    }

    /** Checks the number at position and unchecks the others. */
    public void check(int position) {
        // A position outside the list unchecks everything, so isChecked then returns false.
        for (int i = 0; i < getDatasSize(); i++) {
            getDataList().get(i).setIsChecked(i == position);
        }
        notifyDataSetChanged();
    }

    public boolean isChecked() {
        return getCurPhoneNumber() != null;
    }

    /** The checked number, or null when none is checked. */
    public String getCurPhoneNumber() {
        // If several items were already checked in the data, the first one wins.
        for (PhoneSelection item : getDataList()) {
            if (item.isChecked()) {
                return item.getPhoneNumber();
            }
        }
        return null;
    }
}
