/*
 * Binds the views of the activity_lpay_pending layout so callers reach them through typed fields.
 * Either inflate overload builds the view tree and passes it to bind, and bind also accepts a tree
 * inflated elsewhere. bind finds five children by id and casts each to its field type. It calls
 * the private constructor only after all five are found, so a returned binding never holds a null
 * view.
 */
package com.syleno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syleno.client.R;
import com.syleno.lib_common.widget.TopView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLpayPendingBinding implements ViewBinding {
  /**
   * Returned by getRoot with its concrete type. bind casts the root it is given to LinearLayout,
   * so a layout whose top element is another class fails with a ClassCastException before any
   * instance exists.
   */
  private final LinearLayout rootView;

  public final ImageView animationView;

  public final TextView processingRefresh;

  public final TopView topView;

  public final TextView tvProcessingTip;

  public final TextView tvProcessingVerify;

  private ActivityLpayPendingBinding(LinearLayout rootView,
      ImageView animationView, TextView processingRefresh,
      TopView topView, TextView tvProcessingTip,
      TextView tvProcessingVerify) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.processingRefresh = processingRefresh;
    this.topView = topView;
    this.tvProcessingTip = tvProcessingTip;
    this.tvProcessingVerify = tvProcessingVerify;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityLpayPendingBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached until the caller attaches it.
    return inflate(inflater, null, false);
  }

  public static ActivityLpayPendingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false, and the addView below does the attaching. attachToParent true with a null
    // parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_lpay_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLpayPendingBinding bind(View rootView) {
    // Looks up every required child; on the first missing one, reports its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the id just tried,
    // and the two lines after the block turn it into the message.
    missingId: {
      id = R.id.animation_view;
      ImageView animationView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.processing_refresh;
      TextView processingRefresh = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (processingRefresh == null) {
        break missingId;
      }

      // This layout must declare the id as topView in camel case, unlike the top_view ids used by
      // most of the other bindings here.
      id = R.id.topView;
      TopView topView = (TopView) ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_processing_tip;
      TextView tvProcessingTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProcessingTip == null) {
        break missingId;
      }

      id = R.id.tv_processing_verify;
      TextView tvProcessingVerify = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProcessingVerify == null) {
        break missingId;
      }

      return new ActivityLpayPendingBinding((LinearLayout) rootView, animationView,
          processingRefresh, topView, tvProcessingTip, tvProcessingVerify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
