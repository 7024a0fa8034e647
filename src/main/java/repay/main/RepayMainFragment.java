/*
 * Shows the current loan's repayment screen and starts a repayment. Loading chains three presenter
 * requests, each started from the previous callback: apply info, then current repayment, then loan
 * detail. The result is one of three views: an installment list, a day-count panel, or a no-loan
 * view. Every repay button feeds one chain that runs from the repay-account query through the
 * system config and an optional user-level check to goToRepayWay. The fields loanDetail,
 * currentRepay, totalUnpaidAmount, selectedRepayAmount and daysRepayAmount are filled by the
 * callbacks and read later by the click and text handlers.
 */
package repay.main;

import base.BaseMvpFragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.loan.param.RepayParams;

import app.adapter.RepayAdapter;
import app.config2.AppGlobals;
import app.loan.model.ApplyRecord;
import app.loan.model.BonusInfo;
import app.loan.model.ContactInfo;
import app.loan.model.LoanPlan;
import app.loan.model.LoanRepayInfo;
import app.loan.model.RepayCardInfo;
import app.loan.model.UserLevelInfo;
import app.ui.dialog.CompleteOrderTipsDialog;
import app.ui.dialog.CustomerServiceDialog;
import app.ui.dialog.DaysLoanDetailDialog;
import app.ui.dialog.EnterRepayAmountDialog;

import com.syleno.client.R;
import com.syleno.client.databinding.FragmentMainBinding;
import com.syleno.client.ui.history.PhoneLoanHistoryActivity;
import com.syleno.client.ui.main.HowToRepayActivity;
import com.syleno.client.ui.repay.RepayWayActivity;
import com.syleno.lib_common.dialog.LoadingDialog;
import com.syleno.lib_common.service.LogUploadService;
import com.syleno.lib_common.widget.layout_manager.WrapContentLinearLayoutManager;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import contract.RepayView;

import event.DataFinishEvent;

import listener.ItemClickListener;
import listener.SimpleClickListener;
import listener.SimpleTextWatcher;

import org.greenrobot.eventbus.ThreadMode;

import presenter.RepayPresenter;

import permission.PermissionCallback;
import permission.PermissionManager;
import permission.PermissionRequest;

import util.AmountFormatter;
import util.AppLog;
import util.DateFormatter;
import util.DeviceUtils;
import manager.UserManager;

import auth.TranssionHelper;

import base.BaseViewHolder;

/**
 * The presenter answers through the RepayView callbacks below. The int flag passed to
 * queryApplyInfo comes back unchanged in its callbacks, and that flag decides whether the result
 * belongs to a page load or to an order-completion request.
 */
public class RepayMainFragment extends BaseMvpFragment<RepayPresenter, FragmentMainBinding> implements RepayView {

    /**
     * Created on the first showLoading call and reused after that, so only one loading dialog
     * exists per fragment.
     */
    public LoadingDialog loadingDialog;
    /**
     * Stays null until onQueryLoanDetailSuccess runs. Handlers that read it either check for null
     * or can only be reached after the loan detail has loaded.
     */
    public LoanPlan loanDetail;
    /**
     * Assigned together with loanDetail in onQueryLoanDetailSuccess. The day-mode watcher reads
     * its original loan status, overdue days and outstanding balance to choose the tip text and
     * colours.
     */
    public LoanRepayInfo currentRepay;

    /**
     * Taken from the apply info of the last page load that returned an order. The complete-order
     * button refuses to run while it is empty.
     */
    public String applyNo;
    /**
     * Flag for the complete-order request. With this flag, onQueryApplyInfoSuccess moves on to
     * payOrder instead of redrawing the page.
     */
    public final int VALUE_ONE = 1;
    /**
     * Flag for a normal page load. With this flag, the apply-info callbacks redraw the page or
     * show the no-loan view.
     */
    public final int VALUE_TWO = 2;

    /**
     * Adapter for the installment rows. It is created once in setupInstallmentList and refilled
     * through setNewData each time showRepayingLoanDetail runs.
     */
    public RepayAdapter installmentList;
    /**
     * Mirrors the all-terms check icon. Three places set it: the adapter's selection listener, the
     * all-terms row click, and the preselection in showRepayingLoanDetail.
     */
    public boolean allTermChecked;//全选

    /**
     * Whole-unit sum reported by the adapter for the checked rows, or 0 when no row is checked.
     * The repay-now button sends this value.
     */
    public int selectedRepayAmount;      // 选中期数总还款金额
    /**
     * Sum of the outstanding amounts of all items whose status is not F. Both detail views rebuild
     * it. It is the upper limit in day mode, and it is also handed to the manual-amount dialog.
     */
    public BigDecimal totalUnpaidAmount; // 全部未偿总额
    /**
     * Assigned only in the day-count text watcher, where it is rounded up to a whole unit. The day
     * pay button sends its intValue, so it only holds a usable value after the watcher has run for
     * a valid day count.
     */
    public BigDecimal daysRepayAmount;

    /**
     * The loading dialog opened here is closed by onQueryApplyInfoSuccess or
     * onQueryApplyInfoError. The empty applyNo and VALUE_TWO mark this call as a page load rather
     * than a completion request.
     */
    public void fetchData() {
        showLoading();

        presenter.queryApplyInfo(getActivity(), "", false, VALUE_TWO);
    }

    /**
     * Requests CALL_PHONE before dialing. ACTION_CALL places the call at once without a dialer
     * screen, so the activity cannot start without that permission.
     */
    public final void dialPhone(final String phone) {
        PermissionRequest request = new PermissionRequest.Builder()
                .permission(Manifest.permission.CALL_PHONE).activity(getActivity());

        PermissionManager.with(context).request(request, new PermissionCallback() {
            @Override
            public void onGranted() {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + phone));
                startActivity(callIntent);
            }

            @Override
            public void onDenied(List<String> permissions) {
                showToast(getString(R.string.you_have_disabled_the_dialing_authority));
            }
        });
    }

    /**
     * Returns early when the host activity is no longer alive, so a dialog whose window has
     * already gone is never touched. It only dismisses a dialog that is currently showing.
     */
    public final void dismissLoading() {
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(context)) {
            return;
        }

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismissDialog();
        }
    }

    @Override
    public boolean isMvp() {
        return true;
    }

    /**
     * The adapter must be built before any data callback can reach setNewData. The click listeners
     * are bound last, once the adapter they use already exists.
     */
    @Override
    public void initView() {

        setupSwipeRefresh();

        setupInstallmentList();

        bindClickListeners();
    }

    @Override
    public void lazyInit() {
        fetchData();
    }

    /**
     * Delivered on the main thread, because fetchData touches views. Any DataFinishEvent reloads
     * the whole page from the apply-info step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataFinishRepayWayEvent(DataFinishEvent event) {
        fetchData();
    }

    /**
     * Reads loanDetail without a null check, so it relies on the loan detail having loaded. Only
     * the first account's number and type go into the params, but the whole list travels to the
     * next screen. An empty or null list stops the flow with a toast.
     */
    public final void goToRepayWay(List<RepayCardInfo> list, int repayAmount, boolean isSelectInstallment,
                              boolean isSelectAllTerm) {
        if (list != null && !list.isEmpty()) {
            //数据交给下个页面处理
            RepayParams params = new RepayParams();
            params.setRepayAmount(String.valueOf(repayAmount));
            params.setLoanNo(loanDetail.getLoanId());
            params.setOrderNo(loanDetail.getApplyNo());
            params.setProductCode(loanDetail.getProductFeeId());
            params.setDeviceId(DeviceUtils.getDeviceId(context));
            params.setPhoneNumber(UserManager.getInstance().getPhoneNumber());
            // Only an installment selection that is not all-terms sends a term. For example, if
            // the adapter's current term is 3, the term is "3". All-terms, manual-amount and day
            // payments send an empty term.
            if (isSelectAllTerm) {
                params.setTerm("");
            } else if (isSelectInstallment) {
                params.setTerm(installmentList.getCurTerm() + "");
            } else {
                params.setTerm("");
            }
            params.setAccountNo(list.get(0).getRepayCard());
            params.setAccountType(list.get(0).getRepayCardType());
            params.setBankCode("");
            params.setBankName("");

            Intent intent = new Intent(context, RepayWayActivity.class);
            intent.putExtra("key_repay_params", params);
            // The cast requires the list the presenter delivered to be Serializable. Any other
            // List implementation would throw ClassCastException here.
            intent.putExtra("key_repay_account_list", (Serializable) list);
            startActivity(intent);
        } else {
            showToast("current repay account list is empty!");
        }
    }

    /**
     * Wires three adapter listeners. Tapping a row changes the selection, the adapter reports the
     * all-selected state and the summed amount back, and the fragment mirrors both into the
     * all-terms icon, the total label and the repay-now button.
     */
    public final void setupInstallmentList() {
        installmentList = new RepayAdapter(context, null, false);
        installmentList.setOnClickListener(new ItemClickListener<LoanPlan.RepayPlanItem>() {
            @Override
            public void onItemClick(BaseViewHolder holder, LoanPlan.RepayPlanItem item, int position) {
                // equalsIgnoreCase means rows with status F or f ignore taps entirely, so their
                // selection cannot change.
                if ("F".equalsIgnoreCase(item.getStatus())) {
                    return;
                }

                // A tap passes the tapped position with false. The all-terms row passes the last
                // index with true instead.
                installmentList.updateDataState(position, false);
            }

            @Override
            public void onItemChildClick(BaseViewHolder holder, LoanPlan.RepayPlanItem item,
                                         int position) {

            }
        });

        installmentList.setOnCheckBoxSelectedListener(new RepayAdapter.OnCheckBoxSelectedListener() {
            @Override
            public void onSelected(boolean isAllSelected) {
                allTermChecked = isAllSelected;
                if (allTermChecked) {
                    binding.ivAllTerm.setBackgroundResource(R.drawable.ic_item_call_with_checked);
                } else {
                    binding.ivAllTerm.setBackgroundResource(R.drawable.ic_item_call_with_not_checked);
                }
            }
        });

        // The adapter's sum is trusted only when at least one row is checked. Otherwise the amount
        // is forced to 0 and the repay button is disabled, so no payment of 0 can be sent.
        installmentList.setOnRepayAmountListener(new RepayAdapter.OnRepayAmountListener() {
            @Override
            public void onAmountChanged(int allCheckedItemRepayAmount) {
                boolean isAnyItemChecked = false;
                for (int i = 0; i < installmentList.getDatasSize(); i++) {
                    if (installmentList.getDataList().get(i).isCheck()) {
                        isAnyItemChecked = true;
                        break;
                    }
                }
                if (isAnyItemChecked) {
                    selectedRepayAmount = allCheckedItemRepayAmount;
                    binding.tvTotalRepayAmount.setText(AmountFormatter.formatAmount(allCheckedItemRepayAmount));
                    binding.tvRepayNow.setEnabled(true);
                } else {
                    selectedRepayAmount = 0;
                    binding.tvTotalRepayAmount.setText("0");
                    binding.tvRepayNow.setEnabled(false);
                }
            }
        });

        // Uses the WrapContentLinearLayoutManager from the common library as the row layout
        // manager.
        binding.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(context));
        binding.recyclerView.setAdapter(installmentList);
    }

    public final void bindClickListeners() {

        binding.ivLoanHistory.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // 账单历史
                Intent intent = new Intent(context, PhoneLoanHistoryActivity.class);
                startActivity(intent);
            }
        });

        // The response goes to onQueryCustomerServiceInfoSuccess, which opens the phone dialog.
        // Picking a number there leads to dialPhone.
        binding.ivCustomerService.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // 在线客服
                presenter.queryCustomerServiceInfo(context);
            }
        });

        binding.rlHowToPay.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                startActivity(new Intent(context, HowToRepayActivity.class));
            }
        });

        binding.tvCompleteOrder.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // applyNo stays empty until a page load has returned an order, so the user is
                // asked to refresh first.
                if (TextUtils.isEmpty(applyNo)) {
                    showToast("applyNo is empty, please swipe refresh page");
                    return;
                }

                showLoading();

                // Fetches the apply info again with VALUE_ONE, so the success callback checks the
                // latest status and continues to payOrder. The loading dialog stays open across
                // that chain.
                presenter.queryApplyInfo(context, applyNo, false, VALUE_ONE);
            }
        });

        binding.tvEnterRepayAmount.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // totalUnpaidAmount may still be null if no loan detail has been shown yet. A
                // confirmed amount is sent with both flags false, so goToRepayWay sends an empty
                // term.
                EnterRepayAmountDialog dialog = new EnterRepayAmountDialog(getActivity(),
                        totalUnpaidAmount);
                dialog.setListener(new EnterRepayAmountDialog.AmountListener() {
                    @Override
                    public void onAmountConfirmed(int repayAmount) {
                        // 手动输入还款金额
                        presenter.queryRepayAccount(context, repayAmount, false, false);
                    }
                });
                dialog.show();
            }
        });

        // 按天指定
        binding.tvDaysDetails.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (currentRepay == null) {
                    showToast("current repay info is null, please refresh data");
                    return;
                }

                if (loanDetail == null) {
                    showToast("loan detail info is null, please refresh data");
                    return;
                }

                if (TextUtils.isEmpty(binding.tvDaysPaidDays.getText().toString())) {
                    showToast("paid days is null");
                    return;
                }

                // The paid-days label is filled by showOverdueLoanDetail, and it must hold an
                // integer or parseInt throws. For example, a loan term of 30 with 12 paid days
                // gives 18 unpaid days.
                int paidDays = Integer.parseInt(binding.tvDaysPaidDays.getText().toString());
                int unpaidDays = loanDetail.getLoanTerm() - paidDays;
                String paidAmount = binding.tvDaysPaidAmount.getText().toString();

                DaysLoanDetailDialog dialog = new DaysLoanDetailDialog(getActivity(),
                        loanDetail.getLoanTerm() + "", loanDetail.getRecBal(), paidDays + "", paidAmount,
                        unpaidDays + "", currentRepay.getOutstdBal());
                dialog.show();
            }
        });

        // 按期指定
        binding.llAllTerm.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Does nothing when the list holds no rows.
                if (installmentList.getDatasSize() <= 0) {
                    return;
                }

                // The flag and icon flip here right away. The adapter then gets the last index
                // with true and may report back through the selection listener, which sets the
                // flag again.
                allTermChecked = !allTermChecked;
                if (allTermChecked) {
                    binding.ivAllTerm.setBackgroundResource(R.drawable.ic_item_call_with_checked);
                } else {
                    binding.ivAllTerm.setBackgroundResource(R.drawable.ic_item_call_with_not_checked);
                }
                installmentList.updateDataState(installmentList.getDatasSize() - 1, true);
            }
        });
        binding.tvRepayNow.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Sent with isSelectInstallment true, so the adapter's current term goes into the
                // repay params.
                if (currentRepay != null && loanDetail != null) {
                    // 按期选择
                    presenter.queryRepayAccount(context, selectedRepayAmount, true, false);
                } else {
                    showToast("current loan info is null");
                }
            }
        });

        // 模拟用户点击输入框编辑
        binding.tvDaysModify.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Moves focus to the day field and places the cursor after its text, so the user
                // can edit the count straight away.
                binding.etDaysCurrentShouldPayDays.requestFocus();
                if (!TextUtils.isEmpty(binding.etDaysCurrentShouldPayDays
                        .getTextWithoutSpace())) {
                    binding.etDaysCurrentShouldPayDays
                            .setSelection(binding.etDaysCurrentShouldPayDays
                                    .getTextWithoutSpace().length());
                }
            }
        });

        // Turns a day count into a payable amount. It sums the outstanding amounts of the first N
        // items that are not in status F, in plan order, and rounds the sum up to a whole unit. It
        // then checks the result against 100 and the rounded unpaid total, and picks the tip text
        // and colours. Because showOverdueLoanDetail sets this field's text after filling the
        // paid-days label and totalUnpaidAmount, that setText also triggers the first calculation.
        binding.etDaysCurrentShouldPayDays.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Returns without touching any view until the loan detail, repay info and unpaid
                // total all exist. Earlier edits therefore change nothing.
                if (currentRepay == null || loanDetail == null) {
                    return;
                }

                if (loanDetail.getPlanList() == null || loanDetail.getPlanList().isEmpty()) {
                    return;
                }

                if (totalUnpaidAmount == null) {
                    return;
                }

                String days = binding.etDaysCurrentShouldPayDays.getTextWithoutSpace();
                if (TextUtils.isEmpty(days)) {
                    binding.tvDaysPayNow.setEnabled(false);
                    binding.tvDaysCurrentShouldPayAmount.setText("0");
                    binding.llDaysRepaymentTips.setVisibility(View.GONE);
                    return;
                }

                // parseInt is not guarded here, so the text must be a plain integer within int
                // range. A count of 0 or less disables payment and hides the tips.
                int repayDays = Integer.parseInt(days);
                if (repayDays <= 0) {
                    binding.tvDaysPayNow.setEnabled(false);
                    binding.tvDaysCurrentShouldPayAmount.setText("0");
                    binding.llDaysRepaymentTips.setVisibility(View.GONE);
                    return;
                }

                // 最多可以还款的天数
                int unpaidDays = loanDetail.getLoanTerm()
                        - Integer.parseInt(binding.tvDaysPaidDays.getText().toString());
                // Example: a term of 30 with 12 paid days allows at most 18 days. Entering 20
                // disables payment and shows the cannot-exceed tip followed by 18.
                if (repayDays > unpaidDays) {
                    binding.tvDaysPayNow.setEnabled(false);
                    binding.tvDaysModifyTips.setText(getString(R.string
                            .cannot_exceed_unpaid_days_) + unpaidDays);
                    binding.tvDaysModifyTips.setVisibility(View.VISIBLE);
                    binding.llDaysRepaymentTips.setVisibility(View.GONE);
                    return;
                }

                binding.tvDaysModifyTips.setVisibility(View.GONE);
                binding.llDaysRepaymentTips.setVisibility(View.VISIBLE);

                List<LoanPlan.RepayPlanItem> allInstallmentList = loanDetail.getPlanList();
                int unpaidCount = 0;
                String nextShouldPayDate = "";

                daysRepayAmount = new BigDecimal(0);
                // Example: statuses F, F, O, N, N with outstanding amounts 100.5 and 101 on the
                // two items after the F ones, and 2 days entered. The loop skips both F items,
                // adds 100.5 and 101, and stops at the last item, taking its due date as the next
                // date. If the count covers every remaining item, the next date stays empty.
                for (int i = 0; i < allInstallmentList.size(); i++) {
                    LoanPlan.RepayPlanItem item = allInstallmentList.get(i);
                    if ("F".equals(item.getStatus())) {
                        continue;
                    }

                    if (unpaidCount >= repayDays) {
                        // 后一期期的应还日期
                        nextShouldPayDate = item.getDueDate();
                        break;
                    }

                    daysRepayAmount = daysRepayAmount.add(new BigDecimal(item.getAmountOutstd()));
                    unpaidCount++;
                }

                //向上取整
                daysRepayAmount = daysRepayAmount.setScale(0, BigDecimal.ROUND_UP);

                binding.tvDaysCurrentShouldPayAmount.setText(
                        AmountFormatter.format(AmountFormatter.fromDecimal(daysRepayAmount)));
                // Payable only when the sum is between 100 and the unpaid total rounded up the same
                // way, inclusive. The tip states the range using the server's unpaid amount as the
                // upper limit.
                if (daysRepayAmount.compareTo(BigDecimal.valueOf(100)) < 0
                        || daysRepayAmount.compareTo(totalUnpaidAmount.setScale(0, BigDecimal.ROUND_UP)) > 0) {
                    binding.tvDaysPayNow.setEnabled(false);
                    binding.llDaysRepaymentTips.setVisibility(View.VISIBLE);
                    // The upper figure in this tip comes from the repay info's outstanding
                    // balance, not from the summed plan amounts used in the check above.
                    binding.tvDaysRepaymentTips.setText(getString(R.string.the_amount_must_be_100)
                            + getString(R.string.money_unit) + " - "
                            + AmountFormatter.format(AmountFormatter.parse(currentRepay.getOutstdBal()))
                            + getString(R.string.money_unit));
                    binding.tvDaysRepaymentTips
                            .setTextColor(getResources().getColor(R.color.color_DB2020));
                    binding.tvDaysNextShouldPayDateAfter.setVisibility(View.GONE);


                } else {
                    binding.tvDaysPayNow.setEnabled(true);
                    // Paying every unpaid day settles the loan, so no next date is shown. The tip
                    // is red only when the original loan status is O.
                    if (repayDays == unpaidDays) {
                        // 用户选择还款天数和总的可以还款的逾期天数一样
                        binding.tvDaysRepaymentTips
                                .setText(getString(R.string.loan_will_be_settled_after_repayment));
                        binding.tvDaysNextShouldPayDateAfter.setVisibility(View.GONE);
                        if ("O".equals(currentRepay.getOriginalLoanStatus())) {
                            binding.tvDaysRepaymentTips.setTextColor(
                                    getResources().getColor(R.color.color_DB2020));
                        } else {
                            binding.tvDaysRepaymentTips.setTextColor(
                                    getResources().getColor(R.color.color_B1B1B1));
                        }
                    } else {
                        // In status O, the entered count is compared with the overdue days. Equal
                        // or more shows the next due date in red. Fewer shows the still-overdue
                        // tip and hides the date. When overdueDays is null, none of the tip text
                        // or colours are set here.
                        if ("O".equals(currentRepay.getOriginalLoanStatus())) {
                            if (currentRepay.getOverdueDays() != null) {
                                int curOverdueDays = currentRepay.getOverdueDays();
                                if (repayDays == curOverdueDays) {
                                    // 用户选择还款天数和当前已经逾期过的天数一样
                                    binding.tvDaysRepaymentTips.setText(
                                            getString(R.string.next_should_pay_date_after_repayment_));
                                    binding.tvDaysNextShouldPayDateAfter.setVisibility(View.VISIBLE);
                                    binding.tvDaysNextShouldPayDateAfter.setText(
                                            DateFormatter.formatDate(nextShouldPayDate));
                                    binding.tvDaysRepaymentTips.setTextColor(
                                            getResources().getColor(R.color.color_DB2020));
                                    binding.tvDaysNextShouldPayDateAfter.setTextColor(
                                            getResources().getColor(R.color.color_DB2020));
                                } else if (repayDays > curOverdueDays) {
                                    // 用户选择还款天数大于当前已经逾期过的天数
                                    binding.tvDaysRepaymentTips.setText(
                                            getString(R.string.next_should_pay_date_after_repayment_));
                                    binding.tvDaysNextShouldPayDateAfter.setVisibility(View.VISIBLE);
                                    binding.tvDaysNextShouldPayDateAfter.setText(
                                            DateFormatter.formatDate(nextShouldPayDate));
                                    binding.tvDaysRepaymentTips.setTextColor(
                                            getResources().getColor(R.color.color_DB2020));
                                    binding.tvDaysNextShouldPayDateAfter.setTextColor(
                                            getResources().getColor(R.color.color_DB2020));
                                } else {
                                    // 用户选择还款天数小于当前已经逾期过的天数，还款完成后依然处于逾期状态
                                    binding.tvDaysRepaymentTips
                                            .setText(getString(R.string
                                                    .still_in_overdue_status_after_repayment));
                                    binding.tvDaysNextShouldPayDateAfter.setVisibility(View.GONE);
                                    binding.tvDaysRepaymentTips
                                            .setTextColor(getResources()
                                                    .getColor(R.color.color_DB2020));
                                }
                            }
                        } else {
                            // 用户选择还款天数小于当前正常应该还款的天数
                            binding.tvDaysRepaymentTips
                                    .setText(getString(R.string
                                            .next_should_pay_date_after_repayment_));
                            binding.tvDaysNextShouldPayDateAfter.setVisibility(View.VISIBLE);
                            binding.tvDaysNextShouldPayDateAfter
                                    .setText(DateFormatter.formatDate(nextShouldPayDate));
                            binding.tvDaysRepaymentTips
                                    .setTextColor(getResources().getColor(R.color.color_B1B1B1));
                            binding.tvDaysNextShouldPayDateAfter.setTextColor(
                                    getResources().getColor(R.color.color_4E4E4E));
                        }
                    }
                }
            }
        });
        // Sent with isSelectAllTerm true, so goToRepayWay sends an empty term along with the
        // rounded day amount.
        binding.tvDaysPayNow.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // 按天数还款
                presenter.queryRepayAccount(context, daysRepayAmount.intValue(), false, true);
            }
        });
    }

    /**
     * init swipe refresh view
     */
    public final void setupSwipeRefresh() {
        // The refresh spinner is stopped at once and fetchData shows the loading dialog instead,
        // so only one progress indicator is visible.
        binding.swipeRefresh
                .setColorSchemeColors(getResources().getColor(R.color.color_FE6902));
        binding.swipeRefresh
                .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        binding.swipeRefresh.setRefreshing(false);
                        fetchData();
                    }
                });
    }

    /**
     * Serves two flows, chosen by the echoed flag. VALUE_ONE pays the order when its status is
     * over, and otherwise reloads the page. Any other flag redraws the page from the order.
     */
    @Override
    public void onQueryApplyInfoSuccess(final ApplyRecord order, int flag) {
        if (flag == VALUE_ONE) {
            //指定还款
            if (order != null && "over".equals(order.getApplyStatus())) {
                // Orders from the brand channel matched here first need the helper's verification
                // token, and payOrder is called only from its success callback. Other channels
                // call payOrder with an empty token.
                if ("TRANSSION".equals(order.getBrandChannel())) {
                    TranssionHelper.getInstance().verify(context, true,
                            new TranssionHelper.TranssionCallback() {
                                @Override
                                public void onFailure(String message) {
                                    dismissLoading();
                                    showToast(message);
                                }

                                @Override
                                public void onCancel() {
                                    dismissLoading();
                                }

                                @Override
                                public void onSuccess(String authToken) {
                                    // The loading dialog is left open for the payOrder request.
                                    // Only the failure and cancel paths of the verification close
                                    // it here.
                                    presenter.payOrder(context, order.getApplyNo(), authToken, order);
                                }
                            });
                } else {
                    presenter.payOrder(context, order.getApplyNo(), "", order);
                }
            } else {
                dismissLoading();
                showToast("order is null or not delivery status, reloading data");
                fetchData();
            }
        } else {
            // applyNo is kept whenever an order came back, even one that is not yet over. Only an
            // over order shows the completion state and moves on to the current-repayment query.
            dismissLoading();
            if (order != null) {
                applyNo = order.getApplyNo();
            }
            if (order != null && "over".equals(order.getApplyStatus())) {
                updateOrderCompleteState(order);

                presenter.queryCurrentRepay(context);
            } else {
                showNoLoan();
            }
        }
    }

    /**
     * On a page load, error E10009 shows the no-loan view. Every other error only shows a toast,
     * so whatever was shown before stays on screen.
     */
    @Override
    public void onQueryApplyInfoError(String errCode, String errMsg, int flag) {
        dismissLoading();
        if (flag == VALUE_ONE) {
            //指定还款
            showToast(errMsg);
        } else {
            if ("E10009".equals(errCode)) {
                showNoLoan();
            } else {
                showToast(errMsg);
            }
        }
    }

    /**
     * Compares the completion date with today, both formatted as yyyy-MM-dd in the device time
     * zone. A completion stamped yesterday at 23:59 therefore counts as not today. A completed
     * order shows the banner and tips only on the same day, and hides everything after that. An
     * order that is not complete shows the banner and the button, and the locked and unlocked
     * branches set the same visibility.
     */
    public final void updateOrderCompleteState(ApplyRecord order) {
        boolean isComplete = order.isIfCompleteOrder();
        boolean isLocked = order.isIfPhoneLockActive();
        String completeTime = new SimpleDateFormat("yyyy-MM-dd")
                .format(new Date(order.getOrderCompleteTime()));
        String currTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // 当天已经完成订单
        boolean isTodayCompleteOrder = currTime.equals(completeTime);

        if (isComplete) {
            if (isTodayCompleteOrder) {
                binding.rlOrderComplete.setVisibility(View.VISIBLE);
                binding.llOrderCompletedTips.setVisibility(View.VISIBLE);
                binding.tvCompleteOrder.setVisibility(View.GONE);
            } else {
                binding.rlOrderComplete.setVisibility(View.GONE);
                binding.llOrderCompletedTips.setVisibility(View.GONE);
                binding.tvCompleteOrder.setVisibility(View.GONE);
            }
        } else {
            if (isLocked) {
                binding.rlOrderComplete.setVisibility(View.VISIBLE);
                binding.llOrderCompletedTips.setVisibility(View.GONE);
                binding.tvCompleteOrder.setVisibility(View.VISIBLE);
            } else {
                binding.rlOrderComplete.setVisibility(View.VISIBLE);
                binding.llOrderCompletedTips.setVisibility(View.GONE);
                binding.tvCompleteOrder.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The order is marked complete and stamped with the current time locally.
     * updateOrderCompleteState then shows the completed-today state without another request.
     */
    @Override
    public void onApplyOrderCompleteSuccess(BonusInfo bonusInfo, ApplyRecord order) {
        dismissLoading();

        order.setIfCompleteOrder(true);
        order.setOrderCompleteTime(new Date().getTime());
        updateOrderCompleteState(order);
    }

    /**
     * The four listed codes open the tips dialog with the code and message, and other codes only
     * show a toast. Every failure also sets the log-upload flag and starts LogUploadService
     * through the application context, which does not depend on this fragment's activity.
     */
    @Override
    public void onApplyOrderCompleteError(String errCode, String errMsg, ApplyRecord order) {
        dismissLoading();

        if ("E15095".equals(errCode) || "E15093".equals(errCode) || "E15090".equals(errCode)
                || "E15092".equals(errCode)) {
            CompleteOrderTipsDialog dialog = new CompleteOrderTipsDialog(getActivity(), errCode,
                    errMsg);
            dialog.show();
        } else {
            showToast(errMsg);
        }
        AppLog.setNeedUpload(true);
        Intent intent = new Intent(AppGlobals.getApplication(),
                LogUploadService.class);
        AppGlobals.getApplication().startService(intent);
    }

    /**
     * Continues only when a loan id is present. The repay info is passed through, so the
     * loan-detail callback receives both objects together.
     */
    @Override
    public void onQueryCurRepaySuccess(LoanRepayInfo repayInfo) {
        if (repayInfo != null && !TextUtils.isEmpty(repayInfo.getLoanId())) {
            presenter.queryLoanDetail(context, repayInfo.getLoanId(), repayInfo);
        } else {
            showNoLoan();
        }
    }

    @Override
    public void onQueryCurRepayError(String errCode, String errMsg) {
        showToast(errMsg);
    }

    /**
     * Stores both objects before the null check, so a failed pair can still overwrite earlier
     * data. Span M always uses the installment view. Other spans use the day panel when the span
     * count is 1, and the installment view otherwise.
     */
    @Override
    public void onQueryLoanDetailSuccess(LoanPlan loanDetail, LoanRepayInfo repayInfo) {
        this.currentRepay = repayInfo;
        this.loanDetail = loanDetail;

        if (repayInfo != null && loanDetail != null) {
            if ("M".equals(loanDetail.getLoanSpan())) {
                showRepayingLoanDetail(currentRepay, this.loanDetail);
                // Reads the sum of the rows that showRepayingLoanDetail just preselected. It then
                // applies the same checked-or-zero rule as the adapter's amount listener, because
                // the preselection happens outside that listener.
                int checkedAmount = installmentList.getCurRepayAmount();
                boolean isChecked = false;
                for (int i = 0; i < installmentList.getDatasSize(); i++) {
                    if (installmentList.getDataList().get(i).isCheck()) {
                        isChecked = true;
                        break;
                    }
                }
                if (isChecked) {
                    selectedRepayAmount = checkedAmount;
                    binding.tvTotalRepayAmount.setText(AmountFormatter.formatAmount(checkedAmount));
                    binding.tvRepayNow.setEnabled(true);
                } else {
                    selectedRepayAmount = 0;
                    binding.tvTotalRepayAmount.setText("0");
                    binding.tvRepayNow.setEnabled(false);
                }
            } else {
                if (this.loanDetail.getLoanSpanCount() == 1) {
                    // 按天指定
                    showOverdueLoanDetail(currentRepay, this.loanDetail);
                } else {
                    // 按期还款
                    showRepayingLoanDetail(currentRepay, this.loanDetail);
                    int checkedAmount = installmentList.getCurRepayAmount();
                    boolean isChecked = false;
                    for (int i = 0; i < installmentList.getDatasSize(); i++) {
                        if (installmentList.getDataList().get(i).isCheck()) {
                            isChecked = true;
                            break;
                        }
                    }
                    if (isChecked) {
                        selectedRepayAmount = checkedAmount;
                        binding.tvTotalRepayAmount.setText(AmountFormatter.formatAmount(checkedAmount));
                        binding.tvRepayNow.setEnabled(true);
                    } else {
                        selectedRepayAmount = 0;
                        binding.tvTotalRepayAmount.setText("0");
                        binding.tvRepayNow.setEnabled(false);
                    }
                }
            }
        } else {
            showNoLoan();
        }
    }

    @Override
    public void onQueryLoanDetailError(String errCode, String errMsg) {
        showToast(errMsg);
    }

    /**
     * Fills the day panel. Items in status F are counted as paid days, and the outstanding amounts
     * of all other items make up totalUnpaidAmount. Paid amount is the received balance minus the
     * outstanding balance rounded up. For example, 3000 minus 1234.5, which rounds to 1235, gives
     * 1765.
     */
    public final void showOverdueLoanDetail(LoanRepayInfo repayInfo, LoanPlan loanDetail) {
        binding.rlHowToPay.setVisibility(View.VISIBLE);
        binding.rlCurrentInstallment.setVisibility(View.VISIBLE);
        binding.rlNoCurrentInstallment.setVisibility(View.GONE);
        binding.rlLoanDetail.setVisibility(View.GONE);
        binding.llDaysLoanDetail.setVisibility(View.VISIBLE);
        binding.tvEnterRepayAmount.setVisibility(View.GONE);
        binding.tvDaysLoanDays.setText(repayInfo.getLoanTerm());

        List<LoanPlan.RepayPlanItem> allInstallmentList = loanDetail.getPlanList();
        int days = 0;
        totalUnpaidAmount = new BigDecimal(0);
        if (allInstallmentList != null && !allInstallmentList.isEmpty()) {
            // 统计已还天数和未还总额
            for (LoanPlan.RepayPlanItem item : allInstallmentList) {
                if ("F".equals(item.getStatus())) {
                    days++;
                } else {
                    totalUnpaidAmount = totalUnpaidAmount
                            .add(new BigDecimal(item.getAmountOutstd()));
                }
            }
        }
        binding.tvDaysPaidDays.setText(String.valueOf(days));
        binding.tvDaysPaidAmount.setText(AmountFormatter.format(AmountFormatter
                .fromDecimal(new BigDecimal(loanDetail.getRecBal())
                        .subtract(new BigDecimal(repayInfo.getOutstdBal())
                                .setScale(0, BigDecimal.ROUND_UP)))));

        // With original loan status O, the default day count is the number of O items plus one, so
        // 3 overdue items give 4. In any other status the default is 1 and the next date is the
        // due date of the first N item. Either setText triggers the text watcher, which fills in
        // the amount.
        if ("O".equals(repayInfo.getOriginalLoanStatus())) {
            binding.llDaysNextShouldPayDate.setVisibility(View.GONE);

            //逾期状态
            binding.tvDaysCurrentLoanStatusFlag
                    .setTextColor(getResources().getColor(R.color.color_DB2020));
            binding.tvDaysStatus.setText(getString(R.string.overdue));
            binding.tvDaysStatus.setBackgroundResource(R.drawable.bg_corner_db2020_4dp);

            binding.tvDaysCurrentShouldPayDaysFlag
                    .setTextColor(getResources().getColor(R.color.color_DB2020));
            binding.etDaysCurrentShouldPayDays
                    .setTextColor(getResources().getColor(R.color.color_DB2020));
            int currOverdueDays = 0;
            if (allInstallmentList != null && !allInstallmentList.isEmpty()) {
                for (LoanPlan.RepayPlanItem item : allInstallmentList) {
                    if ("O".equals(item.getStatus())) {
                        currOverdueDays++;
                    }
                }
            }
            binding.etDaysCurrentShouldPayDays.setText(String.valueOf(currOverdueDays + 1));

            binding.tvDaysCurrentShouldPayAmountFlag
                    .setTextColor(getResources().getColor(R.color.color_DB2020));
            binding.tvDaysCurrentShouldPayAmount
                    .setTextColor(getResources().getColor(R.color.color_DB2020));
            binding.tvDaysCurrentShouldPayAmountUnitFlag
                    .setTextColor(getResources().getColor(R.color.color_DB2020));
        } else {
            binding.llDaysNextShouldPayDate.setVisibility(View.VISIBLE);

            // 正常状态
            String nextShouldPayDate = "";
            if (allInstallmentList != null && !allInstallmentList.isEmpty()) {
                for (LoanPlan.RepayPlanItem item : allInstallmentList) {
                    if ("N".equals(item.getStatus())) {
                        nextShouldPayDate = item.getDueDate();
                        break;
                    }
                }
            }
            binding.tvDaysNextShouldPayDate.setText(DateFormatter.formatDate(nextShouldPayDate));

            binding.tvDaysCurrentLoanStatusFlag
                    .setTextColor(getResources().getColor(R.color.color_B1B1B1));
            binding.tvDaysStatus.setText(getString(R.string.normal));
            binding.tvDaysStatus.setBackgroundResource(R.drawable.bg_corner_1bbf68_4dp);

            binding.tvDaysCurrentShouldPayDaysFlag
                    .setTextColor(getResources().getColor(R.color.color_B1B1B1));
            binding.etDaysCurrentShouldPayDays
                    .setTextColor(getResources().getColor(R.color.color_4E4E4E));
            binding.etDaysCurrentShouldPayDays.setText("1");

            binding.tvDaysCurrentShouldPayAmountFlag
                    .setTextColor(getResources().getColor(R.color.color_B1B1B1));
            binding.tvDaysCurrentShouldPayAmount
                    .setTextColor(getResources().getColor(R.color.color_4E4E4E));
            binding.tvDaysCurrentShouldPayAmountUnitFlag
                    .setTextColor(getResources().getColor(R.color.color_4E4E4E));
        }
    }

    /**
     * Skipped while the host activity is not alive. The dialog is reused and only shown when it is
     * not already visible, so repeated calls do not stack dialogs.
     */
    public final void showLoading() {
        if (!com.blankj.utilcode.util.ActivityUtils.isActivityAlive(context)) {
            return;
        }

        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Normalises the plan amounts in place on loanDetail's own items, totals the unpaid ones,
     * preselects rows, and hands the resulting list to the adapter. The day panel is hidden and
     * the manual-amount entry is shown.
     */
    public final void showRepayingLoanDetail(LoanRepayInfo repayInfo, LoanPlan loanDetail) {
        binding.rlHowToPay.setVisibility(View.VISIBLE);
        binding.rlCurrentInstallment.setVisibility(View.VISIBLE);
        binding.rlNoCurrentInstallment.setVisibility(View.GONE);
        binding.rlLoanDetail.setVisibility(View.VISIBLE);
        binding.llDaysLoanDetail.setVisibility(View.GONE);
        binding.tvEnterRepayAmount.setVisibility(View.VISIBLE);

        List<LoanPlan.RepayPlanItem> beansList = loanDetail.getPlanList();
        List<LoanPlan.RepayPlanItem> copyList = new ArrayList<>();
        List<LoanPlan.RepayPlanItem> waitUpdateStateList = new ArrayList<>();
        totalUnpaidAmount = new BigDecimal(0);

        if (beansList != null && !beansList.isEmpty()) {
            int maxTerm = -1;
            for (LoanPlan.RepayPlanItem item : beansList) {
                //将金额向上取整至10的倍数
                int value = (int) Double.parseDouble(item.getAmountOutstd());
                if (value % 10 != 0) {
                    BigDecimal bigDecimal = new BigDecimal(value);
                    item.setAmountOutstd(String.valueOf(bigDecimal.setScale(-1, BigDecimal.ROUND_UP)));
                }
                // The original is saved after the ten-rounding but before any derated amount
                // replaces the value.
                item.setAmountOutstdOrignal(item.getAmountOutstd());

                // A derated amount, when present, replaces the outstanding amount and is rounded
                // up to ten in the same way. For example, "455.5" has intValue 455 and becomes
                // 460.
                if (!TextUtils.isEmpty(item.getAmountOutstdAfterDerate())) {
                    BigDecimal bigDecimal = new BigDecimal(item.getAmountOutstdAfterDerate());
                    if (bigDecimal.intValue() % 10 != 0) {
                        bigDecimal = bigDecimal.setScale(-1, BigDecimal.ROUND_UP);
                    }
                    item.setAmountOutstd(String.valueOf(bigDecimal));
                }

                // The unpaid total uses the amounts after derating, so it matches what the rows
                // will show.
                if (!"F".equals(item.getStatus())) {
                    totalUnpaidAmount = totalUnpaidAmount
                            .add(new BigDecimal(item.getAmountOutstd()));
                }
            }

            // parseDouble throws on a null or non-numeric repayment amount. A positive value means
            // some amount is due now, and that decides the preselection.
            double curOverdueAmount = Double.parseDouble(repayInfo.getRepaymentAmt());
            if (curOverdueAmount > 0) {
                // 有逾期的分期
                int overdueTerm = maxTerm;
                // 找到最后一期逾期期数
                for (int i = beansList.size() - 1; i >= 0; i--) {
                    if ("O".equals(beansList.get(i).getStatus())) {
                        overdueTerm = i;
                        break;
                    }
                }
                if (overdueTerm >= 0) {
                    // 有逾期的分期 (从第一期到最后一期逾期的期数,包含正常的和已还清的分期)
                    for (int i = 0; i <= overdueTerm; i++) {
                        beansList.get(i).setIsCheck(true);
                        if ("O".equals(beansList.get(i).getStatus())) {
                            waitUpdateStateList.add(beansList.get(i));
                        }
                    }
                    // 如果最后一期是逾期的分期
                    if (overdueTerm == (beansList.size() - 1)) {
                        // 全选,所有状态（正常的和已还清的分期）都选中
                        allTermChecked = true;
                        binding.ivAllTerm
                                .setBackgroundResource(R.drawable.ic_item_call_with_checked);
                    } else {
                        allTermChecked = false;
                        binding.ivAllTerm
                                .setBackgroundResource(R.drawable.ic_item_call_with_not_checked);
                    }
                } else {
                    // 有逾期金额,但是却没有逾期的分期，默认第一期选中
                    for (int i = 0; i < beansList.size(); i++) {
                        if ("N".equals(beansList.get(i).getStatus())) {
                            beansList.get(i).setIsCheck(true);
                            waitUpdateStateList.add(beansList.get(i));
                            break;
                        }
                    }
                    allTermChecked = false;
                    binding.ivAllTerm
                            .setBackgroundResource(R.drawable.ic_item_call_with_not_checked);
                }
            } else {
                // 没有逾期的分期
                for (int i = 0; i < beansList.size(); i++) {
                    if ("N".equals(beansList.get(i).getStatus())) {
                        waitUpdateStateList.add(beansList.get(i));
                        break;
                    }
                }
                allTermChecked = false;
                binding.ivAllTerm
                        .setBackgroundResource(R.drawable.ic_item_call_with_not_checked);
            }

            // The adapter receives the objects returned by clone(), held in a separate list from
            // loanDetail's plan. If a clone call throws, the items cloned before it are still
            // handed to the adapter.
            try {
                for (LoanPlan.RepayPlanItem item : beansList) {
                    copyList.add(item.clone());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            installmentList.setNewData(copyList);
        }
    }

    /**
     * Hides the how-to-pay row, the order-completion views and the installment area, and shows the
     * no-loan layout.
     */
    public final void showNoLoan() {
        binding.rlHowToPay.setVisibility(View.GONE);

        binding.rlOrderComplete.setVisibility(View.GONE);
        binding.llOrderCompletedTips.setVisibility(View.GONE);
        binding.tvCompleteOrder.setVisibility(View.GONE);

        binding.rlCurrentInstallment.setVisibility(View.GONE);
        binding.rlNoCurrentInstallment.setVisibility(View.VISIBLE);
    }

    /**
     * Every argument is passed through unchanged to the system-config request, which carries them
     * into onQuerySystemConfigSuccess.
     */
    @Override
    public void onQueryRepayAccountSuccess(List<RepayCardInfo> repayAccountList,
                                           int repayAmount, boolean isSelectInstallment, boolean isSelectAllTerm) {
        presenter.querySystemConfig(context, repayAccountList, repayAmount, isSelectInstallment, isSelectAllTerm);
    }

    @Override
    public void onQueryRepayAccountError(String errCode, String errMsg) {
        showToast(errMsg);
    }

    //校验lpay用户的支付额度
    @Override
    public void onQueryLpayUserLevelSuccess(UserLevelInfo lpayUserBean, ContactInfo contactInfo,
                                            List<RepayCardInfo> accountList, int repayAmount, boolean isSelectInstallment,
                                            boolean isSelectAllTerm) {
        // Only for country code "AO": levels 1, 2 and 3 take the first, second or third
        // comma-separated pay limit. Example: "5000,20000,50000" at level 2 gives 20000. An amount
        // above the limit is blocked. A bad limit string shows "data exception". No contact info
        // means no check is made.
        if (lpayUserBean != null) {
            if (lpayUserBean.getUserLevel().intValue() == 1) {
                if (contactInfo != null) {
                    try {
                        String creditLimit = contactInfo.getLpayPayLimit();
                        // An empty limit string skips the check, and the payment continues.
                        if (!TextUtils.isEmpty(creditLimit)) {
                            // Each level reads its own index of the split limit string. A string
                            // with too few parts, or a part that is not a number, throws here and
                            // is reported as data exception.
                            int quota = Integer.parseInt(creditLimit.split(",")[0]);
                            if (repayAmount > quota) {
                                showToast(getString(R.string.single_payment_limit)
                                        .replace("{payment_limit}", quota + ""));
                                return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("data exception");
                        return;
                    }
                }
                goToRepayWay(accountList, repayAmount, isSelectInstallment, isSelectAllTerm);
            } else if (lpayUserBean.getUserLevel().intValue() == 2) {
                if (contactInfo != null) {
                    try {
                        String creditLimit = contactInfo.getLpayPayLimit();
                        if (!TextUtils.isEmpty(creditLimit)) {
                            int quota = Integer.parseInt(creditLimit.split(",")[1]);
                            if (repayAmount > quota) {
                                showToast(getString(R.string.single_payment_limit)
                                        .replace("{payment_limit}", quota + ""));
                                return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("data exception");
                        return;
                    }
                }
                goToRepayWay(accountList, repayAmount, isSelectInstallment, isSelectAllTerm);
            } else if (lpayUserBean.getUserLevel().intValue() == 3) {
                if (contactInfo != null) {
                    try {
                        String creditLimit = contactInfo.getLpayPayLimit();
                        if (!TextUtils.isEmpty(creditLimit)) {
                            int quota = Integer.parseInt(creditLimit.split(",")[2]);
                            if (repayAmount > quota) {
                                showToast(getString(R.string.single_payment_limit)
                                        .replace("{payment_limit}", quota + ""));
                                return;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast("data exception");
                        return;
                    }
                }
                goToRepayWay(accountList, repayAmount, isSelectInstallment, isSelectAllTerm);
            } else {
                // A level other than 1, 2 or 3 stops the payment with the system-error toast.
                showToast(getString(R.string.lpay_system_error));
            }
        } else {
            showToast("lpay user level info is null");
        }
    }

    @Override
    public void onQueryLpayUserLevelError(String errCode, String errMsg,
                                          List<RepayCardInfo> accountList, int repayAmount, boolean isSelectInstallment,
                                          boolean isSelectAllTerm) {
        // Only E16019 blocks the payment, with the register prompt. Any other error lets the
        // payment continue without the limit check.
        if ("E16019".equals(errCode)) {
            showToast(getString(R.string.please_register_lpay_app));
        } else {
            goToRepayWay(accountList, repayAmount, isSelectInstallment, isSelectAllTerm);
        }
    }

    @Override
    public void onQueryCustomerServiceInfoSuccess(ContactInfo contactInfo) {
        showCustomerService(contactInfo);
    }

    @Override
    public void onQueryCustomerServiceInfoError(String errCode, String errMsg) {
        showToast(errMsg);
    }

    @Override
    public void onQuerySystemConfigSuccess(ContactInfo contactInfo,
                                           List<RepayCardInfo> repayAccountList, int amount,
                                           boolean isSelectInstallment, boolean isSelectAllTerm) {
        // The config's contact info carries the pay-limit string into the level check. The first
        // account's number is the one used for the level query.
        if (repayAccountList != null && !repayAccountList.isEmpty()) {
            // Only country code "AO" adds the level check before opening the repay way.
            if ("AO".equals(AppGlobals.getCountryCode())) {
                presenter.queryLpayUserLevel(context, repayAccountList.get(0).getRepayCard(),
                        contactInfo, repayAccountList, amount, isSelectInstallment, isSelectAllTerm);
            } else {
                goToRepayWay(repayAccountList, amount, isSelectInstallment, isSelectAllTerm);
            }
        } else {
            showToast("current repay account list is empty!");
        }
    }

    @Override
    public void onQuerySystemConfigError(String errCode, String errMsg) {
        showToast(errMsg);
    }

    /**
     * Selecting a number in the dialog goes through dialPhone, so the call permission is requested
     * at that point and not before.
     */
    public final void showCustomerService(ContactInfo customerCareInfo) {
        CustomerServiceDialog dialog = new CustomerServiceDialog(getActivity(), customerCareInfo);
        dialog.setListener(new CustomerServiceDialog.PhoneSelectListener() {
            @Override
            public void onPhoneSelected(String phone) {
                dialPhone(phone);
            }
        });
        dialog.show();
    }
}
