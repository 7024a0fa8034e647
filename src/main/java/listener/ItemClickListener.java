package listener;

import base.BaseViewHolder;

/**
 * Taps on the rows of a BaseListAdapter.
 */
public interface ItemClickListener<T> {

    void onItemClick(BaseViewHolder holder, T item, int position);

    /**
     * Long and child taps default to doing nothing, so only onItemClick must be written.
     */
    default void onItemLongClick(BaseViewHolder holder, T item, int position) {
    }

    default void onItemChildClick(BaseViewHolder holder, T item, int position) {
    }
}
