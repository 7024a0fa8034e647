/*
 * Help screen that lists four repayment guides. initView marks the window secure, wires the back
 * row and gives each row a click that opens PdfPreviewActivity. Each URL is built by appending a
 * fixed file name to the guide_base_url string resource.
 */
package com.syleno.client.ui.main;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import com.syleno.client.R;
import com.syleno.client.databinding.ActivityHowToRepayBinding;

import base.EmptyPresenter;
import base.BaseMvpActivity;
import listener.SimpleClickListener;
import util.WindowUtils;

/**
 * Static help screen. Each row opens PdfPreviewActivity with a guide PDF from the guide_base_url
 * setting.
 */
public class HowToRepayActivity extends BaseMvpActivity<EmptyPresenter, ActivityHowToRepayBinding> {


    @Override
    public boolean isMvp() {
        return false;
    }

    /**
     * Nothing to load up front, because every URL is built at click time from the string resource.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        bindBackButton();
        bindPdfGuideClicks();
    }

    /**
     * Each listener builds its own intent. The URL is plain concatenation of the base string and a
     * file name, so the base must end with a slash for the file name to form its own path segment.
     */
    public final void bindPdfGuideClicks() {
        binding.rlPayByReference.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent intent = new Intent(context, PdfPreviewActivity.class);
                // PdfPreviewActivity loads the PDF only when "key_url" is non-empty.
                intent.putExtra("key_url", getString(R.string.guide_base_url) + "pay_by_reference.pdf");
                startActivity(intent);
            }
        });

        binding.rlPayByMulticaixaExpress.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent intent = new Intent(context, PdfPreviewActivity.class);
                intent.putExtra("key_url", getString(R.string.guide_base_url) + "pay_by_multicaxia_express.pdf");
                startActivity(intent);
            }
        });
        binding.rlPayInLpayAgentShop.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent intent = new Intent(context, PdfPreviewActivity.class);
                intent.putExtra("key_url", getString(R.string.guide_base_url) + "pay_in_lpay_agent_shop.pdf");
                startActivity(intent);
            }
        });
        binding.rlPayInLockPage.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent intent = new Intent(context, PdfPreviewActivity.class);
                intent.putExtra("key_url", getString(R.string.guide_base_url) + "pay_in_lock_page.pdf");
                startActivity(intent);
            }
        });
    }


    /**
     * FLAG_SECURE keeps the window content out of screenshots and screen recordings. The back row
     * simply finishes the activity, returning to whichever screen opened it.
     */
    public final void bindBackButton() {
        WindowUtils.addFlags(this, WindowManager.LayoutParams.FLAG_SECURE);
        binding.llBack.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View view) {
                finish();
            }
        });
    }
}
