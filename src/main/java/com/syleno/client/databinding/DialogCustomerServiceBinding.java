/*
 * Wraps the customer service dialog layout in an object whose fields point at its cancel image,
 * content container, phone number list and call text. inflate always ends in bind. bind walks the
 * four ids in a fixed order and stops at the first absent one by breaking out of the labeled
 * block, so the thrown message names only that id. A returned binding therefore has all four
 * fields set and keeps its root private behind getRoot.
 */
package com.syleno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syleno.client.R;

public final class DialogCustomerServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RecyclerView rvPhoneNumber;

  @NonNull
  public final TextView tvCall;

  /**
   * Private so that instances come only from bind, after every view has been checked for null.
   */
  private DialogCustomerServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCancel, @NonNull RelativeLayout rlContent,
      @NonNull RecyclerView rvPhoneNumber, @NonNull TextView tvCall) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.rlContent = rlContent;
    this.rvPhoneNumber = rvPhoneNumber;
    this.tvCall = tvCall;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_customer_service, parent, false);
    // Needs a non-null parent when attachToParent is true; addView appends the root as the
    // parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomerServiceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.rv_phone_number;
      RecyclerView rvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (rvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_call;
      TextView tvCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      return new DialogCustomerServiceBinding((RelativeLayout) rootView, ivCancel, rlContent,
          rvPhoneNumber, tvCall);
    }
    // Example: if iv_cancel and rl_content are found but rv_phone_number is not, id was last set
    // to R.id.rv_phone_number. That resource's name is the one reported, and tv_call is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
