/*
 * View binding for the update dialog layout named by LayoutIds.dialogOfficialUpdate. inflate
 * creates the view tree, and bind finds eight required children, a LinearProgressBar, two
 * LinearLayouts and five TextViews, and holds them in final fields beside the RelativeLayout root.
 * Compared with DialogGoogleUpdateBinding it adds the progress bar and tvUpdatingInstall. Lookups
 * run top to bottom, and the first missing view ends binding with a NullPointerException naming
 * that view's resource.
 */
package com.syleno.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syleno.lib_common.widget.progress.LinearProgressBar;

import res.LayoutIds;
import res.ViewIds;

@SuppressWarnings({"unchecked","deprecation"})
public final class DialogOfficialUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearProgressBar linearProgressBar;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llUpdate;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvUpdateContent;

  @NonNull
  public final TextView tvUpdatingInstall;

  @NonNull
  public final TextView tvVersionName;

  private DialogOfficialUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearProgressBar linearProgressBar, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llUpdate, @NonNull TextView tvCancel, @NonNull TextView tvUpdate,
      @NonNull TextView tvUpdateContent, @NonNull TextView tvUpdatingInstall,
      @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.linearProgressBar = linearProgressBar;
    this.llContent = llContent;
    this.llUpdate = llUpdate;
    this.tvCancel = tvCancel;
    this.tvUpdate = tvUpdate;
    this.tvUpdateContent = tvUpdateContent;
    this.tvUpdatingInstall = tvUpdatingInstall;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOfficialUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOfficialUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent supplies only layout parameters; the view is added by hand
    // afterwards, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.dialogOfficialUpdate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOfficialUpdateBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds exactly the view that came back
    // null; the views after it are never searched, so only the first gap in this order is
    // reported.
    missingId: {
      // The progress bar is checked first, so it is the one reported when it and other views are
      // all absent.
      id = ViewIds.linearProgressBar;
      LinearProgressBar linearProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (linearProgressBar == null) {
        break missingId;
      }

      id = ViewIds.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = ViewIds.llUpdate;
      LinearLayout llUpdate = ViewBindings.findChildViewById(rootView, id);
      if (llUpdate == null) {
        break missingId;
      }

      id = ViewIds.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tvUpdate;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = ViewIds.tvUpdateContent;
      TextView tvUpdateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateContent == null) {
        break missingId;
      }

      id = ViewIds.tvUpdatingInstall;
      TextView tvUpdatingInstall = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdatingInstall == null) {
        break missingId;
      }

      id = ViewIds.tvVersionName;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a layout with any other root type fails here with
      // ClassCastException.
      return new DialogOfficialUpdateBinding((RelativeLayout) rootView, linearProgressBar, llContent,
          llUpdate, tvCancel, tvUpdate, tvUpdateContent, tvUpdatingInstall, tvVersionName);
    }
    // getResourceName turns the failing numeric ID into its package:type/entry name; an ID unknown
    // to these resources makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
