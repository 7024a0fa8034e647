/*
 * Lists one contract's repayment transactions and can add a footer row after them for paging. The
 * footer exists only when load-more is enabled, a footer layout id has been set and at least one
 * transaction is present. Binding the footer asks the OnLoadMoreListener for the next page and
 * sets the loading flag. The flag stays set until setLoadMoreEnable is called again, so the caller
 * must call it after each page arrives before another request can fire.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import app.loan.model.TransactionInfo;
import base.BaseListAdapter;
import base.BaseViewHolder;
import com.syleno.client.R;
import listener.OnLoadMoreListener;
import util.AmountFormatter;

/**
 * One contract's repayments. While more pages exist a loading row ends the list; when it comes
 * into view the listener is asked once for the next page.
 */
public class RepayListAdapter extends BaseListAdapter<TransactionInfo> {

    /**
     * Data rows use view type 0 and the footer uses 1.
     */
    private static final int TYPE_FOOTER = 1;

    private OnLoadMoreListener onLoadMoreListener;
    private int loadEndLayoutId;
    private boolean loadMoreEnable;
    /**
     * Set when the footer requests a page and cleared only by setLoadMoreEnable. It stops repeated
     * binds of the footer from asking for the same page twice.
     */
    private boolean loading;

    public RepayListAdapter(Context context, List<TransactionInfo> data, boolean animationEnable) {
        super(context, data, animationEnable);
    }

    @Override
    public int initLayoutId() {
        return R.layout.recycler_repay_list_item;
    }

    @Override
    public void convert(BaseViewHolder viewHolder, TransactionInfo item, int position) {
        viewHolder.setText(R.id.tv_item_transaction_id, item.getTransactionId());
        viewHolder.setText(R.id.tv_item_initiated_time, item.getInitiatedTime());
        // The formatted amount is followed by a space and the money unit string.
        viewHolder.setText(R.id.tv_item_repayment_amount,
                AmountFormatter.formatText(item.getRepaymentAmount()) + " " + mContext.getString(R.string.money_unit));
        viewHolder.setText(R.id.tv_item_status, item.getTransactionStatus());
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.onLoadMoreListener = listener;
    }

    public void setLoadEndView(int layoutId) {
        this.loadEndLayoutId = layoutId;
    }

    /**
     * Also clears loading, so calling this with true after a page arrives re-arms the footer, and
     * calling it with false removes the footer from the next item count.
     */
    public void setLoadMoreEnable(boolean enable) {
        this.loadMoreEnable = enable;
        this.loading = false;
    }

    /**
     * Example: 20 transactions with load-more enabled and a footer layout set give an item count
     * of 21. With no transactions there is no footer, so an empty list never triggers a load.
     */
    private boolean hasFooter() {
        return loadMoreEnable && loadEndLayoutId != 0 && getDatasSize() > 0;
    }

    @Override
    public int getItemCount() {
        return getDatasSize() + (hasFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Any position at or past the data size counts as the footer, which only exists as the
        // last position while hasFooter holds.
        return position >= getDatasSize() ? TYPE_FOOTER : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // Inflates the layout given to setLoadEndView; this view type only appears when
            // hasFooter is true, so the id is non-zero here.
            return new BaseViewHolder(LayoutInflater.from(mContext).inflate(loadEndLayoutId, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_FOOTER) {
            super.onBindViewHolder(holder, position);
        } else if (!loading && onLoadMoreListener != null) {
            loading = true;
            onLoadMoreListener.onLoadMore(true);
        }
    }
}
