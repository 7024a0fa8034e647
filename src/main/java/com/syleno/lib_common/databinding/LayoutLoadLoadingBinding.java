/*
 * View binding for a loading-footer layout whose only bound view is the root itself, so bind
 * performs no child lookups and cannot fail on a missing ID.
 */
package com.syleno.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import res.LayoutIds;

@SuppressWarnings({"unchecked","deprecation"})
public final class LayoutLoadLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout idFooterLoading;

  private LayoutLoadLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout idFooterLoading) {
    this.rootView = rootView;
    this.idFooterLoading = idFooterLoading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoadLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoadLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.layoutLoadLoading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoadLoadingBinding bind(@NonNull View rootView) {
    // A null root is still rejected with a NullPointerException whose message is "rootView", even
    // though the parameter is marked @NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // idFooterLoading and rootView are the same LinearLayout object, so both references reach the
    // same view; a root of any other type fails this cast.
    LinearLayout idFooterLoading = (LinearLayout) rootView;
    return new LayoutLoadLoadingBinding((LinearLayout) rootView, idFooterLoading);
  }
}
