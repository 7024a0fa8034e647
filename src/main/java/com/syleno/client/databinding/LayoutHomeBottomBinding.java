/*
 * Gives typed access to the home bottom layout's two tabs, each made of a container LinearLayout,
 * an icon and a label, for six child views in all. inflate turns the layout into views and defers
 * to bind, which resolves the six children in a fixed order. A holder is only returned when all
 * six are found; the first missing one aborts with an exception that names it.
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

import com.syleno.client.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutHomeBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTabMine;

  @NonNull
  public final ImageView ivTabPhoneLoan;

  @NonNull
  public final LinearLayout llTabMine;

  @NonNull
  public final LinearLayout llTabPhoneLoan;

  @NonNull
  public final TextView tvTabMine;

  @NonNull
  public final TextView tvTabPhoneLoan;

  private LayoutHomeBottomBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTabMine,
      @NonNull ImageView ivTabPhoneLoan, @NonNull LinearLayout llTabMine,
      @NonNull LinearLayout llTabPhoneLoan, @NonNull TextView tvTabMine,
      @NonNull TextView tvTabPhoneLoan) {
    this.rootView = rootView;
    this.ivTabMine = ivTabMine;
    this.ivTabPhoneLoan = ivTabPhoneLoan;
    this.llTabMine = llTabMine;
    this.llTabPhoneLoan = llTabPhoneLoan;
    this.tvTabMine = tvTabMine;
    this.tvTabPhoneLoan = tvTabPhoneLoan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout attributes have no parent to build LayoutParams from.
    // Use the three-argument overload with a real parent when those should apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here; attachToParent decides on its own whether the root
    // is added to parent. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_home_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeBottomBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    // Lookups run in declaration order. With the first four views present and tv_tab_mine absent,
    // id holds R.id.tv_tab_mine at the break and that name goes into the message, and
    // tv_tab_phone_loan is never searched.
    missingId: {
      id = R.id.iv_tab_mine;
      ImageView ivTabMine = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTabMine == null) {
        break missingId;
      }

      id = R.id.iv_tab_phone_loan;
      ImageView ivTabPhoneLoan = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTabPhoneLoan == null) {
        break missingId;
      }

      id = R.id.ll_tab_mine;
      LinearLayout llTabMine = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTabMine == null) {
        break missingId;
      }

      id = R.id.ll_tab_phone_loan;
      LinearLayout llTabPhoneLoan = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTabPhoneLoan == null) {
        break missingId;
      }

      id = R.id.tv_tab_mine;
      TextView tvTabMine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTabMine == null) {
        break missingId;
      }

      id = R.id.tv_tab_phone_loan;
      TextView tvTabPhoneLoan = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTabPhoneLoan == null) {
        break missingId;
      }

      return new LayoutHomeBottomBinding((LinearLayout) rootView, ivTabMine, ivTabPhoneLoan,
          llTabMine, llTabPhoneLoan, tvTabMine, tvTabPhoneLoan);
    }
    // getResourceName yields the full package:type/entry form, so the message carries both the
    // package and the id entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
