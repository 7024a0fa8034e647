/*
 * Gathers the views of the activity_repay_way layout into one object of typed, final references,
 * so screen code can reach them without repeated lookups. Callers either inflate the layout with
 * one of the two inflate methods or pass an already inflated tree to bind. Both paths end in bind,
 * which finds all 22 required children by id before it calls the private constructor. If any id is
 * absent, no object is built and bind throws, so every field of a built instance is non-null.
 */
package com.syleno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syleno.client.R;
import com.syleno.lib_common.widget.MaterialEditText;
import com.syleno.lib_common.widget.TopView;

/**
 * 还款页面对应的binding类
 */
public final class ActivityRepayWayBinding implements ViewBinding {
  /**
   * The inflated top view, which must be a RelativeLayout because bind casts to it. getRoot
   * returns it so the caller can place the tree on screen.
   */
  private final RelativeLayout rootView;

  /**
   * The public view fields are final and set once. Each points to a descendant of rootView found
   * by its id, so swapping views in the tree later does not update them.
   */
  public final MaterialEditText etShopAgentPhoneNumber;

  public final ImageView ivExpressCheck;

  public final ImageView ivReferenceCheck;

  public final ImageView ivShopAgentCheck;

  public final RelativeLayout rlExpress;

  public final RelativeLayout rlGoToShops;

  public final RelativeLayout rlReference;

  public final LinearLayout rlRepayAmount;

  public final RelativeLayout rlShopAgent;

  public final NestedScrollView scrollView;

  public final TopView topView;

  public final TextView tvExpressFlag;

  public final TextView tvExpressTip;

  public final TextView tvGoToShopsFlag;

  public final TextView tvGoToShopsTip;

  public final TextView tvPayNow;

  public final TextView tvReferenceFlag;

  public final TextView tvReferenceTip;

  public final TextView tvRepayAmount;

  public final TextView tvShopAgentFlag;

  public final TextView tvShopAgentPhoneErrTip;

  public final TextView tvShopList;

  /**
   * Only bind calls this constructor, and only after it has checked every argument against null,
   * so the constructor just stores them.
   */
  private ActivityRepayWayBinding(RelativeLayout rootView,
      MaterialEditText etShopAgentPhoneNumber, ImageView ivExpressCheck,
      ImageView ivReferenceCheck, ImageView ivShopAgentCheck, RelativeLayout rlExpress,
      RelativeLayout rlGoToShops, RelativeLayout rlReference, LinearLayout rlRepayAmount,
      RelativeLayout rlShopAgent, NestedScrollView scrollView, TopView topView,
      TextView tvExpressFlag, TextView tvExpressTip, TextView tvGoToShopsFlag,
      TextView tvGoToShopsTip, TextView tvPayNow, TextView tvReferenceFlag,
      TextView tvReferenceTip, TextView tvRepayAmount, TextView tvShopAgentFlag,
      TextView tvShopAgentPhoneErrTip, TextView tvShopList) {
    this.rootView = rootView;
    this.etShopAgentPhoneNumber = etShopAgentPhoneNumber;
    this.ivExpressCheck = ivExpressCheck;
    this.ivReferenceCheck = ivReferenceCheck;
    this.ivShopAgentCheck = ivShopAgentCheck;
    this.rlExpress = rlExpress;
    this.rlGoToShops = rlGoToShops;
    this.rlReference = rlReference;
    this.rlRepayAmount = rlRepayAmount;
    this.rlShopAgent = rlShopAgent;
    this.scrollView = scrollView;
    this.topView = topView;
    this.tvExpressFlag = tvExpressFlag;
    this.tvExpressTip = tvExpressTip;
    this.tvGoToShopsFlag = tvGoToShopsFlag;
    this.tvGoToShopsTip = tvGoToShopsTip;
    this.tvPayNow = tvPayNow;
    this.tvReferenceFlag = tvReferenceFlag;
    this.tvReferenceTip = tvReferenceTip;
    this.tvRepayAmount = tvRepayAmount;
    this.tvShopAgentFlag = tvShopAgentFlag;
    this.tvShopAgentPhoneErrTip = tvShopAgentPhoneErrTip;
    this.tvShopList = tvShopList;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not resolved against any parent
   * and nothing is attached.
   */
  public static ActivityRepayWayBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, because it is dereferenced to add the
   * view.
   */
  public static ActivityRepayWayBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent lets LayoutInflater build the root's layout params from the parent's type.
    // Keeping attach false leaves the add to the explicit step below.
    View root = inflater.inflate(R.layout.activity_repay_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an id is missing the exception comes after the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Looks up the required views in a fixed order and stops at the first one that is missing. The
   * id variable keeps the last id tried so the failure path can name it.
   */
  public static ActivityRepayWayBinding bind(View rootView) {
    int id;
    // The labelled block acts as a jump. Every break skips the constructor call and lands on the
    // error lines at the end, while a full run returns from inside the block.
    missingId: {
      id = R.id.et_shop_agent_phone_number;
      // findChildViewById yields null when no view carries the id. A view that has the id but is
      // of another type fails with a ClassCastException on assignment, not at this null check.
      MaterialEditText etShopAgentPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (etShopAgentPhoneNumber == null) {
        break missingId;
      }

      id = R.id.iv_express_check;
      ImageView ivExpressCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivExpressCheck == null) {
        break missingId;
      }

      id = R.id.iv_reference_check;
      ImageView ivReferenceCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivReferenceCheck == null) {
        break missingId;
      }

      id = R.id.iv_shop_agent_check;
      ImageView ivShopAgentCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivShopAgentCheck == null) {
        break missingId;
      }

      id = R.id.rl_express;
      RelativeLayout rlExpress = ViewBindings.findChildViewById(rootView, id);
      if (rlExpress == null) {
        break missingId;
      }

      id = R.id.rl_go_to_shops;
      RelativeLayout rlGoToShops = ViewBindings.findChildViewById(rootView, id);
      if (rlGoToShops == null) {
        break missingId;
      }

      id = R.id.rl_reference;
      RelativeLayout rlReference = ViewBindings.findChildViewById(rootView, id);
      if (rlReference == null) {
        break missingId;
      }

      id = R.id.rl_repay_amount;
      LinearLayout rlRepayAmount = ViewBindings.findChildViewById(rootView, id);
      if (rlRepayAmount == null) {
        break missingId;
      }

      id = R.id.rl_shop_agent;
      RelativeLayout rlShopAgent = ViewBindings.findChildViewById(rootView, id);
      if (rlShopAgent == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.top_view;
      TopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_express_flag;
      TextView tvExpressFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressFlag == null) {
        break missingId;
      }

      id = R.id.tv_express_tip;
      TextView tvExpressTip = ViewBindings.findChildViewById(rootView, id);
      if (tvExpressTip == null) {
        break missingId;
      }

      id = R.id.tv_go_to_shops_flag;
      TextView tvGoToShopsFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToShopsFlag == null) {
        break missingId;
      }

      id = R.id.tv_go_to_shops_tip;
      TextView tvGoToShopsTip = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToShopsTip == null) {
        break missingId;
      }

      id = R.id.tv_pay_now;
      TextView tvPayNow = ViewBindings.findChildViewById(rootView, id);
      if (tvPayNow == null) {
        break missingId;
      }

      id = R.id.tv_reference_flag;
      TextView tvReferenceFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvReferenceFlag == null) {
        break missingId;
      }

      id = R.id.tv_reference_tip;
      TextView tvReferenceTip = ViewBindings.findChildViewById(rootView, id);
      if (tvReferenceTip == null) {
        break missingId;
      }

      id = R.id.tv_repay_amount;
      TextView tvRepayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvRepayAmount == null) {
        break missingId;
      }

      id = R.id.tv_shop_agent_flag;
      TextView tvShopAgentFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvShopAgentFlag == null) {
        break missingId;
      }

      id = R.id.tv_shop_agent_phone_err_tip;
      TextView tvShopAgentPhoneErrTip = ViewBindings.findChildViewById(rootView, id);
      if (tvShopAgentPhoneErrTip == null) {
        break missingId;
      }

      // Example: if every earlier view is found but tv_shop_list is missing, the break leaves id
      // at R.id.tv_shop_list and the message names that entry.
      id = R.id.tv_shop_list;
      TextView tvShopList = ViewBindings.findChildViewById(rootView, id);
      if (tvShopList == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a RelativeLayout. Any other root type throws
      // here even when all children are found.
      return new ActivityRepayWayBinding((RelativeLayout) rootView, etShopAgentPhoneNumber,
          ivExpressCheck, ivReferenceCheck, ivShopAgentCheck, rlExpress, rlGoToShops, rlReference,
          rlRepayAmount, rlShopAgent, scrollView, topView, tvExpressFlag, tvExpressTip,
          tvGoToShopsFlag, tvGoToShopsTip, tvPayNow, tvReferenceFlag, tvReferenceTip, tvRepayAmount,
          tvShopAgentFlag, tvShopAgentPhoneErrTip, tvShopList);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message reads
    // as a resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
