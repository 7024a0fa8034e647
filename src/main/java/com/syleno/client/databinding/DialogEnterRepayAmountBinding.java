/*
 * Binds the repay amount entry dialog layout, whose root is a LinearLayout, to fields for its
 * amount input and its error tip, title and repay button texts. inflate creates the tree and
 * passes it to bind, and bind can also wrap a root inflated elsewhere. bind checks the four ids in
 * order. It either returns a fully populated binding or throws, naming the first id it could not
 * find.
 */
package com.syleno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syleno.client.R;
import com.syleno.lib_common.widget.MaterialEditText;

public final class DialogEnterRepayAmountBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the root to that type, and getRoot returns it with the
   * same narrower type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialEditText etAmount;

  @NonNull
  public final TextView tvEnterAmountErrorTip;

  @NonNull
  public final TextView tvEnterAmountTitle;

  @NonNull
  public final TextView tvRepayNow;

  private DialogEnterRepayAmountBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialEditText etAmount, @NonNull TextView tvEnterAmountErrorTip,
      @NonNull TextView tvEnterAmountTitle, @NonNull TextView tvRepayNow) {
    this.rootView = rootView;
    this.etAmount = etAmount;
    this.tvEnterAmountErrorTip = tvEnterAmountErrorTip;
    this.tvEnterAmountTitle = tvEnterAmountTitle;
    this.tvRepayNow = tvRepayNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnterRepayAmountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnterRepayAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attaching false gives the root the parent's layout params without adding
    // it. addView then adds the root only when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_enter_repay_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnterRepayAmountBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.et_amount;
      // findChildViewById's generic result is inferred as MaterialEditText here, so a view with
      // this id of another class fails with ClassCastException at this assignment.
      MaterialEditText etAmount = ViewBindings.findChildViewById(rootView, id);
      if (etAmount == null) {
        break missingId;
      }

      id = R.id.tv_enter_amount_error_tip;
      TextView tvEnterAmountErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterAmountErrorTip == null) {
        break missingId;
      }

      id = R.id.tv_enter_amount_title;
      TextView tvEnterAmountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_repay_now;
      TextView tvRepayNow = ViewBindings.findChildViewById(rootView, id);
      if (tvRepayNow == null) {
        break missingId;
      }

      return new DialogEnterRepayAmountBinding((LinearLayout) rootView, etAmount,
          tvEnterAmountErrorTip, tvEnterAmountTitle, tvRepayNow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
