/*
 * Connects the repayment success screen's layout to typed fields. inflate builds the tree from
 * activity_repay_success and calls bind, which finds an image, a title bar and a flag text by id
 * and stores them with the root. The first id that is not found stops binding with a
 * NullPointerException naming that id.
 */
package com.syleno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syleno.client.R;
import com.syleno.lib_common.widget.TopView;

public final class ActivityRepaySuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView animationView;

  @NonNull
  public final TopView topView;

  @NonNull
  public final TextView tvSuccessFlag;

  private ActivityRepaySuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView animationView, @NonNull TopView topView,
      @NonNull TextView tvSuccessFlag) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.topView = topView;
    this.tvSuccessFlag = tvSuccessFlag;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRepaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree, since no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRepaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets a given parent set the root's LayoutParams, while addView
    // alone decides attachment. A true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_repay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRepaySuccessBinding bind(@NonNull View rootView) {
    // id holds the current lookup so a missing view can be named in the exception.
    int id;
    // Setting id before each search means a break leaves id on the missing view. For example, an
    // absent tv_success_flag yields a message ending in its resource name.
    missingId: {
      id = R.id.animation_view;
      ImageView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.top_view;
      TopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_success_flag;
      TextView tvSuccessFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessFlag == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ActivityRepaySuccessBinding((RelativeLayout) rootView, animationView, topView,
          tvSuccessFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
