/*
 * Binds activity_home, whose LinearLayout root holds a FrameLayout container and an included
 * section with its own binding class. bind finds both by id. It then binds the included section
 * through LayoutHomeBottomBinding.bind, so callers reach that section's views through a nested
 * binding instead of a raw view.
 */
package com.syleno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syleno.client.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  /**
   * Stores the nested binding, not a View. The included section's views are reached through this
   * object.
   */
  @NonNull
  public final LayoutHomeBottomBinding llHomeBottom;

  private ActivityHomeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContainer,
      @NonNull LayoutHomeBottomBinding llHomeBottom) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.llHomeBottom = llHomeBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ll_home_bottom;
      // Looked up as a plain View because only its presence matters here. Its own children are
      // resolved by the nested bind on the next step.
      View llHomeBottom = ViewBindings.findChildViewById(rootView, id);
      if (llHomeBottom == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null. Any exception it
      // throws passes out of this method uncaught.
      LayoutHomeBottomBinding binding_llHomeBottom = LayoutHomeBottomBinding.bind(llHomeBottom);

      // The root cast fails with ClassCastException unless activity_home's root is a LinearLayout.
      return new ActivityHomeBinding((LinearLayout) rootView, flContainer, binding_llHomeBottom);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
