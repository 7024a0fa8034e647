/*
 * Binds activity_login_pwd, whose root is a RelativeLayout, so getRoot and the cast in bind use
 * that type. Seven children are required: a UsualEditText, an ImageView, a LinearLayout, a
 * RelativeLayout and three TextViews. inflate inflates the layout and delegates to bind. bind
 * checks each id in turn, and the private constructor stores all of them once, so the holder's
 * fields never change afterwards.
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

public final class ActivityLoginPwdBinding implements ViewBinding {
  /**
   * The tree root itself. rlTop is a separate RelativeLayout found by id under this root.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Must be a UsualEditText or a subclass in the layout. The generic lookup's cast fails at
   * assignment otherwise.
   */
  @NonNull
  public final UsualEditText etLoginPwd;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final TextView tvForgetPwd;

  @NonNull
  public final TextView tvPwdLogin;

  @NonNull
  public final TextView tvSmsLogin;

  private ActivityLoginPwdBinding(@NonNull RelativeLayout rootView,
      @NonNull UsualEditText etLoginPwd, @NonNull ImageView ivBack, @NonNull LinearLayout llBack,
      @NonNull RelativeLayout rlTop, @NonNull TextView tvForgetPwd, @NonNull TextView tvPwdLogin,
      @NonNull TextView tvSmsLogin) {
    this.rootView = rootView;
    this.etLoginPwd = etLoginPwd;
    this.ivBack = ivBack;
    this.llBack = llBack;
    this.rlTop = rlTop;
    this.tvForgetPwd = tvForgetPwd;
    this.tvPwdLogin = tvPwdLogin;
    this.tvSmsLogin = tvSmsLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout parameters from any container and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Whether the view gets attached is decided only by the
    // check below.
    View root = inflater.inflate(R.layout.activity_login_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginPwdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first of seven lookups. Each sets id first, so a break carries the failing id out of
      // the block.
      id = R.id.et_login_pwd;
      UsualEditText etLoginPwd = ViewBindings.findChildViewById(rootView, id);
      if (etLoginPwd == null) {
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

      id = R.id.tv_forget_pwd;
      TextView tvForgetPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPwd == null) {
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

      // The root is cast to RelativeLayout. If the layout's root were a LinearLayout, this would
      // throw ClassCastException despite all children being present.
      return new ActivityLoginPwdBinding((RelativeLayout) rootView, etLoginPwd, ivBack, llBack,
          rlTop, tvForgetPwd, tvPwdLogin, tvSmsLogin);
    }
    // Example: with et_login_pwd and iv_back present but ll_back absent, id is R.id.ll_back here
    // and the message names it. The later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
