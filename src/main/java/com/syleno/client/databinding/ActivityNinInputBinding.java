/*
 * Holds typed references to the five children of activity_nin_input, among them a UsualEditText
 * and three TextViews. The inflate overloads create the tree and hand it to bind, which checks
 * each child in a fixed order. The private constructor runs only after all five are found, so
 * every public field is non-null once a binding exists.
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

public final class ActivityNinInputBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout, so a layout topped by another class fails with a
   * ClassCastException rather than the missing-view error.
   */
  private final RelativeLayout rootView;

  public final UsualEditText etNin;

  public final TopView topView;

  public final TextView tvNext;

  public final TextView tvNinInputTip;

  public final TextView tvSetPwdSms;

  private ActivityNinInputBinding(RelativeLayout rootView, UsualEditText etNin,
      TopView topView, TextView tvNext, TextView tvNinInputTip,
      TextView tvSetPwdSms) {
    this.rootView = rootView;
    this.etNin = etNin;
    this.topView = topView;
    this.tvNext = tvNext;
    this.tvNinInputTip = tvNinInputTip;
    this.tvSetPwdSms = tvSetPwdSms;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityNinInputBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNinInputBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and a non-null parent only supplies layout params. When
    // attachToParent is true the explicit addView attaches the root, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_nin_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNinInputBinding bind(View rootView) {
    // Looks up every required child; on the first missing one, reports its resource name.
    int id;
    missingId: {
      id = R.id.et_nin;
      UsualEditText etNin = (UsualEditText) ViewBindings.findChildViewById(rootView, id);
      if (etNin == null) {
        break missingId;
      }

      // The id must be topView in camel case; a layout that declares top_view instead would not
      // match, and bind would throw.
      id = R.id.topView;
      TopView topView = (TopView) ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_nin_input_tip;
      TextView tvNinInputTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNinInputTip == null) {
        break missingId;
      }

      id = R.id.tv_set_pwd_sms;
      TextView tvSetPwdSms = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSetPwdSms == null) {
        break missingId;
      }

      return new ActivityNinInputBinding((RelativeLayout) rootView, etNin, topView, tvNext,
          tvNinInputTip, tvSetPwdSms);
    }
    // Reached only through a break, so id is the first missing one in lookup order.
    // getResourceName renders it as package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
