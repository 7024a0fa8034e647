/*
 * Lists language items by name and marks at most one row with a check image. The mark is tracked
 * by position, not in the items. check() moves the mark and redraws every row, and
 * getCurSelectLanguage maps the position back to that item's code.
 */
package app.adapter;

import android.content.Context;
import android.view.View;

import java.util.List;

import base.BaseListAdapter;
import base.BaseViewHolder;
import com.syleno.client.R;
import language.LanguageManager;

/**
 * The languages to choose from, one of them checked.
 */
public class LanguageAdapter extends BaseListAdapter<LanguageManager.LanguageItem> {

    /**
     * -1 means nothing is checked; the position is not adjusted when setNewData changes the list.
     */
    private int checkedPosition = -1;

    public LanguageAdapter(Context context, List<LanguageManager.LanguageItem> data, boolean animationEnable) {
        super(context, data, animationEnable);
    }

    @Override
    public int initLayoutId() {
        return R.layout.item_language_option;
    }

    @Override
    public void convert(BaseViewHolder viewHolder, LanguageManager.LanguageItem item, int position) {
        viewHolder.setText(R.id.tv_language_name, item.name);
        // INVISIBLE rather than GONE keeps the image's space, so unchecked rows keep the same
        // layout.
        viewHolder.findView(R.id.iv_selected).setVisibility(position == checkedPosition ? View.VISIBLE : View.INVISIBLE);
    }

    public void check(int position) {
        checkedPosition = position;
        // A full refresh, because both the previously checked row and the newly checked row must
        // rebind.
        notifyDataSetChanged();
    }

    /** The code of the checked language, or null when none is checked. */
    public String getCurSelectLanguage() {
        if (checkedPosition < 0 || checkedPosition >= getDatasSize()) {
            return null;
        }
        return getDataList().get(checkedPosition).code;
    }
}
