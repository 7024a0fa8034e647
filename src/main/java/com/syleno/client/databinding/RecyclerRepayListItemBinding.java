/*
 * Maps the repay-list row layout onto seven typed fields: three LinearLayout groups and four
 * TextViews, under a RelativeLayout root. inflate produces the view tree, and bind resolves the
 * children in order, building the holder only when all seven exist. Nothing is cached between
 * calls, so each bind call searches the tree again and returns a new holder.
 */
package com.syleno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syleno.client.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerRepayListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llInitiatedTime;

  @NonNull
  public final LinearLayout llRepaymentAmount;

  @NonNull
  public final LinearLayout llTransactionId;

  @NonNull
  public final TextView tvItemInitiatedTime;

  @NonNull
  public final TextView tvItemRepaymentAmount;

  @NonNull
  public final TextView tvItemStatus;

  @NonNull
  public final TextView tvItemTransactionId;

  /**
   * Views arrive in the same order bind passes them; same-typed parameters sit next to each other,
   * so a swap here would not be caught by the compiler.
   */
  private RecyclerRepayListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llInitiatedTime, @NonNull LinearLayout llRepaymentAmount,
      @NonNull LinearLayout llTransactionId, @NonNull TextView tvItemInitiatedTime,
      @NonNull TextView tvItemRepaymentAmount, @NonNull TextView tvItemStatus,
      @NonNull TextView tvItemTransactionId) {
    this.rootView = rootView;
    this.llInitiatedTime = llInitiatedTime;
    this.llRepaymentAmount = llRepaymentAmount;
    this.llTransactionId = llTransactionId;
    this.tvItemInitiatedTime = tvItemInitiatedTime;
    this.tvItemRepaymentAmount = tvItemRepaymentAmount;
    this.tvItemStatus = tvItemStatus;
    this.tvItemTransactionId = tvItemTransactionId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerRepayListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root gets no
    // LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerRepayListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; parent, when given, only supplies layout parameters at this step.
    View root = inflater.inflate(R.layout.recycler_repay_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerRepayListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    // Each step overwrites id before searching, so at a break id always refers to the lookup that
    // just failed, never an earlier one.
    missingId: {
      id = R.id.ll_initiated_time;
      LinearLayout llInitiatedTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llInitiatedTime == null) {
        break missingId;
      }

      id = R.id.ll_repayment_amount;
      LinearLayout llRepaymentAmount = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRepaymentAmount == null) {
        break missingId;
      }

      id = R.id.ll_transaction_id;
      LinearLayout llTransactionId = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTransactionId == null) {
        break missingId;
      }

      id = R.id.tv_item_initiated_time;
      TextView tvItemInitiatedTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemInitiatedTime == null) {
        break missingId;
      }

      id = R.id.tv_item_repayment_amount;
      TextView tvItemRepaymentAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemRepaymentAmount == null) {
        break missingId;
      }

      // The search is limited to the tree under rootView, so the same id used by another layout
      // elsewhere does not interfere with this lookup.
      id = R.id.tv_item_status;
      TextView tvItemStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemStatus == null) {
        break missingId;
      }

      id = R.id.tv_item_transaction_id;
      TextView tvItemTransactionId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemTransactionId == null) {
        break missingId;
      }

      // Requires a RelativeLayout root, else ClassCastException.
      return new RecyclerRepayListItemBinding((RelativeLayout) rootView, llInitiatedTime,
          llRepaymentAmount, llTransactionId, tvItemInitiatedTime, tvItemRepaymentAmount,
          tvItemStatus, tvItemTransactionId);
    }
    // For example, if tv_item_initiated_time is absent while the three groups are present, id is
    // R.id.tv_item_initiated_time here and the message ends in its id/tv_item_initiated_time
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
