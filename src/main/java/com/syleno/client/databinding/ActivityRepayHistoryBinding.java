/*
 * Connects the repayment history screen's layout to typed fields. inflate builds the view tree
 * from activity_repay_history and passes it to bind, which finds the list, the refresh container,
 * the title bar and the no-data tip by id and keeps them. A caller shows getRoot() and then uses
 * the public fields instead of repeated lookups.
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

public final class ActivityRepayHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayoutCustom swipeRefresh;

  @NonNull
  public final TopView topView;

  @NonNull
  public final TextView tvNoDataTip;

  private ActivityRepayHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayoutCustom swipeRefresh,
      @NonNull TopView topView, @NonNull TextView tvNoDataTip) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.topView = topView;
    this.tvNoDataTip = tvNoDataTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRepayHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the tree stays detached, and placing it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRepayHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when a parent is given, so the parent only supplies LayoutParams
    // and attaching stays under attachToParent. A true flag needs a non-null parent, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_repay_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRepayHistoryBinding bind(@NonNull View rootView) {
    // id holds the current lookup so a missing view can be named in the exception.
    int id;
    // Each step sets id before searching, so a break leaves id on the first view not found, and
    // the later views go unchecked. For example, if swipeRefresh is absent, the exception message
    // ends with its resource name, such as "…:id/swipeRefresh".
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

      id = R.id.tv_no_data_tip;
      TextView tvNoDataTip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's outer element is not a RelativeLayout.
      return new ActivityRepayHistoryBinding((RelativeLayout) rootView, recyclerView, swipeRefresh,
          topView, tvNoDataTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
