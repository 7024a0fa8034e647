/*
 * Binds seven views of activity_reference_pending to typed fields: a TopView plus six TextViews
 * for a refresh control, an entity, a tip, a reference id, its copy action and a transaction
 * amount. Callers use an inflate overload or call bind on an existing tree. bind looks up every
 * child and builds the instance only when none is missing. References are set once in the private
 * constructor and never reassigned.
 */
package com.syleno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syleno.client.R;
import com.syleno.lib_common.widget.TopView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityReferencePendingBinding implements ViewBinding {
  /**
   * Held as LinearLayout because bind casts the given root to that class; a different root class
   * fails with a ClassCastException.
   */
  private final LinearLayout rootView;

  public final TextView processingRefresh;

  public final TopView topView;

  public final TextView tvEntity;

  public final TextView tvProcessingTip;

  public final TextView tvReferenceId;

  public final TextView tvReferenceIdCopy;

  public final TextView tvTransactionAmount;

  private ActivityReferencePendingBinding(LinearLayout rootView,
      TextView processingRefresh, TopView topView, TextView tvEntity,
      TextView tvProcessingTip, TextView tvReferenceId,
      TextView tvReferenceIdCopy, TextView tvTransactionAmount) {
    this.rootView = rootView;
    this.processingRefresh = processingRefresh;
    this.topView = topView;
    this.tvEntity = tvEntity;
    this.tvProcessingTip = tvProcessingTip;
    this.tvReferenceId = tvReferenceId;
    this.tvReferenceIdCopy = tvReferenceIdCopy;
    this.tvTransactionAmount = tvTransactionAmount;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityReferencePendingBinding inflate(LayoutInflater inflater) {
    // A null parent and no attachment mean the root has no container layout params until the
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  public static ActivityReferencePendingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so attaching is left to the addView below. attachToParent
    // true with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.activity_reference_pending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityReferencePendingBinding bind(View rootView) {
    // Looks up every required child; on the first missing one, reports its resource name.
    int id;
    // processing_refresh is checked first, so if it and tv_transaction_amount are both missing,
    // the block exits with id equal to R.id.processing_refresh. The later lookups never run, and
    // only that first id appears in the message.
    missingId: {
      id = R.id.processing_refresh;
      TextView processingRefresh = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (processingRefresh == null) {
        break missingId;
      }

      id = R.id.top_view;
      TopView topView = (TopView) ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_entity;
      TextView tvEntity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEntity == null) {
        break missingId;
      }

      id = R.id.tv_processing_tip;
      TextView tvProcessingTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProcessingTip == null) {
        break missingId;
      }

      id = R.id.tv_reference_id;
      TextView tvReferenceId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReferenceId == null) {
        break missingId;
      }

      // tv_reference_id_copy is a separate TextView from tv_reference_id; both must exist, or bind
      // throws at whichever is reached first.
      id = R.id.tv_reference_id_copy;
      TextView tvReferenceIdCopy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReferenceIdCopy == null) {
        break missingId;
      }

      id = R.id.tv_transaction_amount;
      TextView tvTransactionAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTransactionAmount == null) {
        break missingId;
      }

      return new ActivityReferencePendingBinding((LinearLayout) rootView, processingRefresh,
          topView, tvEntity, tvProcessingTip, tvReferenceId, tvReferenceIdCopy,
          tvTransactionAmount);
    }
    // Reached only by a break from the block above, never by falling through, because the block
    // ends with a return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
