/*
 * Lets the user pick one customer-service phone number and hands the chosen number to a listener.
 * initView turns the comma-separated hotline string into list entries and preselects the first
 * one. initListener sets up three handlers: row taps move the selection, call reports the selected
 * number and closes, and cancel closes. The adapter field decides which branch each handler takes.
 */
package app.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PhoneNumberAdapter;
import app.loan.model.ContactInfo;
import app.loan.model.PhoneSelection;

import com.syleno.client.R;
import com.syleno.lib_common.dialog.BaseDialog;
import com.syleno.lib_common.widget.layout_manager.WrapContentLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import listener.ItemClickListener;
import listener.SimpleClickListener;
import base.BaseViewHolder;
import tools.DialogTheme;

public class CustomerServiceDialog extends BaseDialog {

    /**
     * Source of the hotline string; may be null.
     */
    private final ContactInfo phoneNumbers;

    private TextView callButton;
    private ImageView cancelButton;
    private PhoneNumberAdapter adapter;

    public CustomerServiceDialog(Activity activity, ContactInfo phoneNumbers) {
        super(activity, DialogTheme.resolve(activity));
        this.phoneNumbers = phoneNumbers;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_customer_service;
    }

    @Override
    public void initView() {
        RecyclerView rvPhoneNumber = findViewById(R.id.rv_phone_number);
        callButton = findViewById(R.id.tv_call);
        cancelButton = findViewById(R.id.iv_cancel);

        // With null contact info the adapter stays null: the list is empty and call only asks
        // for a number.
        if (phoneNumbers != null) {
            List<PhoneSelection> phones = new ArrayList<>();
            if (!TextUtils.isEmpty(phoneNumbers.getCompanyHotline())) {
                // The local array shadows the field, so this. is needed to read the contact info.
                // For example, "123,0,456" becomes ["123","0","456"], and the "0" entry is dropped
                // below. split does not trim, so " 0" would be kept.
                String[] phoneNumbers = this.phoneNumbers.getCompanyHotline().split(",");
                for (String phoneNumber : phoneNumbers) {
                    if (!"0".equals(phoneNumber)) {
                        PhoneSelection phoneSelection = new PhoneSelection();
                        phoneSelection.setPhoneNumber(phoneNumber);
                        phones.add(phoneSelection);
                    }
                }
            }
            // The adapter is created even when the list is empty, so a blank hotline still gives a
            // non-null adapter with no rows.
            adapter = new PhoneNumberAdapter(activity, phones, false);
            rvPhoneNumber.setLayoutManager(new WrapContentLinearLayoutManager(context));
            rvPhoneNumber.setAdapter(adapter);
            // Preselecting the first number lets the user press call without tapping a row first.
            if (!phones.isEmpty()) {
                adapter.check(0);
            }
        }
    }

    @Override
    public void initListener() {
        // Row taps are wired only when initView created an adapter.
        if (adapter != null) {
            adapter.setOnClickListener(new ItemClickListener<PhoneSelection>() {
                @Override
                public void onItemClick(BaseViewHolder viewHolder, PhoneSelection data, int position) {
                    adapter.check(position);
                }

                @Override
                public void onItemLongClick(BaseViewHolder viewHolder, PhoneSelection data, int position) {
                }
            });
        }
        callButton.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // With no adapter or no checked row, a toast asks the user to choose a number and
                // the dialog stays open. With a checked row, the number is reported and the dialog
                // closes even when no listener is set.
                if (adapter != null && adapter.isChecked()) {
                    if (listener != null) {
                        listener.onPhoneSelected(adapter.getCurPhoneNumber());
                    }
                } else {
                    showToast(getString(R.string.please_select_call_phone));
                    return;
                }
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Receives the chosen number; optional.
     */
    private PhoneSelectListener listener;

    public void setListener(PhoneSelectListener listener) {
        this.listener = listener;
    }

    public interface PhoneSelectListener {
        void onPhoneSelected(String phone);
    }
}
