/*
 * Builds the title bar in code as a vertical LinearLayout. On top is a 48dp white RelativeLayout
 * row with a back button at the start, a centred single-line title and a hidden right-hand text at
 * the end. Below it sits a red notice row. The title comes from android:text in XML or from
 * setTitle. The right text shows only after setRightVisible or setRightTextVisible. A caller
 * passes network state to update, which toggles the notice.
 */
package com.syleno.lib_common.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syleno.lib_common.R;
import com.syleno.lib_common.activity.NetworkSettingActivity;

/**
 * A screen's title bar: back arrow, title (android:text) and an optional right-hand text. Below
 * the bar a notice shows while the network is down; a tap on it opens the network page.
 */
public class TopView extends LinearLayout {

    private final ImageView ivBack;
    private final TextView tvTitle;
    private final TextView tvRight;
    private final TextView tvNetworkTip;

    public TopView(Context context) {
        this(context, null);
    }

    public TopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        RelativeLayout bar = new RelativeLayout(context);
        bar.setBackgroundColor(ContextCompat.getColor(context, R.color.color_FFFFFF));
        // dp(48) converts with the screen density, e.g. 48dp at density 3.0 is 144px.
        addView(bar, LayoutParams.MATCH_PARENT, dp(48));

        ivBack = new ImageView(context);
        ivBack.setImageResource(R.drawable.ic_back);
        ivBack.setScaleType(ImageView.ScaleType.CENTER);
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(dp(48), dp(48));
        backParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        bar.addView(ivBack, backParams);
        // The default back action calls onBackPressed only when the context is an Activity itself,
        // and a wrapped context does nothing. setOnBackClickListener replaces this listener.
        ivBack.setOnClickListener(v -> {
            if (getContext() instanceof android.app.Activity) {
                ((android.app.Activity) getContext()).onBackPressed();
            }
        });

        tvTitle = new TextView(context);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_4E4E4E));
        tvTitle.setSingleLine();
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Centred on the whole bar, independent of the widths of the back button and the right
        // text.
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        bar.addView(tvTitle, titleParams);

        tvRight = new TextView(context);
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvRight.setGravity(Gravity.CENTER);
        tvRight.setPadding(dp(16), 0, dp(16), 0);
        // Starts hidden. setRightVisible and setRightTextVisible both show it and do the same
        // thing.
        tvRight.setVisibility(GONE);
        // With MATCH_PARENT height the right text spans the bar's full height, and its gravity
        // centres the text within it.
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        bar.addView(tvRight, rightParams);

        tvNetworkTip = new TextView(context);
        tvNetworkTip.setText(R.string.network_unavailable_tips);
        tvNetworkTip.setTextColor(ContextCompat.getColor(context, R.color.color_FFFFFF));
        tvNetworkTip.setBackgroundColor(ContextCompat.getColor(context, R.color.color_DB2020));
        tvNetworkTip.setPadding(dp(16), dp(8), dp(16), dp(8));
        tvNetworkTip.setVisibility(GONE);
        // FLAG_ACTIVITY_NEW_TASK lets the start work when the view's context is not an Activity,
        // e.g. an application context.
        tvNetworkTip.setOnClickListener(v -> getContext().startActivity(
                new Intent(getContext(), NetworkSettingActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
        addView(tvNetworkTip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // Only android:text is read, at index 0, so no other XML attribute changes the bar.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        tvTitle.setText(a.getText(0));
        a.recycle();
    }

    private int dp(int value) {
        // The int cast truncates, e.g. 16dp at density 1.33125 gives 21.3 and then 21px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * The bar itself, so that hiding it hides only the bar.
     */
    @Override
    public View getRootView() {
        return this;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setOnBackClickListener(View.OnClickListener listener) {
        ivBack.setOnClickListener(listener);
    }

    public void setBackVisible(boolean visible) {
        // Uses INVISIBLE, so the button keeps its space in the bar while hidden.
        ivBack.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setRightVisible(boolean visible) {
        tvRight.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightTextVisible(boolean visible) {
        tvRight.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setRightText(String text) {
        tvRight.setText(text);
    }

    public void setRightTextColor(int color) {
        tvRight.setTextColor(color);
    }

    public void setOnRightClickListener(View.OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }

    /**
     * Network state: Boolean false shows the notice, anything else hides it.
     */
    public void update(Object data) {
        // Boolean.FALSE.equals hides the notice for null and for any non-Boolean value, e.g. null
        // or the string "false".
        tvNetworkTip.setVisibility(Boolean.FALSE.equals(data) ? VISIBLE : GONE);
    }
}
