/*
 * A ProgressBar built with the platform horizontal style and a maximum of 100, so setProgress
 * takes a percentage directly.
 */
package com.syleno.lib_common.widget.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar from 0 to 100.
 */
public class LinearProgressBar extends ProgressBar {

    public LinearProgressBar(Context context) {
        this(context, null);
    }

    public LinearProgressBar(Context context, AttributeSet attrs) {
        // Passing progressBarStyleHorizontal as the default style attribute draws a bar instead of
        // the default spinner.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }
}
