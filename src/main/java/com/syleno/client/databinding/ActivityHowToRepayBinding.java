/*
 * Gives typed access to the twelve required children of activity_how_to_repay. These are a back
 * ImageView and LinearLayout, a RelativeLayout, a title TextView, and four RelativeLayout rows,
 * each paired with an arrow ImageView. inflate builds the tree and passes it to bind. bind
 * resolves the ids one at a time in field order and calls the private constructor only when all
 * twelve are present. Every field is final and marked non-null, and bind keeps that promise by
 * never constructing a holder with a view missing.
 */
package com.syleno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syleno.client.R;

public final class ActivityHowToRepayBinding implements ViewBinding {
  /**
   * getRoot returns this same instance on every call. It is the view to hand to setContentView or
   * to add to a container.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  /**
   * Each arrow pairs with the RelativeLayout of the same suffix. bind requires both, so removing
   * either from the layout means removing its field, constructor parameter and lookup together.
   */
  @NonNull
  public final ImageView ivPayByMulticaixaExpressArrow;

  @NonNull
  public final ImageView ivPayByReferenceArrow;

  @NonNull
  public final ImageView ivPayInLockPageArrow;

  @NonNull
  public final ImageView ivPayInLpayAgentShopArrow;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout rlPayByMulticaixaExpress;

  @NonNull
  public final RelativeLayout rlPayByReference;

  @NonNull
  public final RelativeLayout rlPayInLockPage;

  @NonNull
  public final RelativeLayout rlPayInLpayAgentShop;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvTopTitle;

  /**
   * Parameter order must match the order in which bind passes the found views. Six parameters are
   * RelativeLayout and five are ImageView, so swapping two of the same type still compiles but
   * stores the views in the wrong fields.
   */
  private ActivityHowToRepayBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivPayByMulticaixaExpressArrow, @NonNull ImageView ivPayByReferenceArrow,
      @NonNull ImageView ivPayInLockPageArrow, @NonNull ImageView ivPayInLpayAgentShopArrow,
      @NonNull LinearLayout llBack, @NonNull RelativeLayout rlPayByMulticaixaExpress,
      @NonNull RelativeLayout rlPayByReference, @NonNull RelativeLayout rlPayInLockPage,
      @NonNull RelativeLayout rlPayInLpayAgentShop, @NonNull RelativeLayout rlTop,
      @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivPayByMulticaixaExpressArrow = ivPayByMulticaixaExpressArrow;
    this.ivPayByReferenceArrow = ivPayByReferenceArrow;
    this.ivPayInLockPageArrow = ivPayInLockPageArrow;
    this.ivPayInLpayAgentShopArrow = ivPayInLpayAgentShopArrow;
    this.llBack = llBack;
    this.rlPayByMulticaixaExpress = rlPayByMulticaixaExpress;
    this.rlPayByReference = rlPayByReference;
    this.rlPayInLockPage = rlPayInLockPage;
    this.rlPayInLpayAgentShop = rlPayInLpayAgentShop;
    this.rlTop = rlTop;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHowToRepayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHowToRepayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to compute layout parameters. The view is attached below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_how_to_repay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHowToRepayBinding bind(@NonNull View rootView) {
    int id;
    // With twelve lookups, the first missing view decides the message. If both rl_pay_by_reference
    // and tv_top_title were absent, the exception names rl_pay_by_reference, because its lookup
    // runs first and break skips the rest.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Each id is written to id before its lookup. This assignment is what lets the code after
      // the block report the right name.
      id = R.id.iv_pay_by_multicaixa_express_arrow;
      ImageView ivPayByMulticaixaExpressArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPayByMulticaixaExpressArrow == null) {
        break missingId;
      }

      id = R.id.iv_pay_by_reference_arrow;
      ImageView ivPayByReferenceArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPayByReferenceArrow == null) {
        break missingId;
      }

      id = R.id.iv_pay_in_lock_page_arrow;
      ImageView ivPayInLockPageArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPayInLockPageArrow == null) {
        break missingId;
      }

      id = R.id.iv_pay_in_lpay_agent_shop_arrow;
      ImageView ivPayInLpayAgentShopArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPayInLpayAgentShopArrow == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.rl_pay_by_multicaixa_express;
      RelativeLayout rlPayByMulticaixaExpress = ViewBindings.findChildViewById(rootView, id);
      if (rlPayByMulticaixaExpress == null) {
        break missingId;
      }

      id = R.id.rl_pay_by_reference;
      RelativeLayout rlPayByReference = ViewBindings.findChildViewById(rootView, id);
      if (rlPayByReference == null) {
        break missingId;
      }

      id = R.id.rl_pay_in_lock_page;
      RelativeLayout rlPayInLockPage = ViewBindings.findChildViewById(rootView, id);
      if (rlPayInLockPage == null) {
        break missingId;
      }

      id = R.id.rl_pay_in_lpay_agent_shop;
      RelativeLayout rlPayInLpayAgentShop = ViewBindings.findChildViewById(rootView, id);
      if (rlPayInLpayAgentShop == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order. The root cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new ActivityHowToRepayBinding((LinearLayout) rootView, ivBack,
          ivPayByMulticaixaExpressArrow, ivPayByReferenceArrow, ivPayInLockPageArrow,
          ivPayInLpayAgentShopArrow, llBack, rlPayByMulticaixaExpress, rlPayByReference,
          rlPayInLockPage, rlPayInLpayAgentShop, rlTop, tvTopTitle);
    }
    // Reached only through a break, so id holds the last id tried, which is the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
