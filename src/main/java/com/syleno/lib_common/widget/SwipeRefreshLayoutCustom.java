/*
 * A SwipeRefreshLayout subclass with only the code and XML constructors, adding no behaviour to
 * its parent.
 */
package com.syleno.lib_common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The app's pull-to-refresh container.
 */
public class SwipeRefreshLayoutCustom extends SwipeRefreshLayout {

    public SwipeRefreshLayoutCustom(Context context) {
        super(context);
    }

    public SwipeRefreshLayoutCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
