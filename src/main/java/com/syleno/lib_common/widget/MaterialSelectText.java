package com.syleno.lib_common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A field whose value is picked elsewhere; a tap on it starts the picking.
 */
public class MaterialSelectText extends AppCompatTextView {

    public MaterialSelectText(Context context) {
        super(context);
    }

    public MaterialSelectText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The value is the shown text itself; no separate selection is stored.
     */
    public String getSelectedText() {
        return getText().toString();
    }

    public void setSelectedText(String text) {
        setText(text);
    }
}
