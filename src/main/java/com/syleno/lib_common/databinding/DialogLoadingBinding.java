/*
 * View binding for the loading dialog layout: a LinearLayout root and one required GifImageView
 * found by ID; bind throws a NullPointerException naming that resource if the view is missing.
 */
package com.syleno.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import pl.droidsonroids.gif.GifImageView;

import res.LayoutIds;
import res.ViewIds;

@SuppressWarnings({"unchecked","deprecation"})
public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GifImageView givPhoto;

  private DialogLoadingBinding(@NonNull LinearLayout rootView, @NonNull GifImageView givPhoto) {
    this.rootView = rootView;
    this.givPhoto = givPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent supplies only layout parameters; attaching happens
    // afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.dialogLoading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The GIF view is the only required child, so a failure always reports this ID.
      id = ViewIds.givPhoto;
      GifImageView givPhoto = ViewBindings.findChildViewById(rootView, id);
      if (givPhoto == null) {
        break missingId;
      }

      // Casting the root to LinearLayout means a layout with any other root type fails here with
      // ClassCastException.
      return new DialogLoadingBinding((LinearLayout) rootView, givPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
