/*
 * Binds the views of the recycler_store_list_select_item layout: a RelativeLayout root holding a
 * check image, two LinearLayouts and two TextViews, each kept in a final field. Both inflate
 * overloads end in bind, which finds each child by ID and builds the object through the private
 * constructor. An instance therefore exists only when all five children were found.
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

public final class RecyclerStoreListSelectItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivItemCheck;

  @NonNull
  public final LinearLayout llItemAgentId;

  @NonNull
  public final LinearLayout llItemShopName;

  @NonNull
  public final TextView tvItemAgentId;

  @NonNull
  public final TextView tvItemShopName;

  private RecyclerStoreListSelectItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivItemCheck, @NonNull LinearLayout llItemAgentId,
      @NonNull LinearLayout llItemShopName, @NonNull TextView tvItemAgentId,
      @NonNull TextView tvItemShopName) {
    this.rootView = rootView;
    this.ivItemCheck = ivItemCheck;
    this.llItemAgentId = llItemAgentId;
    this.llItemShopName = llItemShopName;
    this.tvItemAgentId = tvItemAgentId;
    this.tvItemShopName = tvItemShopName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the concrete RelativeLayout type rather than a plain View, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static RecyclerStoreListSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not resolved against a parent, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerStoreListSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so inflate returns the item's own root rather than the parent, since bind needs
    // that root.
    View root = inflater.inflate(R.layout.recycler_store_list_select_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerStoreListSelectItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup break out with id still holding the ID that was not
    // found; only when all five lookups succeed does the method return from inside the block.
    missingId: {
      id = R.id.iv_item_check;
      ImageView ivItemCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCheck == null) {
        break missingId;
      }

      id = R.id.ll_item_agent_id;
      LinearLayout llItemAgentId = ViewBindings.findChildViewById(rootView, id);
      if (llItemAgentId == null) {
        break missingId;
      }

      id = R.id.ll_item_shop_name;
      LinearLayout llItemShopName = ViewBindings.findChildViewById(rootView, id);
      if (llItemShopName == null) {
        break missingId;
      }

      id = R.id.tv_item_agent_id;
      TextView tvItemAgentId = ViewBindings.findChildViewById(rootView, id);
      if (tvItemAgentId == null) {
        break missingId;
      }

      id = R.id.tv_item_shop_name;
      TextView tvItemShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemShopName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new RecyclerStoreListSelectItemBinding((RelativeLayout) rootView, ivItemCheck,
          llItemAgentId, llItemShopName, tvItemAgentId, tvItemShopName);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, e.g. one
    // ending in id/tv_item_shop_name when that TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
