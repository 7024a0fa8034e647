/*
 * Generic web screen whose URL, title and plain-HTML flag come from Intent extras, returned
 * through the base web activity's hook methods; FLAG_SECURE blocks capture of its window.
 */
package com.syleno.lib_common.activity;

import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import base.BaseWebActivity;
import base.EmptyPresenter;

import com.syleno.lib_common.databinding.ActivityBaseWebBinding;

import util.WindowUtils;

/**
 * 通用Web页面
 */
public class ConditionWebActivity<P, VB> extends BaseWebActivity<EmptyPresenter, ActivityBaseWebBinding> {

    @Override
    public void setUI() {
        WindowUtils.addFlags(this, WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public String setLoadWebUrl() {
        // Returns null when the caller supplied no "url" extra.
        return getIntent().getStringExtra("url");
    }

    @Override
    public String setWebTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    public boolean isTextHtml() {
        // Defaults to false when the "is_text_html" extra is absent.
        return getIntent().getBooleanExtra("is_text_html", false);
    }

    @Override
    public WebViewClient setWebViewClient() {
        // No custom clients are supplied; both client hooks return null.
        return null;
    }


    @Override
    public WebChromeClient setWebViewChromeClient() {
        return null;
    }
}
