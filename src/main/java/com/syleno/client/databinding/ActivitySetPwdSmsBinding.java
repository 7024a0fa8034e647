/*
 * Binds the four required views of activity_set_pwd_sms to final fields: a UsualEditText, a
 * TopView and two text views. inflate builds the tree, optionally attaches it, and hands it to
 * bind. bind checks each id in turn and constructs the object only when none is missing; otherwise
 * it throws with the missing view's resource name.
 */
package com.syleno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syleno.client.R;
import com.syleno.lib_common.widget.TopView;
import com.syleno.lib_common.widget.UsualEditText;

public final class ActivitySetPwdSmsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UsualEditText etVerifycode;

  @NonNull
  public final TopView topView;

  @NonNull
  public final TextView tvLoginOtpTitle;

  @NonNull
  public final TextView tvNext;

  private ActivitySetPwdSmsBinding(@NonNull RelativeLayout rootView,
      @NonNull UsualEditText etVerifycode, @NonNull TopView topView,
      @NonNull TextView tvLoginOtpTitle, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.etVerifycode = etVerifycode;
    this.topView = topView;
    this.tvLoginOtpTitle = tvLoginOtpTitle;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPwdSmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes have no parent to size against and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPwdSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The add below runs only on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_set_pwd_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPwdSmsBinding bind(@NonNull View rootView) {
    int id;
    // Each break jumps out of this block to the error path with id still set to the failed
    // lookup's id, so the message names that view.
    missingId: {
      id = R.id.et_verifycode;
      UsualEditText etVerifycode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifycode == null) {
        break missingId;
      }

      id = R.id.top_view;
      TopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_login_otp_title;
      TextView tvLoginOtpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginOtpTitle == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      // Example: if et_verifycode, top_view and tv_login_otp_title are present but tv_next is
      // missing, id ends as R.id.tv_next and the exception names it.
      if (tvNext == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null. The root cast expects a
      // RelativeLayout.
      return new ActivitySetPwdSmsBinding((RelativeLayout) rootView, etVerifycode, topView,
          tvLoginOtpTitle, tvNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
