/*
 * Holds typed references to the views of the activity_check_contract layout, so callers do not
 * look them up by id again. Both inflate overloads inflate the layout and hand the tree to bind.
 * bind resolves five required children and only then calls the private constructor. bind also
 * works on a tree inflated elsewhere. The root must be a LinearLayout and all five children must
 * be present, or bind throws before any holder exists.
 */
package com.syleno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.syleno.client.R;

public final class ActivityCheckContractBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SubsamplingScaleImageView imageView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout rlTop;

  private ActivityCheckContractBinding(@NonNull LinearLayout rootView,
      @NonNull SubsamplingScaleImageView imageView, @NonNull ImageView ivBack,
      @NonNull ImageView ivDownload, @NonNull LinearLayout llBack,
      @NonNull RelativeLayout rlTop) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.ivBack = ivBack;
    this.ivDownload = ivDownload;
    this.llBack = llBack;
    this.rlTop = rlTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCheckContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent with attachToRoot false lets it build layout parameters from
    // the parent without adding the view. Adding happens only through addView below, so
    // attachToParent may be true only when parent is non-null.
    View root = inflater.inflate(R.layout.activity_check_contract, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckContractBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each search, so a null result breaks out with id naming exactly the
    // view that was missing. Lookups run in this fixed order and stop at the first miss.
    missingId: {
      id = R.id.imageView;
      SubsamplingScaleImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all five
      // children were found.
      return new ActivityCheckContractBinding((LinearLayout) rootView, imageView, ivBack,
          ivDownload, llBack, rlTop);
    }
    // Example: if imageView is found but iv_back is not, id still holds R.id.iv_back here and the
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
