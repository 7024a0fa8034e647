/*
 * A WebView subclass with the code and XML constructors only, so it can be created either way and
 * adds no behaviour of its own.
 */
package com.syleno.lib_common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The WebView of the web pages.
 */
public class CustomWebView extends WebView {

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
