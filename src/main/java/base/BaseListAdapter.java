/*
 * Subclasses supply initLayoutId and convert; the base inflates every row from that layout and
 * binds it by calling convert with the row's item. Taps and long taps go to a single
 * ItemClickListener. The adapter keeps its own list, copied from the constructor argument and
 * replaced by setNewData, so later changes to the caller's list don't show. setNewData and
 * clearData redraw every row.
 */
package base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import listener.ItemClickListener;

/**
 * RecyclerView adapter over a list: subclasses name the row layout and fill each row. With
 * animationEnable rows fade in as they are bound.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public final Context mContext;
    /**
     * getDataList returns this live list, so edits made through it need a notify call to appear.
     */
    public final List<T> mDatas = new ArrayList<>();
    public final boolean animationEnable;
    public ItemClickListener<T> itemClickListener;

    public BaseListAdapter(Context context, List<T> data, boolean animationEnable) {
        this.mContext = context;
        this.animationEnable = animationEnable;
        // A null list leaves the adapter empty.
        if (data != null) {
            mDatas.addAll(data);
        }
    }

    public abstract int initLayoutId();

    public abstract void convert(BaseViewHolder viewHolder, T item, int position);

    public List<T> getDataList() {
        return mDatas;
    }

    public int getDatasSize() {
        return mDatas.size();
    }

    public void setNewData(List<T> data) {
        mDatas.clear();
        if (data != null) {
            mDatas.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    public void setOnClickListener(ItemClickListener<T> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(initLayoutId(), parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        T item = mDatas.get(position);
        convert(holder, item, position);
        // Both handlers read getAdapterPosition at tap time, not the position bound here, so a row
        // that has moved reports its current item. NO_POSITION, as during a removal, is ignored.
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (itemClickListener != null && pos != RecyclerView.NO_POSITION) {
                itemClickListener.onItemClick(holder, mDatas.get(pos), pos);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (itemClickListener != null && pos != RecyclerView.NO_POSITION) {
                itemClickListener.onItemLongClick(holder, mDatas.get(pos), pos);
            }
            // Returning true consumes the long press even when no listener is set, so no ordinary
            // click follows it.
            return true;
        });
        if (animationEnable) {
            // A 300 ms fade from transparent to opaque runs on every bind, including rebinds after
            // notifyDataSetChanged.
            AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
            fadeIn.setDuration(300);
            holder.itemView.startAnimation(fadeIn);
        }
    }

    @Override
    public int getItemCount() {
        // Subclasses that add rows, such as a footer, must override this and getItemViewType.
        return mDatas.size();
    }
}
