/*
 * Binds activity_language_option: a LinearLayout root holding a RecyclerView, a TopView and a
 * TextView. bind resolves those three by id and only then builds the holder. inflate inflates the
 * layout and defers to bind, so a layout missing any of the three fails at inflation time with the
 * missing id named.
 */
package com.syleno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syleno.client.R;
import com.syleno.lib_common.widget.TopView;

public final class ActivityLanguageOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as a bare view. Nothing in this class sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvLanguageList;

  @NonNull
  public final TopView topView;

  @NonNull
  public final TextView tvSave;

  private ActivityLanguageOptionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvLanguageList, @NonNull TopView topView, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.rvLanguageList = rvLanguageList;
    this.topView = topView;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_language_option, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so a failed bind leaves it attached to parent. A null
      // parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order. If both rv_language_list and tv_save were missing, only
      // rv_language_list would be reported.
      id = R.id.rv_language_list;
      RecyclerView rvLanguageList = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguageList == null) {
        break missingId;
      }

      id = R.id.top_view;
      TopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout, even when all three
      // children were found.
      return new ActivityLanguageOptionBinding((LinearLayout) rootView, rvLanguageList, topView,
          tvSave);
    }
    // Only reachable by break, with id left at the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
