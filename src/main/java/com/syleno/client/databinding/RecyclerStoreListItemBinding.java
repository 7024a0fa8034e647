/*
 * Holds the four TextViews of the store-list row layout under its LinearLayout root. inflate
 * builds the view tree and hands it to bind. bind searches for the four ids in order and returns a
 * holder only if all are present; otherwise it throws with the resource name of the first missing
 * one.
 */
package com.syleno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syleno.client.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerStoreListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvItemManagerName;

  @NonNull
  public final TextView tvItemShopName;

  @NonNull
  public final TextView tvItemStoreLocation;

  @NonNull
  public final TextView tvItemStorePhoneNumber;

  /**
   * Private; bind is the only path that constructs a holder, after all four lookups succeed.
   */
  private RecyclerStoreListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvItemManagerName, @NonNull TextView tvItemShopName,
      @NonNull TextView tvItemStoreLocation, @NonNull TextView tvItemStorePhoneNumber) {
    this.rootView = rootView;
    this.tvItemManagerName = tvItemManagerName;
    this.tvItemShopName = tvItemShopName;
    this.tvItemStoreLocation = tvItemStoreLocation;
    this.tvItemStorePhoneNumber = tvItemStorePhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerStoreListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row root gets no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerStoreListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added afterwards, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.recycler_store_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerStoreListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    // Example: if tv_item_shop_name is missing, the manager name is found first, then id is set to
    // R.id.tv_item_shop_name and the break is taken. The location and phone-number views are never
    // searched.
    missingId: {
      id = R.id.tv_item_manager_name;
      TextView tvItemManagerName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemManagerName == null) {
        break missingId;
      }

      id = R.id.tv_item_shop_name;
      TextView tvItemShopName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemShopName == null) {
        break missingId;
      }

      id = R.id.tv_item_store_location;
      TextView tvItemStoreLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemStoreLocation == null) {
        break missingId;
      }

      id = R.id.tv_item_store_phone_number;
      TextView tvItemStorePhoneNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemStorePhoneNumber == null) {
        break missingId;
      }

      // Requires a LinearLayout root; a RelativeLayout or other root fails this cast.
      return new RecyclerStoreListItemBinding((LinearLayout) rootView, tvItemManagerName,
          tvItemShopName, tvItemStoreLocation, tvItemStorePhoneNumber);
    }
    // id here is always the last id assigned before the break, i.e. the first missing view in
    // search order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
