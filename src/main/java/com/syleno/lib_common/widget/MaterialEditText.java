/*
 * Inflates its layout into this FrameLayout and forwards a few standard XML attributes and the
 * text calls to the inner EditText and the right-hand label.
 */
package com.syleno.lib_common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.syleno.lib_common.databinding.LayoutMaterialEditTextBinding;

/**
 * A boxed text field (layout_material_edit_text); android:hint and android:inputType apply to
 * its input, android:text is the label at its right end.
 */
public class MaterialEditText extends FrameLayout {

    private final LayoutMaterialEditTextBinding binding;

    public MaterialEditText(Context context) {
        this(context, null);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = LayoutMaterialEditTextBinding.inflate(LayoutInflater.from(context), this, true);
        // Values are read by index into this array, 0 text, 1 hint and 2 inputType, so the reads
        // below must follow this order.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text, android.R.attr.hint, android.R.attr.inputType});
        binding.tvRightContent.setText(a.getText(0));
        // The label is gone when android:text is absent, so a field without it keeps no empty
        // space at the right.
        binding.tvRightContent.setVisibility(a.hasValue(0) ? VISIBLE : GONE);
        binding.etContent.setHint(a.getText(1));
        // inputType is applied only when set; otherwise the EditText keeps the value from the
        // inflated layout.
        if (a.hasValue(2)) {
            binding.etContent.setInputType(a.getInt(2, 0));
        }
        // Returns the array to the system, so it must come after the last read.
        a.recycle();
    }

    public String getText() {
        // Returns "" rather than null, so callers can compare or trim without a null check.
        return binding.etContent.getText() == null ? "" : binding.etContent.getText().toString();
    }

    public void setText(String text) {
        binding.etContent.setText(text);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        binding.etContent.addTextChangedListener(watcher);
    }
}
