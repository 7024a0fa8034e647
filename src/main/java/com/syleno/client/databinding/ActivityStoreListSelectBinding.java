/*
 * Binds the views of the store list select activity layout to typed fields so callers reach them
 * without repeated lookups. Both inflate overloads create the view tree and end in bind, and bind
 * can also wrap a root inflated elsewhere. bind looks up five children by id and builds an
 * instance only when all are present; otherwise it throws. Every public field of a returned
 * binding is therefore non-null, and the root stays private behind getRoot.
 */
package com.syleno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syleno.client.R;
import com.syleno.lib_common.widget.SwipeRefreshLayoutCustom;
import com.syleno.lib_common.widget.TopView;

public final class ActivityStoreListSelectBinding implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts the root to that type, and getRoot returns it with the
   * same narrower type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayoutCustom swipeRefresh;

  @NonNull
  public final TopView topView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvNoDataTip;

  private ActivityStoreListSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayoutCustom swipeRefresh,
      @NonNull TopView topView, @NonNull TextView tvConfirm, @NonNull TextView tvNoDataTip) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.topView = topView;
    this.tvConfirm = tvConfirm;
    this.tvNoDataTip = tvNoDataTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoreListSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the caller must add the returned
    // root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoreListSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always left false here and done by addView below, so a true attachToParent with a null
    // parent throws NullPointerException at parent.addView.
    View root = inflater.inflate(R.layout.activity_store_list_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoreListSelectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayoutCustom swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.top_view;
      TopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_no_data_tip;
      TextView tvNoDataTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataTip == null) {
        break missingId;
      }

      return new ActivityStoreListSelectBinding((RelativeLayout) rootView, recyclerView,
          swipeRefresh, topView, tvConfirm, tvNoDataTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
