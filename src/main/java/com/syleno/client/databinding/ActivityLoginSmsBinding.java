/*
 * Binds activity_login_sms, a layout with a RelativeLayout root and six required children: a
 * UsualEditText, an ImageView, a LinearLayout, a RelativeLayout and two TextViews. inflate builds
 * the tree and passes it to bind. bind resolves the children in order and constructs the holder
 * only when all six exist. Any missing child ends in a NullPointerException naming its resource. A
 * non-RelativeLayout root ends in a ClassCastException.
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
import com.syleno.lib_common.widget.UsualEditText;

public final class ActivityLoginSmsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The declared class must match the layout's view class, because findChildViewById casts its
   * result to this type without checking.
   */
  @NonNull
  public final UsualEditText etVerifycode;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvPwdLogin;

  @NonNull
  public final TextView tvSmsLogin;

  /**
   * Arguments arrive in the order bind found them. Both tvPwdLogin and tvSmsLogin are TextViews,
   * so swapping them in a call would compile but bind the wrong views.
   */
  private ActivityLoginSmsBinding(@NonNull RelativeLayout rootView,
      @NonNull UsualEditText etVerifycode, @NonNull ImageView ivBack, @NonNull LinearLayout llBack,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvPwdLogin, @NonNull TextView tvSmsLogin) {
    this.rootView = rootView;
    this.etVerifycode = etVerifycode;
    this.ivBack = ivBack;
    this.llBack = llBack;
    this.rlTop = rlTop;
    this.tvPwdLogin = tvPwdLogin;
    this.tvSmsLogin = tvSmsLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginSmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginSmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the optional addView below is the only place the view joins
    // parent.
    View root = inflater.inflate(R.layout.activity_login_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginSmsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id before searching. A break from any of the six checks leaves the block
      // with that id.
      id = R.id.et_verifycode;
      UsualEditText etVerifycode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifycode == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = ViewBindings.findChildViewById(rootView, id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.tv_pwd_login;
      TextView tvPwdLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdLogin == null) {
        break missingId;
      }

      id = R.id.tv_sms_login;
      TextView tvSmsLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsLogin == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast then requires the root to be a
      // RelativeLayout.
      return new ActivityLoginSmsBinding((RelativeLayout) rootView, etVerifycode, ivBack, llBack,
          rlTop, tvPwdLogin, tvSmsLogin);
    }
    // Example: if et_verifycode is found but rl_top is not, the message names rl_top, and
    // tv_pwd_login and tv_sms_login are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
