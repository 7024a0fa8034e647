/*
 * View binding for the update dialog layout named by LayoutIds.dialogGoogleUpdate. inflate creates
 * the tree, and bind finds six required children, two LinearLayouts and four TextViews, and keeps
 * them in final fields beside the RelativeLayout root. Lookups run in a fixed order, and the first
 * missing view ends binding with a NullPointerException naming it.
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

import res.LayoutIds;
import res.ViewIds;

@SuppressWarnings({"unchecked","deprecation"})
public final class DialogGoogleUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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
  public final TextView tvVersionName;

  private DialogGoogleUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llUpdate, @NonNull TextView tvCancel,
      @NonNull TextView tvUpdate, @NonNull TextView tvUpdateContent,
      @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.llUpdate = llUpdate;
    this.tvCancel = tvCancel;
    this.tvUpdate = tvUpdate;
    this.tvUpdateContent = tvUpdateContent;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoogleUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoogleUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent supplies only layout parameters; the view is added
    // afterwards, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.dialogGoogleUpdate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoogleUpdateBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it names the view that came back
    // null; for example, a layout lacking llUpdate is reported as llUpdate even if tvCancel is
    // also absent.
    missingId: {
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

      id = ViewIds.tvVersionName;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type fails this cast with
      // ClassCastException after all six lookups succeed.
      return new DialogGoogleUpdateBinding((RelativeLayout) rootView, llContent, llUpdate, tvCancel,
          tvUpdate, tvUpdateContent, tvVersionName);
    }
    // getResourceName renders the failing numeric ID as its full resource name, and it throws
    // Resources.NotFoundException if the root's resources do not know that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
