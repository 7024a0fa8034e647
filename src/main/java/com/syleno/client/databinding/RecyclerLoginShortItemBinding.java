/*
 * Wraps the recycler_login_short_item layout, whose single required child is a phone-number text
 * under a RelativeLayout root. bind throws instead of returning when that child is absent.
 */
package com.syleno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syleno.client.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerLoginShortItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvItemPhoneNumber;

  private RecyclerLoginShortItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvItemPhoneNumber) {
    this.rootView = rootView;
    this.tvItemPhoneNumber = tvItemPhoneNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerLoginShortItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent ignores the root's declared layout width and height as
    // LayoutParams, so rows that need them should use the overload with a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerLoginShortItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_login_short_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerLoginShortItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    // With one child, id can only be R.id.tv_item_phone_number when the break is taken.
    missingId: {
      id = R.id.tv_item_phone_number;
      TextView tvItemPhoneNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemPhoneNumber == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; another root class fails this cast with
      // ClassCastException.
      return new RecyclerLoginShortItemBinding((RelativeLayout) rootView, tvItemPhoneNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
