/*
 * Binds eight views of activity_phone_input to public final fields: a UsualEditText for the
 * number, a RelativeLayout option row, a TopView and several TextViews. Control flows from either
 * inflate overload into bind, or straight into bind for a tree inflated elsewhere. bind finds,
 * casts and checks each child in turn, and it calls the private constructor only when all eight
 * exist. The object holds nothing beyond these references and the root.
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

/**
 * Phone Number Input Page
 */
public final class ActivityPhoneInputBinding implements ViewBinding {
  /**
   * Exposed by getRoot as RelativeLayout; bind casts the root to that class, so any other root
   * class raises a ClassCastException.
   */
  private final RelativeLayout rootView;

  public final UsualEditText etPhoneNumber;

  public final RelativeLayout rlLanguageOption;

  public final TopView topView;

  public final TextView tvLanguage;

  public final TextView tvLoginAppVersion;

  public final TextView tvNext;

  public final TextView tvPhoneNumberErrTip;

  public final TextView tvTitle;

  private ActivityPhoneInputBinding(RelativeLayout rootView,
      UsualEditText etPhoneNumber, RelativeLayout rlLanguageOption,
      TopView topView, TextView tvLanguage, TextView tvLoginAppVersion,
      TextView tvNext, TextView tvPhoneNumberErrTip,
      TextView tvTitle) {
    this.rootView = rootView;
    this.etPhoneNumber = etPhoneNumber;
    this.rlLanguageOption = rlLanguageOption;
    this.topView = topView;
    this.tvLanguage = tvLanguage;
    this.tvLoginAppVersion = tvLoginAppVersion;
    this.tvNext = tvNext;
    this.tvPhoneNumberErrTip = tvPhoneNumberErrTip;
    this.tvTitle = tvTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityPhoneInputBinding inflate(LayoutInflater inflater) {
    // Uses no parent and no attachment, so the caller must place getRoot into a window or
    // container itself.
    return inflate(inflater, null, false);
  }

  public static ActivityPhoneInputBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent contributes only layout params here, since attachToRoot is always false. The
    // addView below does the attaching, and with attachToParent true a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_phone_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPhoneInputBinding bind(View rootView) {
    // Looks up every required child; on the first missing one, reports its resource name.
    int id;
    // The first failed lookup ends the block with id still set. For example, if the first five ids
    // are found but tv_next is absent, the sixth check breaks out with id equal to R.id.tv_next.
    // The lookups for tv_phone_number_err_tip and tv_title are then skipped.
    missingId: {
      id = R.id.et_phone_number;
      // Each cast assumes the view under this id has the field's class. A view of another class
      // under the same id throws a ClassCastException instead of being reported as missing.
      UsualEditText etPhoneNumber = (UsualEditText) ViewBindings.findChildViewById(rootView, id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.rl_language_option;
      RelativeLayout rlLanguageOption = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlLanguageOption == null) {
        break missingId;
      }

      id = R.id.top_view;
      TopView topView = (TopView) ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView tvLanguage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_login_app_version;
      TextView tvLoginAppVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoginAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_phone_number_err_tip;
      TextView tvPhoneNumberErrTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumberErrTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityPhoneInputBinding((RelativeLayout) rootView, etPhoneNumber,
          rlLanguageOption, topView, tvLanguage, tvLoginAppVersion, tvNext, tvPhoneNumberErrTip,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name in package:type/entry form, which identifies the
    // missing id without looking up its numeric value.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
