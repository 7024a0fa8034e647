/*
 * Holds typed references to the six required views of the activity_set_pwd layout: the btnFinish
 * text view, two UsualEditText inputs, two more text views and a TopView. Both inflate methods
 * funnel into bind, which looks up each view by id. It builds the object only when all six are
 * found; otherwise it throws, naming the first id that was missing.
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

public final class ActivitySetPwdBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnFinish;

  @NonNull
  public final UsualEditText setPwdInput;

  @NonNull
  public final UsualEditText setPwdReInput;

  @NonNull
  public final TextView setPwdTip;

  @NonNull
  public final TextView setPwdTitle;

  @NonNull
  public final TopView topView;

  private ActivitySetPwdBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnFinish,
      @NonNull UsualEditText setPwdInput, @NonNull UsualEditText setPwdReInput,
      @NonNull TextView setPwdTip, @NonNull TextView setPwdTitle, @NonNull TopView topView) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.setPwdInput = setPwdInput;
    this.setPwdReInput = setPwdReInput;
    this.setPwdTip = setPwdTip;
    this.setPwdTitle = setPwdTitle;
    this.topView = topView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root's layout params come from parent when one is given. Attaching is left to the check
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_set_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPwdBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and the first null ends the search. When several ids are
    // missing, only the earliest is reported.
    missingId: {
      id = R.id.btn_finish;
      TextView btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.set_pwd_input;
      UsualEditText setPwdInput = ViewBindings.findChildViewById(rootView, id);
      if (setPwdInput == null) {
        break missingId;
      }

      id = R.id.set_pwd_re_input;
      UsualEditText setPwdReInput = ViewBindings.findChildViewById(rootView, id);
      if (setPwdReInput == null) {
        break missingId;
      }

      id = R.id.set_pwd_tip;
      TextView setPwdTip = ViewBindings.findChildViewById(rootView, id);
      if (setPwdTip == null) {
        break missingId;
      }

      id = R.id.set_pwd_title;
      TextView setPwdTitle = ViewBindings.findChildViewById(rootView, id);
      if (setPwdTitle == null) {
        break missingId;
      }

      // Example: top_view is looked up last here, so a layout lacking both set_pwd_tip and
      // top_view reports set_pwd_tip.
      id = R.id.top_view;
      TopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout, or a ClassCastException
      // is thrown here.
      return new ActivitySetPwdBinding((RelativeLayout) rootView, btnFinish, setPwdInput,
          setPwdReInput, setPwdTip, setPwdTitle, topView);
    }
    // Runs only after a break. At that point id holds the failed lookup's id, which is turned into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
