/*
 * Binds the list screen layout activity_phone_loan_history: a RecyclerView, a
 * SwipeRefreshLayoutCustom, a TopView and a TextView for an empty-state tip. The inflate overloads
 * produce the tree and pass it to bind. bind locates all four children in order, and a missing one
 * stops it with an exception naming that id. Only a complete set reaches the private constructor,
 * so no field is ever null.
 */
package com.syleno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syleno.client.R;
import com.syleno.lib_common.widget.SwipeRefreshLayoutCustom;
import com.syleno.lib_common.widget.TopView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPhoneLoanHistoryBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout; a layout rooted in another class throws a
   * ClassCastException there.
   */
  private final RelativeLayout rootView;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayoutCustom swipeRefresh;

  public final TopView topView;

  public final TextView tvNoDataTip;

  private ActivityPhoneLoanHistoryBinding(RelativeLayout rootView,
      RecyclerView recyclerView, SwipeRefreshLayoutCustom swipeRefresh,
      TopView topView, TextView tvNoDataTip) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.topView = topView;
    this.tvNoDataTip = tvNoDataTip;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityPhoneLoanHistoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPhoneLoanHistoryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; a non-null parent only shapes the root's layout params.
    // Attachment happens through addView when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_phone_loan_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPhoneLoanHistoryBinding bind(View rootView) {
    // Looks up every required child; on the first missing one, reports its resource name.
    int id;
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Unlike the snake_case ids around it, this id is swipeRefresh in camel case and must match
      // the layout exactly.
      id = R.id.swipeRefresh;
      // The cast requires the layout to use SwipeRefreshLayoutCustom itself or a subclass under
      // this id. A plain view of another class throws a ClassCastException.
      SwipeRefreshLayoutCustom swipeRefresh =
          (SwipeRefreshLayoutCustom) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.top_view;
      TopView topView = (TopView) ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_no_data_tip;
      TextView tvNoDataTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataTip == null) {
        break missingId;
      }

      return new ActivityPhoneLoanHistoryBinding((RelativeLayout) rootView, recyclerView,
          swipeRefresh, topView, tvNoDataTip);
    }
    // The id reaching here is the first one missing in lookup order, so a layout without both
    // recycler_view and tv_no_data_tip reports recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
