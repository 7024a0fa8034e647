/*
 * Gives typed access to nine views of activity_pdf_preview: a back image and its container, page
 * number and total labels, a top bar and title, a tips label and the llPdfRoot container. inflate
 * creates the view tree and hands it to bind, which resolves every child before constructing
 * anything. Each field is assigned once in the private constructor. The binding keeps no other
 * state.
 */
package com.syleno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syleno.client.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPdfPreviewBinding implements ViewBinding {
  /**
   * Declared as RelativeLayout because bind casts the root to that class; a root of another class
   * fails with a ClassCastException.
   */
  private final RelativeLayout rootView;

  public final ImageView ivBack;

  public final LinearLayout llBack;

  public final LinearLayout llPageNum;

  public final LinearLayout llPdfRoot;

  public final RelativeLayout rlTop;

  public final TextView tvPageNum;

  public final TextView tvPageTotal;

  public final TextView tvTips;

  public final TextView tvTopTitle;

  private ActivityPdfPreviewBinding(RelativeLayout rootView, ImageView ivBack,
      LinearLayout llBack, LinearLayout llPageNum,
      LinearLayout llPdfRoot, RelativeLayout rlTop, TextView tvPageNum,
      TextView tvPageTotal, TextView tvTips, TextView tvTopTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llBack = llBack;
    this.llPageNum = llPageNum;
    this.llPdfRoot = llPdfRoot;
    this.rlTop = rlTop;
    this.tvPageNum = tvPageNum;
    this.tvPageTotal = tvPageTotal;
    this.tvTips = tvTips;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityPdfPreviewBinding inflate(LayoutInflater inflater) {
    // Inflating with a null parent and false leaves the root unattached and without layout params
    // from any container.
    return inflate(inflater, null, false);
  }

  public static ActivityPdfPreviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the explicit addView below decides attachment. A true
    // attachToParent therefore needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_pdf_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPdfPreviewBinding bind(View rootView) {
    // Looks up every required child; on the first missing one, reports its resource name.
    int id;
    // Lookups run in the order of the statements below, and that order decides which id is
    // reported when several are missing. If both iv_back and tv_tips are absent, the first check
    // breaks out while id equals R.id.iv_back, so the message names iv_back and tv_tips is never
    // examined.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_page_num;
      LinearLayout llPageNum = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPageNum == null) {
        break missingId;
      }

      id = R.id.ll_pdf_root;
      LinearLayout llPdfRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPdfRoot == null) {
        break missingId;
      }

      // rl_top is a RelativeLayout child found under the root, separate from the RelativeLayout
      // root that getRoot returns.
      id = R.id.rl_top;
      RelativeLayout rlTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_page_num;
      TextView tvPageNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPageNum == null) {
        break missingId;
      }

      id = R.id.tv_page_total;
      TextView tvPageTotal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPageTotal == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      return new ActivityPdfPreviewBinding((RelativeLayout) rootView, ivBack, llBack, llPageNum,
          llPdfRoot, rlTop, tvPageNum, tvPageTotal, tvTips, tvTopTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers of bind or inflate
    // never receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
