package com.syleno.lib_common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The app's text field; its text can be read without the spaces a paste brings in.
 */
public class PasteEditText extends AppCompatEditText {

    public PasteEditText(Context context) {
        super(context);
    }

    public PasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getTextWithoutSpace() {
        // \s removes every whitespace, inner ones too: "12 34 56" gives "123456". An empty field
        // gives "".
        return getText() == null ? "" : getText().toString().replaceAll("\\s", "");
    }
}
