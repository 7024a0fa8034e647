/*
 * Connects the pending-repayment screen's layout to typed fields. inflate builds the tree from
 * activity_repay_pending and hands it to bind, which finds an image, a title bar and three text
 * views by id. The binding keeps the root so the caller can show it, and it keeps each child so
 * later code can use it directly. If any of these ids is absent, bind throws a
 * NullPointerException that names that id, so a bad layout fails when the binding is made rather
 * than later.
 */
package com.syleno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syleno.client.R;
import com.syleno.lib_common.widget.TopView;

public final class ActivityRepayPendingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView animationView;

  @NonNull
  public final TextView processingRefresh;

  @NonNull
  public final TopView topView;

  @NonNull
  public final TextView tvProcessingTip;

  @NonNull
  public final TextView tvProcessingVerify;

  private ActivityRepayPendingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView animationView, @NonNull TextView processingRefresh,
      @NonNull TopView topView, @NonNull TextView tvProcessingTip,
      @NonNull TextView tvProcessingVerify) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.processingRefresh = processingRefresh;
    this.topView = topView;
    this.tvProcessingTip = tvProcessingTip;
    this.tvProcessingVerify = tvProcessingVerify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRepayPendingBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRepayPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the parent, when given, only supplies LayoutParams. addView then
    // attaches the tree only on request, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_repay_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRepayPendingBinding bind(@NonNull View rootView) {
    // id holds the current lookup so a missing view can be named in the exception.
    int id;
    // The lookups run in a fixed order, and the first null stops them. For example, if
    // tv_processing_tip is missing, id still holds its value and the message names it, while
    // tv_processing_verify is never searched.
    missingId: {
      id = R.id.animation_view;
      ImageView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.processing_refresh;
      TextView processingRefresh = ViewBindings.findChildViewById(rootView, id);
      if (processingRefresh == null) {
        break missingId;
      }

      // The id here is topView, not top_view as in the sibling bindings.
      id = R.id.topView;
      TopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_processing_tip;
      TextView tvProcessingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessingTip == null) {
        break missingId;
      }

      id = R.id.tv_processing_verify;
      TextView tvProcessingVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessingVerify == null) {
        break missingId;
      }

      // Built only after all five lookups succeed, so every public field is non-null.
      return new ActivityRepayPendingBinding((LinearLayout) rootView, animationView,
          processingRefresh, topView, tvProcessingTip, tvProcessingVerify);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
