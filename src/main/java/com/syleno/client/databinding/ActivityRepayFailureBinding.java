/*
 * Binds four views of activity_repay_failure: an ImageView, a TopView and two TextViews. Inflation
 * always goes through bind, which finds each child by id and throws on the first missing one. bind
 * creates the binding through the private constructor only when all four are found.
 */
package com.syleno.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syleno.client.R;
import com.syleno.lib_common.widget.TopView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityRepayFailureBinding implements ViewBinding {
  /**
   * Declared as RelativeLayout because bind casts the root to it; any other root class throws a
   * ClassCastException.
   */
  private final RelativeLayout rootView;

  public final ImageView animationView;

  public final TopView topView;

  public final TextView tvFailureFlag;

  public final TextView tvWarmTip;

  private ActivityRepayFailureBinding(RelativeLayout rootView,
      ImageView animationView, TopView topView,
      TextView tvFailureFlag, TextView tvWarmTip) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.topView = topView;
    this.tvFailureFlag = tvFailureFlag;
    this.tvWarmTip = tvWarmTip;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityRepayFailureBinding inflate(LayoutInflater inflater) {
    // A null parent with no attachment leaves the root unattached until the caller places it.
    return inflate(inflater, null, false);
  }

  public static ActivityRepayFailureBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, since attachToRoot is always false. addView below
    // attaches when asked and then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_repay_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityRepayFailureBinding bind(View rootView) {
    // Looks up every required child; on the first missing one, reports its resource name.
    int id;
    // Order matters for the error text. With animation_view present and both tv_failure_flag and
    // tv_warm_tip missing, the third check breaks out with id equal to R.id.tv_failure_flag, and
    // tv_warm_tip is never looked up.
    missingId: {
      id = R.id.animation_view;
      ImageView animationView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.top_view;
      TopView topView = (TopView) ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_failure_flag;
      TextView tvFailureFlag = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFailureFlag == null) {
        break missingId;
      }

      id = R.id.tv_warm_tip;
      TextView tvWarmTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWarmTip == null) {
        break missingId;
      }

      return new ActivityRepayFailureBinding((RelativeLayout) rootView, animationView, topView,
          tvFailureFlag, tvWarmTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means inflate and bind either return a full binding or fail; neither returns
    // null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
