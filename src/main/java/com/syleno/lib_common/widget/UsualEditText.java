/*
 * Lays out a PasteEditText, an action text and an action icon in a horizontal row with a rounded
 * border, and the field takes all the spare width. Both action views route taps through onAction
 * to one OnActionClickListener, so the listener cannot tell which view was tapped. The icon
 * appears when android:drawableEnd is set or setActionIcon is called. The text appears only after
 * setActionVisibility. Most public methods forward straight to the inner field.
 */
package com.syleno.lib_common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.syleno.lib_common.R;

/**
 * A text field with an action at its right end: a text (such as "Resend") or an icon (such as
 * the password eye). A tap on either reaches the action, right and right-text listeners.
 * Reads android:hint, android:inputType and android:drawableEnd.
 */
public class UsualEditText extends LinearLayout {

    private final PasteEditText editText;
    private final TextView tvAction;
    private final ImageView ivAction;
    private OnActionClickListener onActionClickListener;

    public interface OnActionClickListener {
        void onActionClick();
    }

    public UsualEditText(Context context) {
        this(context, null);
    }

    public UsualEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundResource(R.drawable.bg_corner_ffffff_stroke_c4cad5_4dp);
        // 12dp is converted to pixels with the display density and applied to the left and right
        // only.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        setPadding(padding, 0, padding, 0);

        editText = new PasteEditText(context);
        // Clearing the field's own background leaves the row's rounded border as its only frame.
        editText.setBackground(null);
        editText.setSingleLine();
        // A width of 0 with weight 1 gives the field all the width left over by the wrap-content
        // action views.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        tvAction = new TextView(context);
        tvAction.setTextColor(ContextCompat.getColor(context, R.color.color_FE6902));
        tvAction.setVisibility(GONE);
        addView(tvAction, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        ivAction = new ImageView(context);
        ivAction.setVisibility(GONE);
        addView(ivAction, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        tvAction.setOnClickListener(v -> onAction());
        ivAction.setOnClickListener(v -> onAction());

        // The reads below follow this array: 0 hint, 1 inputType, 2 drawableEnd.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint, android.R.attr.inputType, android.R.attr.drawableEnd});
        editText.setHint(a.getText(0));
        if (a.hasValue(1)) {
            editText.setInputType(a.getInt(1, 0));
        }
        // getDrawable returns null when drawableEnd is absent, and then the icon stays gone.
        Drawable icon = a.getDrawable(2);
        if (icon != null) {
            ivAction.setImageDrawable(icon);
            ivAction.setVisibility(VISIBLE);
        }
        a.recycle();
    }

    private void onAction() {
        // A tap before any listener is set is ignored.
        if (onActionClickListener != null) {
            onActionClickListener.onActionClick();
        }
    }

    public String getText() {
        return editText.getText() == null ? "" : editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
    }

    public void setSelection(int index) {
        // Clamps to the text length, e.g. index 10 on "abc" puts the cursor at 3.
        editText.setSelection(Math.min(index, editText.length()));
    }

    public void setMaxLength(int maxLength) {
        // Replaces all existing filters on the field with this single length filter.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    public void addTextChangedListener(TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
    }

    public void setTransformationMethod(TransformationMethod method) {
        editText.setTransformationMethod(method);
    }

    /**
     * Affects only the text action. The icon's visibility comes from drawableEnd or setActionIcon.
     */
    public void setActionVisibility(int visibility) {
        tvAction.setVisibility(visibility);
    }

    public void setActionEnabled(boolean enabled) {
        // Applies to the text only. A disabled view does not fire its click listener, so the text
        // no longer reaches onAction while the icon still does.
        tvAction.setEnabled(enabled);
    }

    public void setActionText(String text) {
        tvAction.setText(text);
    }

    public void setActionTextColor(int color) {
        tvAction.setTextColor(color);
    }

    public void setActionIcon(int resId) {
        // Also shows the icon, even when no drawableEnd was set in XML.
        ivAction.setImageResource(resId);
        ivAction.setVisibility(VISIBLE);
    }

    public void setOnActionClickListener(OnActionClickListener listener) {
        this.onActionClickListener = listener;
    }
}
