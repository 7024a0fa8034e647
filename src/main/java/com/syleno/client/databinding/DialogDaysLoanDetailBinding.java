/*
 * Holds typed references to the loan detail dialog's content container, its confirm text, and six
 * text views for days and for paid, unpaid and total amounts. Callers get an instance from inflate
 * or bind. inflate only creates the view tree and delegates; bind finds each of the eight children
 * by id in the listed order. If any is missing, no binding is built and the failure names the
 * first absent id, so a returned binding has no null fields.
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

public final class DialogDaysLoanDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDaysLoanDays;

  @NonNull
  public final TextView tvDaysPaidAmount;

  @NonNull
  public final TextView tvDaysPaidDays;

  @NonNull
  public final TextView tvDaysTotalPayAmount;

  @NonNull
  public final TextView tvDaysUnpaidAmount;

  @NonNull
  public final TextView tvDaysUnpaidDays;

  /**
   * Stores the views exactly as bind found them. It does no checks itself and relies on bind
   * having already rejected nulls.
   */
  private DialogDaysLoanDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llContent, @NonNull TextView tvConfirm,
      @NonNull TextView tvDaysLoanDays, @NonNull TextView tvDaysPaidAmount,
      @NonNull TextView tvDaysPaidDays, @NonNull TextView tvDaysTotalPayAmount,
      @NonNull TextView tvDaysUnpaidAmount, @NonNull TextView tvDaysUnpaidDays) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvConfirm = tvConfirm;
    this.tvDaysLoanDays = tvDaysLoanDays;
    this.tvDaysPaidAmount = tvDaysPaidAmount;
    this.tvDaysPaidDays = tvDaysPaidDays;
    this.tvDaysTotalPayAmount = tvDaysTotalPayAmount;
    this.tvDaysUnpaidAmount = tvDaysUnpaidAmount;
    this.tvDaysUnpaidDays = tvDaysUnpaidDays;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDaysLoanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDaysLoanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so that the returned View is the layout's own root.
    // With attaching on, LayoutInflater would return the parent instead, and bind's lookups and
    // cast would run on the wrong view.
    View root = inflater.inflate(R.layout.dialog_days_loan_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDaysLoanDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labeled block lets any failed lookup skip the constructor call and fall through to the
    // exception, with id still set to the failing id.
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_days_loan_days;
      TextView tvDaysLoanDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysLoanDays == null) {
        break missingId;
      }

      id = R.id.tv_days_paid_amount;
      TextView tvDaysPaidAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysPaidAmount == null) {
        break missingId;
      }

      id = R.id.tv_days_paid_days;
      TextView tvDaysPaidDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysPaidDays == null) {
        break missingId;
      }

      id = R.id.tv_days_total_pay_amount;
      TextView tvDaysTotalPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysTotalPayAmount == null) {
        break missingId;
      }

      id = R.id.tv_days_unpaid_amount;
      TextView tvDaysUnpaidAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysUnpaidAmount == null) {
        break missingId;
      }

      id = R.id.tv_days_unpaid_days;
      TextView tvDaysUnpaidDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysUnpaidDays == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The root must be a RelativeLayout or this
      // cast throws ClassCastException.
      return new DialogDaysLoanDetailBinding((RelativeLayout) rootView, llContent, tvConfirm,
          tvDaysLoanDays, tvDaysPaidAmount, tvDaysPaidDays, tvDaysTotalPayAmount,
          tvDaysUnpaidAmount, tvDaysUnpaidDays);
    }
    // Example: if every child except tv_days_unpaid_amount is present, the last assignment before
    // the break sets id to R.id.tv_days_unpaid_amount. That name appears in the message, and
    // tv_days_unpaid_days is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
