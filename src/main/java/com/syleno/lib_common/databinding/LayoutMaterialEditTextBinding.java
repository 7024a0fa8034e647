/*
 * View binding for an edit-text layout: a RelativeLayout root that doubles as rlMet, plus a
 * required PasteEditText and a right-side TextView found by ID. bind throws a NullPointerException
 * naming the first required child it cannot find.
 */
package com.syleno.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syleno.lib_common.widget.PasteEditText;

import res.LayoutIds;
import res.ViewIds;

@SuppressWarnings({"unchecked","deprecation"})
public final class LayoutMaterialEditTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PasteEditText etContent;

  @NonNull
  public final RelativeLayout rlMet;

  @NonNull
  public final TextView tvRightContent;

  private LayoutMaterialEditTextBinding(@NonNull RelativeLayout rootView,
      @NonNull PasteEditText etContent, @NonNull RelativeLayout rlMet,
      @NonNull TextView tvRightContent) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.rlMet = rlMet;
    this.tvRightContent = tvRightContent;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMaterialEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMaterialEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent supplies only layout parameters; attaching happens
    // afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.layoutMaterialEditText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMaterialEditTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.etContent;
      PasteEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      // rlMet is not looked up; it is the root cast to RelativeLayout, so it cannot be missing and
      // id is not changed for it.
      RelativeLayout rlMet = (RelativeLayout) rootView;

      // Since rlMet needs no lookup, id moves straight from etContent to tvRightContent, and a
      // failure reports whichever of those two was not found first.
      id = ViewIds.tvRightContent;
      TextView tvRightContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRightContent == null) {
        break missingId;
      }

      return new LayoutMaterialEditTextBinding((RelativeLayout) rootView, etContent, rlMet,
          tvRightContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
