/*
 * Shows a contract image full screen and lets the user save it to the gallery. The URL arrives as
 * the "key_contract_url" extra. Glide loads it as a Bitmap, and the loading indicator follows the
 * request. A mutable ARGB_8888 copy is kept in contractBitmap and shown in a zoomable subsampling
 * view. The download button saves that copy, and onDestroy recycles it.
 */
package com.syleno.client.ui.history;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.BaseMvpActivity;
import base.EmptyPresenter;

import com.bumptech.glide.Glide;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.syleno.client.R;
import com.syleno.client.databinding.ActivityCheckContractBinding;

import listener.SimpleClickListener;

import com.bumptech.glide.request.target.SimpleTarget;

import util.BitmapUtils;
import util.WindowUtils;

import com.bumptech.glide.request.transition.Transition;

public class CheckContractActivity extends BaseMvpActivity<EmptyPresenter, ActivityCheckContractBinding> {
    /**
     * Owned by this activity, not by Glide. It is null until a load succeeds, set back to null
     * when a load fails, and recycled in onDestroy. The download button checks both the null and
     * the recycled state.
     */
    public Bitmap contractBitmap;

    @Override
    public boolean isMvp() {
        return false;
    }

    @Override
    public void initData() {
        String contractUrl = getIntent().getStringExtra("key_contract_url");
        Glide.with(context).asBitmap().load(contractUrl).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                contractBitmap = null;
                dismissLoading();
            }

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
                showLoading();
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The copy is separate from the bitmap Glide manages, so recycling it in onDestroy
                // leaves Glide's resource alone.
                contractBitmap = resource.copy(Bitmap.Config.ARGB_8888, true);
                // With CENTER_CROP as the minimum scale, the user cannot zoom out below the size
                // at which the image fills the view.
                binding.imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                binding.imageView.setImage(ImageSource.bitmap(contractBitmap));
                dismissLoading();
            }
        });
    }

    @Override
    public void initView() {
        WindowUtils.setSystemUiFlags(this, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        binding.llBack.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View view) {
                finish();
            }
        });

        binding.ivDownload.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Covers a load that failed or has not finished yet, and a bitmap that has already
                // been recycled.
                if (contractBitmap == null || contractBitmap.isRecycled()) {
                    String tip = "contract bitmap is null or is recycled, please exit this page and check contract again";
                    showToast(tip);
                    return;
                }
                boolean isOk = BitmapUtils.saveToGallery(context, contractBitmap);
                // A failed save shows no message.
                if (isOk) {
                    showToast(getString(R.string.download_contract_success_tip));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (contractBitmap != null && !contractBitmap.isRecycled()) {
            contractBitmap.recycle();
        }
    }

}
