/*
 * Binds the activity_express_pending layout: a LinearLayout root with three TextViews, a
 * LinearLayout and a TopView. The one-argument inflate passes no parent to the three-argument
 * form, which inflates and then calls bind. bind looks each child up in a fixed order and stops at
 * the first id it cannot find. All fields are final and set once in the private constructor, so a
 * holder keeps pointing at the tree it was bound to.
 */
package com.syleno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syleno.client.R;
import com.syleno.lib_common.widget.TopView;

public final class ActivityExpressPendingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView processingRefresh;

  /**
   * The declared type must match the view class in the layout. findChildViewById returns its
   * result through an unchecked generic cast, so a mismatch shows up as a ClassCastException at
   * the assignment in bind.
   */
  @NonNull
  public final LinearLayout rlRepayAmount;

  @NonNull
  public final TopView topView;

  @NonNull
  public final TextView tvProcessingTip;

  @NonNull
  public final TextView tvTransactionAmount;

  private ActivityExpressPendingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView processingRefresh, @NonNull LinearLayout rlRepayAmount,
      @NonNull TopView topView, @NonNull TextView tvProcessingTip,
      @NonNull TextView tvTransactionAmount) {
    this.rootView = rootView;
    this.processingRefresh = processingRefresh;
    this.rlRepayAmount = rlRepayAmount;
    this.topView = topView;
    this.tvProcessingTip = tvProcessingTip;
    this.tvTransactionAmount = tvTransactionAmount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExpressPendingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container. Callers that
    // need them must use the three-argument overload.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExpressPendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_express_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so if bind throws, the inflated view stays added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityExpressPendingBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives all five failures one exit. On success the return inside the block
    // leaves the method. Otherwise control falls to the exception code below, with id still set to
    // the failing lookup.
    missingId: {
      id = R.id.processing_refresh;
      TextView processingRefresh = ViewBindings.findChildViewById(rootView, id);
      if (processingRefresh == null) {
        break missingId;
      }

      id = R.id.rl_repay_amount;
      LinearLayout rlRepayAmount = ViewBindings.findChildViewById(rootView, id);
      if (rlRepayAmount == null) {
        break missingId;
      }

      id = R.id.top_view;
      TopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_processing_tip;
      TextView tvProcessingTip = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessingTip == null) {
        break missingId;
      }

      id = R.id.tv_transaction_amount;
      TextView tvTransactionAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionAmount == null) {
        break missingId;
      }

      return new ActivityExpressPendingBinding((LinearLayout) rootView, processingRefresh,
          rlRepayAmount, topView, tvProcessingTip, tvTransactionAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound holder.
    // getResourceName supplies the full resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
