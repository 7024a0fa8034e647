/*
 * Binds the repay-now row layout: a check image, a content LinearLayout, five TextViews and the
 * RelativeLayout root, which is also exposed as rlRoot. bind finds the seven children in order,
 * aborting with an exception that names the first absent id. It takes rlRoot directly from the
 * passed view rather than searching for it. inflate supplies that view from the layout and
 * optionally adds it to a parent first.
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

import com.syleno.client.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerRepayNowItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRepayNowItemCheck;

  @NonNull
  public final LinearLayout llRepayNowItemContent;

  /**
   * Refers to the same object as rootView and getRoot(), so changes made through either reach one
   * view.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvItemDueDate;

  @NonNull
  public final TextView tvItemDueDateLabel;

  @NonNull
  public final TextView tvItemRepayAmount;

  @NonNull
  public final TextView tvItemRepayAmountLabel;

  @NonNull
  public final TextView tvItemRepayAmountOriginal;

  /**
   * Parameter order must match the argument order in bind; rlRoot and rootView receive the same
   * object.
   */
  private RecyclerRepayNowItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivRepayNowItemCheck, @NonNull LinearLayout llRepayNowItemContent,
      @NonNull RelativeLayout rlRoot, @NonNull TextView tvItemDueDate,
      @NonNull TextView tvItemDueDateLabel, @NonNull TextView tvItemRepayAmount,
      @NonNull TextView tvItemRepayAmountLabel, @NonNull TextView tvItemRepayAmountOriginal) {
    this.rootView = rootView;
    this.ivRepayNowItemCheck = ivRepayNowItemCheck;
    this.llRepayNowItemContent = llRepayNowItemContent;
    this.rlRoot = rlRoot;
    this.tvItemDueDate = tvItemDueDate;
    this.tvItemDueDateLabel = tvItemDueDateLabel;
    this.tvItemRepayAmount = tvItemRepayAmount;
    this.tvItemRepayAmountLabel = tvItemRepayAmountLabel;
    this.tvItemRepayAmountOriginal = tvItemRepayAmountOriginal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerRepayNowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerRepayNowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned root is the layout's own RelativeLayout, which the
    // rlRoot cast in bind relies on.
    View root = inflater.inflate(R.layout.recycler_repay_now_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerRepayNowItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which names it in the error.
    int id;
    // The rlRoot step sets no id and has no null check, so a break can never report rl_root; only
    // the seven searched children can appear in the message.
    missingId: {
      id = R.id.iv_repay_now_item_check;
      ImageView ivRepayNowItemCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRepayNowItemCheck == null) {
        break missingId;
      }

      id = R.id.ll_repay_now_item_content;
      LinearLayout llRepayNowItemContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llRepayNowItemContent == null) {
        break missingId;
      }

      // The layout's root itself carries the rl_root id.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      // id was last set to ll_repay_now_item_content and is overwritten here before the next
      // lookup, so a failure names this view.
      id = R.id.tv_item_due_date;
      TextView tvItemDueDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemDueDate == null) {
        break missingId;
      }

      id = R.id.tv_item_due_date_label;
      TextView tvItemDueDateLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemDueDateLabel == null) {
        break missingId;
      }

      id = R.id.tv_item_repay_amount;
      TextView tvItemRepayAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemRepayAmount == null) {
        break missingId;
      }

      id = R.id.tv_item_repay_amount_label;
      TextView tvItemRepayAmountLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemRepayAmountLabel == null) {
        break missingId;
      }

      // If this view is missing but the others are present, id is
      // R.id.tv_item_repay_amount_original at the break and the message names it.
      id = R.id.tv_item_repay_amount_original;
      TextView tvItemRepayAmountOriginal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItemRepayAmountOriginal == null) {
        break missingId;
      }

      // The same cast already succeeded for rlRoot, so it cannot fail here.
      return new RecyclerRepayNowItemBinding((RelativeLayout) rootView, ivRepayNowItemCheck,
          llRepayNowItemContent, rlRoot, tvItemDueDate, tvItemDueDateLabel, tvItemRepayAmount,
          tvItemRepayAmountLabel, tvItemRepayAmountOriginal);
    }
    // Only reached via a break from one of the seven lookups; a root of the wrong class fails
    // earlier, at the rlRoot cast.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
