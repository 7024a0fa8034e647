/*
 * Shows repayment plan rows in a list and tracks which rows the user has ticked for repayment.
 * convert styles each row by its status: "F" rows are greyed out with the tick hidden, "O" rows
 * are drawn in red and may show a struck-through original amount, and all other rows use the
 * normal colours. updateDataState rewrites the tick flags on a run of rows around the tapped one
 * and redraws them. It then sends the new total from getCurRepayAmount to the amount listener. The
 * query methods read the same per-item check flags, so they reflect whatever updateDataState or
 * resetChecked last wrote.
 */
package app.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syleno.client.R;

import java.util.List;

import base.BaseListAdapter;
import base.BaseViewHolder;
import app.loan.model.LoanPlan;
import util.AmountFormatter;
import util.DateFormatter;

public class RepayAdapter extends BaseListAdapter<LoanPlan.RepayPlanItem> {
    /**
     * Optional, and null means no callback. updateDataState calls it with false when a ticked row
     * is cleared on the isCheck false path, and with true when that path ticks the last row.
     */
    public OnCheckBoxSelectedListener checkBoxListener;
    /**
     * Optional, and null skips it; otherwise it receives the checked total at the end of every
     * updateDataState call.
     */
    public OnRepayAmountListener repayAmountListener;

    public RepayAdapter(Context context, List<LoanPlan.RepayPlanItem> data, boolean animationEnable) {
        super(context, data, animationEnable);
    }

    @Override
    public int initLayoutId() {
        return R.layout.recycler_repay_now_item;
    }

    @Override
    public void convert(BaseViewHolder viewHolder, LoanPlan.RepayPlanItem item, int position) {
        TextView tvRepayAmount = (TextView) viewHolder.findView(R.id.tv_item_repay_amount);
        TextView tvRepayAmountOriginal = (TextView) viewHolder.findView(R.id.tv_item_repay_amount_original);
        TextView tvRepayAmountLabel = (TextView) viewHolder.findView(R.id.tv_item_repay_amount_label);
        TextView tvDueDate = (TextView) viewHolder.findView(R.id.tv_item_due_date);
        TextView tvDueDateLabel = (TextView) viewHolder.findView(R.id.tv_item_due_date_label);
        ImageView ivCheck = (ImageView) viewHolder.findView(R.id.iv_repay_now_item_check);

        // The outstanding amount is parsed as a double and truncated, not rounded, before
        // formatting, so "1500.75" is shown as the formatted form of "1500". A null or non-numeric
        // amount makes parseDouble throw.
        tvRepayAmount.setText(AmountFormatter.formatText((int) Double.parseDouble(item.getAmountOutstd()) + "") + " " + mContext.getString(R.string.money_unit));
        if ("F".equals(item.getStatus())) {
            tvRepayAmount.setTextColor(mContext.getResources().getColor(R.color.color_D9D9D9));
            tvRepayAmountLabel.setTextColor(mContext.getResources().getColor(R.color.color_D9D9D9));
            tvDueDate.setTextColor(mContext.getResources().getColor(R.color.color_D9D9D9));
            tvDueDateLabel.setTextColor(mContext.getResources().getColor(R.color.color_D9D9D9));

            tvDueDate.setText(DateFormatter.formatDate(item.getDueDate()));
            tvDueDateLabel.setText(mContext.getString(R.string.due_date));
            // INVISIBLE rather than GONE keeps the tick's layout space while hiding it.
            ivCheck.setVisibility(View.INVISIBLE);
            tvRepayAmountOriginal.setVisibility(View.GONE);
            tvRepayAmountOriginal.setText("");
        } else if ("O".equals(item.getStatus())) {
            tvRepayAmount.setTextColor(mContext.getResources().getColor(R.color.color_DB2020));
            // In this branch the amount label stays grey while the amount, date and date label
            // turn red.
            tvRepayAmountLabel.setTextColor(mContext.getResources().getColor(R.color.color_D9D9D9));
            tvDueDate.setTextColor(mContext.getResources().getColor(R.color.color_DB2020));
            tvDueDateLabel.setTextColor(mContext.getResources().getColor(R.color.color_DB2020));
            ivCheck.setVisibility(View.VISIBLE);
            if (item.isCheck()) {
                ivCheck.setBackgroundResource(R.drawable.ic_item_call_with_checked);
            } else {
                ivCheck.setBackgroundResource(R.drawable.ic_item_call_with_not_checked);
            }

            // A non-empty derated amount switches the row to the promise date with the "valid to"
            // label. It also shows the original amount, struck through, next to the current one.
            if (!TextUtils.isEmpty(item.getAmountOutstdAfterDerate())) {
                tvDueDate.setText(DateFormatter.formatDate(item.getRepayPromiseDate()));
                tvDueDateLabel.setText(mContext.getString(R.string.valid_to));
                tvRepayAmountOriginal.setVisibility(View.VISIBLE);
                SpannableString spannableString = new SpannableString(
                        AmountFormatter.formatAmount((int) Double.parseDouble(item.getAmountOutstdOrignal())) + " " + mContext.getString(R.string.money_unit));
                // 0x21 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, and the span covers the whole text:
                // the truncated original amount plus the unit.
                spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(), 0x21);
                tvRepayAmountOriginal.setText(spannableString);
            } else {
                tvDueDate.setText(DateFormatter.formatDate(item.getDueDate()));
                tvDueDateLabel.setText(mContext.getString(R.string.due_date));
                // Clearing both the visibility and the text stops a recycled row from showing a
                // stale struck-through amount.
                tvRepayAmountOriginal.setVisibility(View.GONE);
                tvRepayAmountOriginal.setText("");
            }
        } else {
            tvRepayAmount.setTextColor(mContext.getResources().getColor(R.color.color_4E4E4E));
            tvRepayAmountLabel.setTextColor(mContext.getResources().getColor(R.color.color_B1B1B1));
            tvDueDate.setTextColor(mContext.getResources().getColor(R.color.color_4E4E4E));
            tvDueDateLabel.setTextColor(mContext.getResources().getColor(R.color.color_B1B1B1));
            tvDueDate.setText(DateFormatter.formatDate(item.getDueDate()));
            tvDueDateLabel.setText(mContext.getString(R.string.due_date));
            tvRepayAmountOriginal.setVisibility(View.GONE);
            tvRepayAmountOriginal.setText("");
            ivCheck.setVisibility(View.VISIBLE);
            if (item.isCheck()) {
                ivCheck.setBackgroundResource(R.drawable.ic_item_call_with_checked);
            } else {
                ivCheck.setBackgroundResource(R.drawable.ic_item_call_with_not_checked);
            }
        }
    }

    /**
     * Adds up every checked row whatever its status, truncating each amount first. Checked "100.9"
     * and "200.5" give 300, not 301. Returns 0 on an empty list or when nothing is checked.
     */
    public int getCurRepayAmount () {
        int curRepayAmount = 0;
        for (int i = 0; i < getDatasSize(); i++) {
            if (getDataList().get(i).isCheck()) {
                curRepayAmount = curRepayAmount + (int) Double.parseDouble(getDataList().get(i).getAmountOutstd());
            }
        }
        return curRepayAmount;
    }

    /**
     * Walks from the end and returns the currentTerm of the last checked row, or 0 when no row is
     * checked.
     */
    public int getCurTerm () {
        int curTerm = 0;
        for (int i = getDatasSize() - 1; i >= 0; i --) {
            if (getDataList().get(i).isCheck()) {
                curTerm = getDataList().get(i).getCurrentTerm();
                break;
            }
        }
        return curTerm;
    }

    /**
     * Stops at the first checked row, and returns false for an empty list.
     */
    public boolean isHaveChecked () {
        boolean isHaveChecked = false;
        for (int i = 0; i < getDatasSize(); i ++) {
            if (getDataList().get(i).isCheck()) {
                isHaveChecked = true;
                break;
            }
        }
        return isHaveChecked;
    }

    /**
     * Clears every row, "F" rows included, then redraws them all. No listener is called, so a
     * caller showing the total must refresh it itself.
     */
    public void resetChecked () {
        for (int i = 0; i < getDatasSize(); i ++) {
            getDataList().get(i).setIsCheck(false);
        }
        notifyItemRangeChanged(0, getDatasSize());
    }

    // Items with status "F" are never toggled; other items change together with the ones before or after pos.
    public void updateDataState (int pos, boolean isCheck) {
        // The tapped row's state before the change, together with isCheck, picks one of four
        // branches. pos must be a valid index or get throws.
        boolean oldState = getDataList().get(pos).isCheck();
        if (isCheck) {
            if (oldState) {
                for (int i = 0; i <= pos; i ++) {
                    // This status test ignores case, so "f" rows are also left alone.
                    if (!"F".equalsIgnoreCase(getDataList().get(i).getStatus())) {
                        getDataList().get(i).setIsCheck(false);
                    }
                }
                notifyItemRangeChanged(0, pos + 1);
            } else {
                for (int j = 0; j <= pos; j ++) {
                    if (!"F".equalsIgnoreCase(getDataList().get(j).getStatus())) {
                        getDataList().get(j).setIsCheck(true);
                    }
                }
                notifyItemRangeChanged(0, pos + 1);
            }
        } else {
            if (oldState) {
                // Clearing runs from the last row down to pos, so pos and every later row lose
                // their tick while earlier rows keep theirs.
                for (int k = getDatasSize() - 1; k >= pos; k --) {
                    if (!"F".equalsIgnoreCase(getDataList().get(k).getStatus())) {
                        getDataList().get(k).setIsCheck(false);
                    }
                }

                if (checkBoxListener != null) {
                    checkBoxListener.onSelected(false);
                }

                // From pos to the last row
                notifyItemRangeChanged(pos, getDatasSize() - pos);
            } else {
                // Example: with four rows and none ticked, pos 2 ticks rows 0 to 2 and sends no
                // onSelected. pos 3 would tick all four and, as the last index, also report
                // onSelected(true).
                for (int l = 0; l <= pos; l ++) {
                    if (!"F".equalsIgnoreCase(getDataList().get(l).getStatus())) {
                        getDataList().get(l).setIsCheck(true);
                    }
                }

                if (pos == getDatasSize() -1) {
                    if (checkBoxListener != null) {
                        checkBoxListener.onSelected(true);
                    }
                }
                notifyItemRangeChanged(0, pos + 1);
            }
        }

        // The total is recomputed from all rows after whichever branch ran, so the listener gets
        // the full checked total rather than the change.
        int curRepayAmount = getCurRepayAmount();

        if (repayAmountListener != null) {
            repayAmountListener.onAmountChanged(curRepayAmount);
        }
    }

    public void setOnCheckBoxSelectedListener (OnCheckBoxSelectedListener listener) {
        this.checkBoxListener = listener;
    }

    public void setOnRepayAmountListener (OnRepayAmountListener listener) {
        this.repayAmountListener = listener;
    }

    /**
     * true arrives only when the last row is ticked with isCheck false, which ticks every non-"F"
     * row. false arrives when a ticked row is cleared on that same path.
     */
    public interface OnCheckBoxSelectedListener {
        void onSelected(boolean isSelected);
    }

    /**
     * amount is the truncated integer total produced by getCurRepayAmount.
     */
    public interface OnRepayAmountListener {
        void onAmountChanged(int amount);
    }
}
