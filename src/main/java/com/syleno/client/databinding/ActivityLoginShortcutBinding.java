/*
 * Binds activity_login_shortcut: a RelativeLayout root with a RecyclerView, a TopView and two
 * TextViews. inflate inflates the layout and delegates to bind. bind resolves the four children in
 * a fixed order and builds the holder only if all are found. The private constructor stores them
 * in final fields, so the holder reflects exactly the tree passed to bind.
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
import com.syleno.lib_common.widget.TopView;

public final class ActivityLoginShortcutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Only the view reference is kept. Nothing here configures the list.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TopView topView;

  @NonNull
  public final TextView tvOtherAccount;

  @NonNull
  public final TextView tvTitle;

  private ActivityLoginShortcutBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TopView topView,
      @NonNull TextView tvOtherAccount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.topView = topView;
    this.tvOtherAccount = tvOtherAccount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for activities: no parent, so no layout parameters from a container and no
    // attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters at this step. Attaching is a
    // separate call below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_login_shortcut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginShortcutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first null. With four ids, the one reported is the earliest of them
      // that is missing.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.top_view;
      TopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_other_account;
      TextView tvOtherAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherAccount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout, otherwise ClassCastException
      // is thrown here.
      return new ActivityLoginShortcutBinding((RelativeLayout) rootView, recyclerView, topView,
          tvOtherAccount, tvTitle);
    }
    // id still holds the value from the failed lookup, because each break leaves it unchanged.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
