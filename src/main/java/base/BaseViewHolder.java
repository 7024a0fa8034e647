/*
 * Caches each view found by id in a SparseArray, so a recycled row bound many times does one
 * findViewById per id.
 */
package base;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder that finds its views once.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public View findView(int id) {
        // A null entry triggers the lookup again, so an id absent from the layout is searched on
        // every call and findView returns null for it.
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

    /**
     * The view must be a TextView or the cast throws.
     */
    public void setText(int id, String text) {
        ((TextView) findView(id)).setText(text);
    }

    public void setBgRes(int id, int resId) {
        findView(id).setBackgroundResource(resId);
    }
}
