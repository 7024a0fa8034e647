/*
 * View binding for the network-setting layout: a RelativeLayout root holding one required TopView,
 * which bind finds by ID and throws a NullPointerException naming that resource when it is absent.
 */
package com.syleno.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syleno.lib_common.widget.TopView;

import res.LayoutIds;
import res.ViewIds;

@SuppressWarnings({"unchecked","deprecation"})
public final class ActivityNetworkSettingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TopView topView;

  private ActivityNetworkSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull TopView topView) {
    this.rootView = rootView;
    this.topView = topView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetworkSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetworkSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout takes parent's layout parameters without being added;
    // adding happens afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.activityNetworkSetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetworkSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup uses ViewIds.networkTopView while the field is named topView, so the layout's
      // top bar must carry that ID.
      id = ViewIds.networkTopView;
      TopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      return new ActivityNetworkSettingBinding((RelativeLayout) rootView, topView);
    }
    // With a single lookup, reaching this line always means the top bar was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
