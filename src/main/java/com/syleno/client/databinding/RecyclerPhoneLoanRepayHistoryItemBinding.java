/*
 * Exposes nine children of the repay-history row layout: three LinearLayout groups and six
 * TextViews, all reached through a RelativeLayout root. inflate produces the root and optionally
 * adds it to a parent. bind then checks the nine ids in order, so a caller either gets a holder
 * with every field filled or a NullPointerException naming the first id absent from the inflated
 * tree.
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

public final class RecyclerPhoneLoanRepayHistoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llContractNumber;

  @NonNull
  public final LinearLayout llDeliveryDate;

  @NonNull
  public final LinearLayout llPhoneModel;

  @NonNull
  public final TextView tvHistoryRepayment;

  @NonNull
  public final TextView tvItemContractNumber;

  @NonNull
  public final TextView tvItemDeliverDate;

  @NonNull
  public final TextView tvItemPhoneModel;

  @NonNull
  public final TextView tvItemStatus;

  @NonNull
  public final TextView tvMyContract;

  /**
   * Parameter order matches the field order, and bind passes the views in this same order.
   * Reordering parameters here therefore requires reordering that call, or same-typed views would
   * land in the wrong fields.
   */
  private RecyclerPhoneLoanRepayHistoryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llContractNumber, @NonNull LinearLayout llDeliveryDate,
      @NonNull LinearLayout llPhoneModel, @NonNull TextView tvHistoryRepayment,
      @NonNull TextView tvItemContractNumber, @NonNull TextView tvItemDeliverDate,
      @NonNull TextView tvItemPhoneModel, @NonNull TextView tvItemStatus,
      @NonNull TextView tvMyContract) {
    this.rootView = rootView;
    this.llContractNumber = llContractNumber;
    this.llDeliveryDate = llDeliveryDate;
    this.llPhoneModel = llPhoneModel;
    this.tvHistoryRepayment = tvHistoryRepayment;
    this.tvItemContractNumber = tvItemContractNumber;
    this.tvItemDeliverDate = tvItemDeliverDate;
    this.tvItemPhoneModel = tvItemPhoneModel;
    this.tvItemStatus = tvItemStatus;
    this.tvMyContract = tvMyContract;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerPhoneLoanRepayHistoryItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerPhoneLoanRepayHistoryItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned unattached; adding it to parent is done after inflation, depending on
    // attachToParent.
    View root = inflater.inflate(R.layout.recycler_phone_loan_repay_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerPhoneLoanRepayHistoryItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    // findChildViewById only searches below rootView, so an id placed on the root itself would not
    // be found and would count as missing.
    missingId: {
      id = R.id.ll_contract_number;
      LinearLayout llContractNumber = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContractNumber == null) {
        break missingId;
      }

      id = R.id.ll_delivery_date;
      LinearLayout llDeliveryDate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llDeliveryDate == null) {
        break missingId;
      }

      id = R.id.ll_phone_model;
      LinearLayout llPhoneModel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llPhoneModel == null) {
        break missingId;
      }

      id = R.id.tv_history_repayment;
      TextView tvHistoryRepayment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryRepayment == null) {
        break missingId;
      }

      id = R.id.tv_item_contract_number;
      TextView tvItemContractNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemContractNumber == null) {
        break missingId;
      }

      id = R.id.tv_item_deliver_date;
      TextView tvItemDeliverDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemDeliverDate == null) {
        break missingId;
      }

      id = R.id.tv_item_phone_model;
      TextView tvItemPhoneModel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemPhoneModel == null) {
        break missingId;
      }

      // Only the cast ties this lookup to a TextView. A view of another class under the same id
      // passes the null check and then fails the cast with ClassCastException.
      id = R.id.tv_item_status;
      TextView tvItemStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemStatus == null) {
        break missingId;
      }

      id = R.id.tv_my_contract;
      TextView tvMyContract = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMyContract == null) {
        break missingId;
      }

      return new RecyclerPhoneLoanRepayHistoryItemBinding((RelativeLayout) rootView,
          llContractNumber, llDeliveryDate, llPhoneModel, tvHistoryRepayment, tvItemContractNumber,
          tvItemDeliverDate, tvItemPhoneModel, tvItemStatus, tvMyContract);
    }
    // Reached only through a break, so id names the view whose lookup came back null. For example,
    // if the three groups and tv_history_repayment are present but tv_item_contract_number is not,
    // the message names tv_item_contract_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
