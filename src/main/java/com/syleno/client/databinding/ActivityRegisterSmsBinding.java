/*
 * Binds three views of activity_register_sms: a UsualEditText, a TopView and a TextView. Either
 * inflate overload builds the tree and calls bind. bind resolves the three children in order and
 * constructs the binding only if all are present, so every field is non-null on a returned
 * instance.
 */
package com.syleno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syleno.client.R;
import com.syleno.lib_common.widget.TopView;
import com.syleno.lib_common.widget.UsualEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityRegisterSmsBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so a layout with a different root class throws a
   * ClassCastException.
   */
  private final RelativeLayout rootView;

  public final UsualEditText etVerifycode;

  public final TopView topView;

  public final TextView tvSmsRegister;

  private ActivityRegisterSmsBinding(RelativeLayout rootView,
      UsualEditText etVerifycode, TopView topView,
      TextView tvSmsRegister) {
    this.rootView = rootView;
    this.etVerifycode = etVerifycode;
    this.topView = topView;
    this.tvSmsRegister = tvSmsRegister;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityRegisterSmsBinding inflate(LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  public static ActivityRegisterSmsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and the parent only supplies layout params. When attachToParent is
    // true, addView attaches the root and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_register_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityRegisterSmsBinding bind(View rootView) {
    // Looks up every required child; on the first missing one, reports its resource name.
    int id;
    // If et_verifycode is missing, the block exits at the first check with id equal to
    // R.id.et_verifycode. The top_view and tv_sms_register lookups are then skipped.
    missingId: {
      id = R.id.et_verifycode;
      UsualEditText etVerifycode = (UsualEditText) ViewBindings.findChildViewById(rootView, id);
      if (etVerifycode == null) {
        break missingId;
      }

      id = R.id.top_view;
      TopView topView = (TopView) ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_sms_register;
      TextView tvSmsRegister = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSmsRegister == null) {
        break missingId;
      }

      return new ActivityRegisterSmsBinding((RelativeLayout) rootView, etVerifycode, topView,
          tvSmsRegister);
    }
    // getResourceName turns the failing id into package:type/entry text, and the
    // NullPointerException carries it as the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
