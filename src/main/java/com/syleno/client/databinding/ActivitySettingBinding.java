/*
 * Collects the eleven required views of the activity_setting layout into final fields of one
 * object whose root is a LinearLayout. inflate creates the tree, optionally adds it to a parent,
 * then calls bind. bind finds each view by id in a fixed order and either builds the object with
 * all of them or throws for the first one that is absent. Four fields are plain View, so bind
 * needs those ids to exist but not to be of any particular widget type.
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
import com.syleno.lib_common.widget.TopView;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed LinearLayout because bind casts the inflated top view to that
   * class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSettingLanguageArrow;

  @NonNull
  public final ImageView ivSettingUpgradeArrow;

  @NonNull
  public final RelativeLayout rlCheckUpdate;

  @NonNull
  public final RelativeLayout rlLanguageOption;

  @NonNull
  public final RelativeLayout rlSetLoginPassword;

  @NonNull
  public final TopView topView;

  @NonNull
  public final TextView tvVersionName;

  /**
   * versionRedTip and the three line views are held as plain View, so callers get View methods
   * such as visibility without a cast.
   */
  @NonNull
  public final View versionRedTip;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  /**
   * Private, so instances come only from bind, which has already rejected a null for each
   * argument.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSettingLanguageArrow, @NonNull ImageView ivSettingUpgradeArrow,
      @NonNull RelativeLayout rlCheckUpdate, @NonNull RelativeLayout rlLanguageOption,
      @NonNull RelativeLayout rlSetLoginPassword, @NonNull TopView topView,
      @NonNull TextView tvVersionName, @NonNull View versionRedTip, @NonNull View viewLine,
      @NonNull View viewLine2, @NonNull View viewLine3) {
    this.rootView = rootView;
    this.ivSettingLanguageArrow = ivSettingLanguageArrow;
    this.ivSettingUpgradeArrow = ivSettingUpgradeArrow;
    this.rlCheckUpdate = rlCheckUpdate;
    this.rlLanguageOption = rlLanguageOption;
    this.rlSetLoginPassword = rlSetLoginPassword;
    this.topView = topView;
    this.tvVersionName = tvVersionName;
    this.versionRedTip = versionRedTip;
    this.viewLine = viewLine;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the add below is the single place that happens. That
    // add needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // id is declared outside the block so the code after it still knows which lookup failed.
    missingId: {
      id = R.id.iv_setting_language_arrow;
      ImageView ivSettingLanguageArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingLanguageArrow == null) {
        break missingId;
      }

      id = R.id.iv_setting_upgrade_arrow;
      ImageView ivSettingUpgradeArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingUpgradeArrow == null) {
        break missingId;
      }

      id = R.id.rl_check_update;
      RelativeLayout rlCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (rlCheckUpdate == null) {
        break missingId;
      }

      id = R.id.rl_language_option;
      RelativeLayout rlLanguageOption = ViewBindings.findChildViewById(rootView, id);
      if (rlLanguageOption == null) {
        break missingId;
      }

      id = R.id.rl_set_login_password;
      RelativeLayout rlSetLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (rlSetLoginPassword == null) {
        break missingId;
      }

      id = R.id.top_view;
      TopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_version_name;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      id = R.id.version_red_tip;
      // Declared as View, so a view of any type carrying this id passes. Only its absence causes
      // the throw.
      View versionRedTip = ViewBindings.findChildViewById(rootView, id);
      if (versionRedTip == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_line2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      // Example: if view_line2 is missing, the break at its check fires, view_line3 is never
      // looked up, and the message names view_line2.
      id = R.id.view_line3;
      View viewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine3 == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a LinearLayout. A different root type throws
      // a ClassCastException here.
      return new ActivitySettingBinding((LinearLayout) rootView, ivSettingLanguageArrow,
          ivSettingUpgradeArrow, rlCheckUpdate, rlLanguageOption, rlSetLoginPassword, topView,
          tvVersionName, versionRedTip, viewLine, viewLine2, viewLine3);
    }
    // Reached only after a break. The numeric id is converted to its resource name so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
