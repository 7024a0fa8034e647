/*
 * Gives typed references to the views of the fragment_main layout. inflate creates the view tree
 * and passes it to bind. bind looks up each id in a fixed order and stops at the first absent one.
 * Otherwise it hands every view to the private constructor, which only stores them. Callers then
 * reach the tree through getRoot and the views through the public final fields, which never change
 * after construction.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syleno.client.R;
import com.syleno.lib_common.widget.PasteEditText;
import com.syleno.lib_common.widget.TopView;

/**
 * Binds the views of the fragment_main layout (the home loan tab); the root must be a
 * RelativeLayout and all 44 listed views must be present, or bind throws.
 */
public final class FragmentMainBinding implements ViewBinding {
  /**
   * The layout's root, cast in bind and exposed only through getRoot; every other field is one of
   * its descendants.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the lib_common PasteEditText rather than a framework EditText, so the layout must use
   * that widget at et_days_current_should_pay_days.
   */
  @NonNull
  public final PasteEditText etDaysCurrentShouldPayDays;

  /**
   * This and the other ImageView fields accept an ImageView or any subclass at their ids; bind
   * checks nothing beyond presence and type.
   */
  @NonNull
  public final ImageView ivAllTerm;

  /**
   * One of nine LinearLayout fields, all matched by snake_case ids such as ll_all_term; a layout
   * variant that drops any of them makes every bind of it throw.
   */
  @NonNull
  public final LinearLayout llAllTerm;

  @NonNull
  public final LinearLayout llDaysLoanDays;

  @NonNull
  public final LinearLayout llDaysLoanDetail;

  @NonNull
  public final LinearLayout llDaysLoanStatus;

  @NonNull
  public final LinearLayout llDaysNextShouldPayDate;

  @NonNull
  public final LinearLayout llDaysPaidAmount;

  @NonNull
  public final LinearLayout llDaysPaidDays;

  @NonNull
  public final LinearLayout llDaysRepaymentTips;

  /**
   * Stored as found; the binding sets no adapter or layout manager, so the code that uses it must.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * One of six RelativeLayout fields besides the root; each still goes through the same generic
   * cast in bind.
   */
  @NonNull
  public final RelativeLayout rlBottomRepayInfo;

  @NonNull
  public final RelativeLayout rlLoanDetail;

  /**
   * The lib_common TopView found at top_view; the view class in the layout must be TopView or a
   * subclass.
   */
  @NonNull
  public final TopView topView;

  /**
   * First of 21 TextView fields; any TextView subclass, a Button for instance, also satisfies the
   * lookup at its id.
   */
  @NonNull
  public final TextView tvDaysCurrentLoanStatusFlag;

  @NonNull
  public final TextView tvDaysCurrentShouldPayAmount;

  @NonNull
  public final TextView tvDaysCurrentShouldPayAmountFlag;

  @NonNull
  public final TextView tvDaysCurrentShouldPayAmountUnitFlag;

  @NonNull
  public final TextView tvDaysCurrentShouldPayDaysFlag;

  @NonNull
  public final TextView tvDaysDetails;

  @NonNull
  public final TextView tvDaysLoanDays;

  @NonNull
  public final TextView tvDaysModify;

  @NonNull
  public final TextView tvDaysModifyTips;

  @NonNull
  public final TextView tvDaysNextShouldPayDate;

  @NonNull
  public final TextView tvDaysNextShouldPayDateAfter;

  @NonNull
  public final TextView tvDaysPaidAmount;

  @NonNull
  public final TextView tvDaysPaidDays;

  @NonNull
  public final TextView tvDaysPayNow;

  @NonNull
  public final TextView tvDaysRepaymentTips;

  @NonNull
  public final TextView tvDaysStatus;

  @NonNull
  public final TextView tvEnterRepayAmount;

  @NonNull
  public final TextView tvRepayNow;

  @NonNull
  public final TextView tvTotalRepayAmount;

  @NonNull
  public final TextView tvTotalRepayLabel;

  /**
   * Typed as plain View, so any view class at view_days_repay_line passes and no cast can fail for
   * it.
   */
  @NonNull
  public final View viewDaysRepayLine;

  /**
   * This and the eight fields after it are looked up last in bind and assigned last in the
   * constructor.
   */
  @NonNull
  public final ImageView ivCustomerService;

  @NonNull
  public final ImageView ivLoanHistory;

  @NonNull
  public final LinearLayout llOrderCompletedTips;

  @NonNull
  public final RelativeLayout rlCurrentInstallment;

  @NonNull
  public final RelativeLayout rlHowToPay;

  @NonNull
  public final RelativeLayout rlNoCurrentInstallment;

  @NonNull
  public final RelativeLayout rlOrderComplete;

  /**
   * Its id is written in camel case, R.id.swipeRefresh, unlike the snake_case ids of every other
   * field here.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvCompleteOrder;

  /**
   * Private, so instances come only from bind, which has already rejected nulls; values are
   * assigned without checks. With 21 TextView and 9 LinearLayout parameters, a swapped pair would
   * still compile and wire the wrong views, so the argument order in bind must match this list
   * exactly.
   */
  private FragmentMainBinding(@NonNull RelativeLayout rootView,
      @NonNull PasteEditText etDaysCurrentShouldPayDays, @NonNull ImageView ivAllTerm,
      @NonNull LinearLayout llAllTerm, @NonNull LinearLayout llDaysLoanDays,
      @NonNull LinearLayout llDaysLoanDetail, @NonNull LinearLayout llDaysLoanStatus,
      @NonNull LinearLayout llDaysNextShouldPayDate, @NonNull LinearLayout llDaysPaidAmount,
      @NonNull LinearLayout llDaysPaidDays, @NonNull LinearLayout llDaysRepaymentTips,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlBottomRepayInfo,
      @NonNull RelativeLayout rlLoanDetail, @NonNull TopView topView,
      @NonNull TextView tvDaysCurrentLoanStatusFlag, @NonNull TextView tvDaysCurrentShouldPayAmount,
      @NonNull TextView tvDaysCurrentShouldPayAmountFlag,
      @NonNull TextView tvDaysCurrentShouldPayAmountUnitFlag,
      @NonNull TextView tvDaysCurrentShouldPayDaysFlag, @NonNull TextView tvDaysDetails,
      @NonNull TextView tvDaysLoanDays, @NonNull TextView tvDaysModify,
      @NonNull TextView tvDaysModifyTips, @NonNull TextView tvDaysNextShouldPayDate,
      @NonNull TextView tvDaysNextShouldPayDateAfter, @NonNull TextView tvDaysPaidAmount,
      @NonNull TextView tvDaysPaidDays, @NonNull TextView tvDaysPayNow,
      @NonNull TextView tvDaysRepaymentTips, @NonNull TextView tvDaysStatus,
      @NonNull TextView tvEnterRepayAmount, @NonNull TextView tvRepayNow,
      @NonNull TextView tvTotalRepayAmount, @NonNull TextView tvTotalRepayLabel,
      @NonNull View viewDaysRepayLine, @NonNull ImageView ivCustomerService, @NonNull ImageView ivLoanHistory, @NonNull LinearLayout llOrderCompletedTips, @NonNull RelativeLayout rlCurrentInstallment, @NonNull RelativeLayout rlHowToPay, @NonNull RelativeLayout rlNoCurrentInstallment, @NonNull RelativeLayout rlOrderComplete, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView tvCompleteOrder) {
    // The root comes first, then each view in parameter order; nothing here touches the views
    // themselves.
    this.rootView = rootView;
    this.etDaysCurrentShouldPayDays = etDaysCurrentShouldPayDays;
    this.ivAllTerm = ivAllTerm;
    this.llAllTerm = llAllTerm;
    this.llDaysLoanDays = llDaysLoanDays;
    this.llDaysLoanDetail = llDaysLoanDetail;
    this.llDaysLoanStatus = llDaysLoanStatus;
    this.llDaysNextShouldPayDate = llDaysNextShouldPayDate;
    this.llDaysPaidAmount = llDaysPaidAmount;
    this.llDaysPaidDays = llDaysPaidDays;
    this.llDaysRepaymentTips = llDaysRepaymentTips;
    this.recyclerView = recyclerView;
    this.rlBottomRepayInfo = rlBottomRepayInfo;
    this.rlLoanDetail = rlLoanDetail;
    this.topView = topView;
    this.tvDaysCurrentLoanStatusFlag = tvDaysCurrentLoanStatusFlag;
    this.tvDaysCurrentShouldPayAmount = tvDaysCurrentShouldPayAmount;
    this.tvDaysCurrentShouldPayAmountFlag = tvDaysCurrentShouldPayAmountFlag;
    this.tvDaysCurrentShouldPayAmountUnitFlag = tvDaysCurrentShouldPayAmountUnitFlag;
    this.tvDaysCurrentShouldPayDaysFlag = tvDaysCurrentShouldPayDaysFlag;
    this.tvDaysDetails = tvDaysDetails;
    this.tvDaysLoanDays = tvDaysLoanDays;
    this.tvDaysModify = tvDaysModify;
    this.tvDaysModifyTips = tvDaysModifyTips;
    this.tvDaysNextShouldPayDate = tvDaysNextShouldPayDate;
    this.tvDaysNextShouldPayDateAfter = tvDaysNextShouldPayDateAfter;
    this.tvDaysPaidAmount = tvDaysPaidAmount;
    this.tvDaysPaidDays = tvDaysPaidDays;
    this.tvDaysPayNow = tvDaysPayNow;
    this.tvDaysRepaymentTips = tvDaysRepaymentTips;
    this.tvDaysStatus = tvDaysStatus;
    this.tvEnterRepayAmount = tvEnterRepayAmount;
    this.tvRepayNow = tvRepayNow;
    this.tvTotalRepayAmount = tvTotalRepayAmount;
    this.tvTotalRepayLabel = tvTotalRepayLabel;
    this.viewDaysRepayLine = viewDaysRepayLine;
    this.ivCustomerService = ivCustomerService;
    this.ivLoanHistory = ivLoanHistory;
    this.llOrderCompletedTips = llOrderCompletedTips;
    this.rlCurrentInstallment = rlCurrentInstallment;
    this.rlHowToPay = rlHowToPay;
    this.rlNoCurrentInstallment = rlNoCurrentInstallment;
    this.rlOrderComplete = rlOrderComplete;
    this.swipeRefresh = swipeRefresh;
    this.tvCompleteOrder = tvCompleteOrder;
  }

  /**
   * Returns the same root on every call; the RelativeLayout return type narrows the View that
   * ViewBinding declares.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's own layout_width and layout_height attributes are not
   * turned into LayoutParams; the three-argument form with a parent is needed when they matter.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; when given, it is passed to the inflater
   * even without attaching, so the root gets LayoutParams that suit that parent.
   */
  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself; with true, LayoutInflater would
    // return the parent, which bind could not use.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      // Adds the root as the parent's last child; a null parent reaching this line throws
      // NullPointerException.
      parent.addView(root);
    }
    // If bind throws, the root has already been added to parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Works on any view tree inflated from fragment_main, not only one from inflate. Every lookup
   * runs before the root is cast, so a wrong root type with every child present throws
   * ClassCastException at the return, while a missing child throws first.
   */
  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // id holds the current lookup so a missing view can be named in the exception.
    int id;
    // Each failed check breaks to the code after this block; the block's only other exit is the
    // return, so that code runs just for a missing view.
    missingId: {
      // findChildViewById searches the root's children and their subtrees, not the root itself,
      // and returns null if the root is not a ViewGroup; if two children hold the same id, the
      // earlier child's subtree wins.
      id = R.id.et_days_current_should_pay_days;
      // The lookup method is generic, so the cast to PasteEditText happens in this assignment and
      // a view of another class throws ClassCastException here, not the missing-view exception.
      PasteEditText etDaysCurrentShouldPayDays = ViewBindings.findChildViewById(rootView, id);
      if (etDaysCurrentShouldPayDays == null) {
        break missingId;
      }

      id = R.id.iv_all_term;
      ImageView ivAllTerm = ViewBindings.findChildViewById(rootView, id);
      if (ivAllTerm == null) {
        break missingId;
      }

      id = R.id.ll_all_term;
      LinearLayout llAllTerm = ViewBindings.findChildViewById(rootView, id);
      if (llAllTerm == null) {
        break missingId;
      }

      // The ll_days_* lookups run in the order their fields are declared; the first absent one
      // decides which id the exception names.
      id = R.id.ll_days_loan_days;
      LinearLayout llDaysLoanDays = ViewBindings.findChildViewById(rootView, id);
      if (llDaysLoanDays == null) {
        break missingId;
      }

      id = R.id.ll_days_loan_detail;
      LinearLayout llDaysLoanDetail = ViewBindings.findChildViewById(rootView, id);
      if (llDaysLoanDetail == null) {
        break missingId;
      }

      id = R.id.ll_days_loan_status;
      LinearLayout llDaysLoanStatus = ViewBindings.findChildViewById(rootView, id);
      if (llDaysLoanStatus == null) {
        break missingId;
      }

      id = R.id.ll_days_next_should_pay_date;
      LinearLayout llDaysNextShouldPayDate = ViewBindings.findChildViewById(rootView, id);
      if (llDaysNextShouldPayDate == null) {
        break missingId;
      }

      id = R.id.ll_days_paid_amount;
      LinearLayout llDaysPaidAmount = ViewBindings.findChildViewById(rootView, id);
      if (llDaysPaidAmount == null) {
        break missingId;
      }

      id = R.id.ll_days_paid_days;
      LinearLayout llDaysPaidDays = ViewBindings.findChildViewById(rootView, id);
      if (llDaysPaidDays == null) {
        break missingId;
      }

      id = R.id.ll_days_repayment_tips;
      LinearLayout llDaysRepaymentTips = ViewBindings.findChildViewById(rootView, id);
      if (llDaysRepaymentTips == null) {
        break missingId;
      }

      // Only presence is checked; the list's items play no part in bind.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_bottom_repay_info;
      RelativeLayout rlBottomRepayInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomRepayInfo == null) {
        break missingId;
      }

      id = R.id.rl_loan_detail;
      RelativeLayout rlLoanDetail = ViewBindings.findChildViewById(rootView, id);
      if (rlLoanDetail == null) {
        break missingId;
      }

      // Any TopView subclass at top_view also passes.
      id = R.id.top_view;
      TopView topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      // From here to tv_total_repay_label come 20 TextView lookups in a row; e.g. if
      // tv_days_status alone is missing, the 15 before it succeed and the exception names
      // tv_days_status.
      id = R.id.tv_days_current_loan_status_flag;
      TextView tvDaysCurrentLoanStatusFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysCurrentLoanStatusFlag == null) {
        break missingId;
      }

      id = R.id.tv_days_current_should_pay_amount;
      TextView tvDaysCurrentShouldPayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysCurrentShouldPayAmount == null) {
        break missingId;
      }

      id = R.id.tv_days_current_should_pay_amount_flag;
      TextView tvDaysCurrentShouldPayAmountFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysCurrentShouldPayAmountFlag == null) {
        break missingId;
      }

      id = R.id.tv_days_current_should_pay_amount_unit_flag;
      TextView tvDaysCurrentShouldPayAmountUnitFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysCurrentShouldPayAmountUnitFlag == null) {
        break missingId;
      }

      id = R.id.tv_days_current_should_pay_days_flag;
      TextView tvDaysCurrentShouldPayDaysFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysCurrentShouldPayDaysFlag == null) {
        break missingId;
      }

      id = R.id.tv_days_details;
      TextView tvDaysDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysDetails == null) {
        break missingId;
      }

      id = R.id.tv_days_loan_days;
      TextView tvDaysLoanDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysLoanDays == null) {
        break missingId;
      }

      id = R.id.tv_days_modify;
      TextView tvDaysModify = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysModify == null) {
        break missingId;
      }

      id = R.id.tv_days_modify_tips;
      TextView tvDaysModifyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysModifyTips == null) {
        break missingId;
      }

      id = R.id.tv_days_next_should_pay_date;
      TextView tvDaysNextShouldPayDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysNextShouldPayDate == null) {
        break missingId;
      }

      id = R.id.tv_days_next_should_pay_date_after;
      TextView tvDaysNextShouldPayDateAfter = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysNextShouldPayDateAfter == null) {
        break missingId;
      }

      id = R.id.tv_days_paid_amount;
      TextView tvDaysPaidAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysPaidAmount == null) {
        break missingId;
      }

      id = R.id.tv_days_paid_days;
      TextView tvDaysPaidDays = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysPaidDays == null) {
        break missingId;
      }

      id = R.id.tv_days_pay_now;
      TextView tvDaysPayNow = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysPayNow == null) {
        break missingId;
      }

      id = R.id.tv_days_repayment_tips;
      TextView tvDaysRepaymentTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysRepaymentTips == null) {
        break missingId;
      }

      id = R.id.tv_days_status;
      TextView tvDaysStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysStatus == null) {
        break missingId;
      }

      id = R.id.tv_enter_repay_amount;
      TextView tvEnterRepayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterRepayAmount == null) {
        break missingId;
      }

      id = R.id.tv_repay_now;
      TextView tvRepayNow = ViewBindings.findChildViewById(rootView, id);
      if (tvRepayNow == null) {
        break missingId;
      }

      id = R.id.tv_total_repay_amount;
      TextView tvTotalRepayAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRepayAmount == null) {
        break missingId;
      }

      id = R.id.tv_total_repay_label;
      TextView tvTotalRepayLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalRepayLabel == null) {
        break missingId;
      }

      // A plain View lookup; only absence can stop bind here.
      id = R.id.view_days_repay_line;
      View viewDaysRepayLine = ViewBindings.findChildViewById(rootView, id);
      if (viewDaysRepayLine == null) {
        break missingId;
      }

      // A failure from here on means every earlier id, 35 in all, was found.
      id = R.id.iv_customer_service;
      ImageView ivCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (ivCustomerService == null) {
        break missingId;
      }

      id = R.id.iv_loan_history;
      ImageView ivLoanHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivLoanHistory == null) {
        break missingId;
      }

      id = R.id.ll_order_completed_tips;
      LinearLayout llOrderCompletedTips = ViewBindings.findChildViewById(rootView, id);
      if (llOrderCompletedTips == null) {
        break missingId;
      }

      id = R.id.rl_current_installment;
      RelativeLayout rlCurrentInstallment = ViewBindings.findChildViewById(rootView, id);
      if (rlCurrentInstallment == null) {
        break missingId;
      }

      id = R.id.rl_how_to_pay;
      RelativeLayout rlHowToPay = ViewBindings.findChildViewById(rootView, id);
      if (rlHowToPay == null) {
        break missingId;
      }

      id = R.id.rl_no_current_installment;
      RelativeLayout rlNoCurrentInstallment = ViewBindings.findChildViewById(rootView, id);
      if (rlNoCurrentInstallment == null) {
        break missingId;
      }

      id = R.id.rl_order_complete;
      RelativeLayout rlOrderComplete = ViewBindings.findChildViewById(rootView, id);
      if (rlOrderComplete == null) {
        break missingId;
      }

      // Looked up by its camel-case id; a layout that names it swipe_refresh would make bind throw
      // here.
      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The final lookup; until it passes, views are only gathered and nothing is built or
      // changed.
      id = R.id.tv_complete_order;
      TextView tvCompleteOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvCompleteOrder == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the unchecked root cast is the last step that
      // can fail.
      return new FragmentMainBinding((RelativeLayout) rootView, etDaysCurrentShouldPayDays,
          ivAllTerm, llAllTerm, llDaysLoanDays, llDaysLoanDetail, llDaysLoanStatus,
          llDaysNextShouldPayDate, llDaysPaidAmount, llDaysPaidDays, llDaysRepaymentTips,
          recyclerView, rlBottomRepayInfo, rlLoanDetail, topView, tvDaysCurrentLoanStatusFlag,
          tvDaysCurrentShouldPayAmount, tvDaysCurrentShouldPayAmountFlag, tvDaysCurrentShouldPayAmountUnitFlag,
          tvDaysCurrentShouldPayDaysFlag, tvDaysDetails, tvDaysLoanDays, tvDaysModify,
          tvDaysModifyTips, tvDaysNextShouldPayDate, tvDaysNextShouldPayDateAfter, tvDaysPaidAmount,
          tvDaysPaidDays, tvDaysPayNow, tvDaysRepaymentTips, tvDaysStatus, tvEnterRepayAmount,
          tvRepayNow, tvTotalRepayAmount, tvTotalRepayLabel, viewDaysRepayLine, ivCustomerService, ivLoanHistory, llOrderCompletedTips, rlCurrentInstallment, rlHowToPay, rlNoCurrentInstallment, rlOrderComplete, swipeRefresh, tvCompleteOrder);
    }
    // id still holds the lookup that failed; getResourceName turns it into package:type/entry
    // form, e.g. a missing rl_how_to_pay gives a message ending in id/rl_how_to_pay.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown even though nothing was dereferenced; callers handling
    // missing views must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
