/*
 * Shows one row per loan contract, with contract number, creation date, phone model and status
 * taken from a ContractInfo. Taps on the row's two buttons go to the listener given at
 * construction, together with that row's contract. Rows never fade in, because the base adapter is
 * always given false for animation.
 */
package adapter;

import android.content.Context;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.loan.model.ContractInfo;
import base.BaseListAdapter;
import base.BaseViewHolder;
import com.syleno.client.R;

/**
 * The customer's phone loan contracts, each with its contract and repayment history buttons.
 */
public class PhoneLoanHistoryAdapter extends BaseListAdapter<ContractInfo> {

    /**
     * Implemented by the screen that owns the list; each method receives the ContractInfo of the
     * row whose button was tapped.
     */
    public interface OnItemButtonClickListener {
        void onCheckContract(ContractInfo bean);

        void onCheckRepayHistory(ContractInfo bean);
    }

    /**
     * Called on every button tap without a null check, so the constructor must be given a
     * listener.
     */
    private final OnItemButtonClickListener buttonClickListener;

    public PhoneLoanHistoryAdapter(Context context, List<ContractInfo> data, OnItemButtonClickListener listener) {
        super(context, data, false);
        this.buttonClickListener = listener;
    }

    @Override
    public int initLayoutId() {
        return R.layout.recycler_phone_loan_repay_history_item;
    }

    @Override
    public void convert(BaseViewHolder viewHolder, ContractInfo item, int position) {
        viewHolder.setText(R.id.tv_item_contract_number, item.getLoanId());
        // getCreateTime is taken as epoch milliseconds; the pattern gives a two-digit day and
        // month and a four-digit year, and Locale.US keeps the digits the same whatever the device
        // locale.
        viewHolder.setText(R.id.tv_item_deliver_date,
                new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date(item.getCreateTime())));
        viewHolder.setText(R.id.tv_item_phone_model, item.getPhoneModel());
        viewHolder.setText(R.id.tv_item_status, item.getLoanStatus());
        // Both listeners are set again on every bind, so a recycled row reports the contract it
        // shows now, not the one it was first bound to.
        viewHolder.findView(R.id.tv_my_contract).setOnClickListener((View v) -> buttonClickListener.onCheckContract(item));
        viewHolder.findView(R.id.tv_history_repayment).setOnClickListener((View v) -> buttonClickListener.onCheckRepayHistory(item));
    }
}
