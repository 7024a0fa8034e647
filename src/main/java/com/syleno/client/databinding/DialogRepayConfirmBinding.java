/*
 * Binds the repay confirmation dialog layout to fields for its content container, its cancel and
 * sure texts, and three texts for repay amount, charges and total payment. inflate creates the
 * tree and always ends in bind. bind resolves the six ids in the listed order and stops at the
 * first missing one. A returned binding thus has all six fields non-null; otherwise a
 * NullPointerException names the missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syleno.client.R;

public final class DialogRepayConfirmBinding implements ViewBinding {
  /**
   * Private and typed RelativeLayout to match bind's cast; exposed through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvRepayAmount;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvTakenowCharges;

  @NonNull
  public final TextView tvTotalPaymentAmount;

  private DialogRepayConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llContent, @NonNull TextView tvCancel,
      @NonNull TextView tvRepayAmount, @NonNull TextView tvSure,
      @NonNull TextView tvTakenowCharges, @NonNull TextView tvTotalPaymentAmount) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvCancel = tvCancel;
    this.tvRepayAmount = tvRepayAmount;
    this.tvSure = tvSure;
    this.tvTakenowCharges = tvTakenowCharges;
    this.tvTotalPaymentAmount = tvTotalPaymentAmount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRepayConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRepayConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Attaching happens through addView, so
    // the View passed to bind is the layout root, and a null parent with attachToParent true
    // throws NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_repay_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRepayConfirmBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // id is assigned before each lookup, so whichever lookup fails, the break leaves the matching
    // id for the message.
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_repay_amount;
      TextView tvRepayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRepayAmount == null) {
        break missingId;
      }

      id = R.id.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tv_takenow_charges;
      TextView tvTakenowCharges = ViewBindings.findChildViewById(rootView, id);
      if (tvTakenowCharges == null) {
        break missingId;
      }

      id = R.id.tv_total_payment_amount;
      TextView tvTotalPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPaymentAmount == null) {
        break missingId;
      }

      // Runs only after all six lookups have found their views.
      return new DialogRepayConfirmBinding((RelativeLayout) rootView, llContent, tvCancel,
          tvRepayAmount, tvSure, tvTakenowCharges, tvTotalPaymentAmount);
    }
    // Example: if the first five ids resolve and tv_total_payment_amount does not, id is
    // R.id.tv_total_payment_amount and the thrown message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
