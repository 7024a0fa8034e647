/*
 * Binds the phone-number row layout: a LinearLayout root with a check image and a number text. The
 * root comes either from inflate or from the caller. bind fills both fields or throws, and getRoot
 * later returns that same root.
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

public final class RecyclerPhoneNumberItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPhoneCheck;

  @NonNull
  public final TextView tvPhoneNumber;

  /**
   * Fields are final and set once here, so a holder keeps pointing at the views it was bound to
   * for its whole life.
   */
  private RecyclerPhoneNumberItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPhoneCheck, @NonNull TextView tvPhoneNumber) {
    this.rootView = rootView;
    this.ivPhoneCheck = ivPhoneCheck;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerPhoneNumberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerPhoneNumberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_phone_number_item, parent, false);
    // addView is called after inflation rather than letting the inflater attach. Inflating with
    // attach true would return the parent, and bind would then be handed the parent instead of the
    // inflated root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerPhoneNumberItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.iv_phone_check;
      ImageView ivPhoneCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPhoneCheck == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // Requires a LinearLayout root; another root class fails this cast.
      return new RecyclerPhoneNumberItemBinding((LinearLayout) rootView, ivPhoneCheck,
          tvPhoneNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
