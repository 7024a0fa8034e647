/*
 * Downloads a PDF from the URL passed as "key_url" and shows it page by page. initData starts the
 * download through RemotePDFViewPager with this activity as listener. onSuccess attaches a
 * PDFPagerAdapter, shows a page counter only for documents of more than one page, and adds the
 * pager to llPdfRoot. onFailure hides the loading indicator and shows a message, and onDestroy
 * closes the adapter if one was made.
 */
package com.syleno.client.ui.main;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.viewpager.widget.ViewPager;

import com.syleno.client.R;
import com.syleno.client.databinding.ActivityPdfPreviewBinding;

import base.EmptyPresenter;
import base.BaseMvpActivity;
import listener.SimpleClickListener;
import util.WindowUtils;

import es.voghdev.pdfviewpager.library.RemotePDFViewPager;
import es.voghdev.pdfviewpager.library.adapter.PDFPagerAdapter;
import es.voghdev.pdfviewpager.library.remote.DownloadFile;

import java.io.FileNotFoundException;

public class PdfPreviewActivity extends BaseMvpActivity<EmptyPresenter, ActivityPdfPreviewBinding> implements DownloadFile.Listener {


    /**
     * Created in loadPdf but added to the layout only in onSuccess, so nothing is shown while the
     * download runs.
     */
    public RemotePDFViewPager pdfViewPager;
    /**
     * Stays null until a download succeeds, which is why onDestroy checks it before closing.
     */
    public PDFPagerAdapter pdfAdapter;

    public final void bindBackButton() {
        WindowUtils.addFlags(this, WindowManager.LayoutParams.FLAG_SECURE);
        binding.llBack.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View view) {
                finish();
            }
        });
    }

    @Override
    public boolean isMvp() {
        return false;
    }

    @Override
    public void initData() {
        String url = getIntent().getStringExtra("key_url");
        // An absent or empty URL skips loading, leaving only the back row and no loading
        // indicator.
        if (!TextUtils.isEmpty(url)){
            loadPdf(url);
        }
    }

    public final void loadPdf(String url) {
        // The indicator shown here is dismissed by whichever of onSuccess or onFailure runs.
        showLoading();
        pdfViewPager = new RemotePDFViewPager(PdfPreviewActivity.this, url, PdfPreviewActivity.this);
    }


    @Override
    public void onSuccess(String url, String destinationPath) {
        dismissLoading();
        // The adapter receives only the name after the last slash; for example,
        // ".../guides/pay_in_lock_page.pdf" gives "pay_in_lock_page.pdf".
        pdfAdapter = new PDFPagerAdapter(PdfPreviewActivity.this, extractFileNameFromURL(url));
        pdfViewPager.setAdapter(pdfAdapter);
        if (pdfAdapter.getCount() > 1){
            binding.llPageNum.setVisibility(View.VISIBLE);
            binding.tvTips.setVisibility(View.VISIBLE);
            // The "{total}" placeholder in the label's current text is replaced with the page
            // count, so a five-page file shows 5 there.
            binding.tvPageTotal.setText(
                    binding.tvPageTotal
                            .getText()
                            .toString()
                            .replace("{total}",
                                    String.valueOf(pdfAdapter.getCount())));

            pdfViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Pager positions start at zero, so the first page is shown as 1.
                    binding.tvPageNum.setText(String.valueOf(position + 1));
                }

                @Override
                public void onPageScrollStateChanged(int state) {}
            });
        } else {
            binding.llPageNum.setVisibility(View.GONE);
            binding.tvTips.setVisibility(View.GONE);
        }

        binding.llPdfRoot.addView(pdfViewPager, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onFailure(Exception exception) {
        dismissLoading();
        exception.printStackTrace();
        // A FileNotFoundException shows the not-configured message; any other failure shows the
        // exception's own message.
        if (exception instanceof FileNotFoundException){
            showToast(getString(R.string.file_not_configured_tips));
        } else {
            showToast(exception.getMessage());
        }
    }

    @Override
    public void onProgressUpdate(int progress, int total) {
    }

    /**
     * Extracts the file name from a URL (the part after the last slash).
     */
    public String extractFileNameFromURL(String url) {
        // With no slash, lastIndexOf gives -1 and the whole string is returned; a URL ending in a
        // slash gives an empty name.
        return url.substring(url.lastIndexOf('/') + 1);
    }

    @Override
    public void initView() {
        bindBackButton();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the PDF renderer and the file it reads
        if (pdfAdapter != null) {
            pdfAdapter.close();
        }
    }



}
