/*
 * Lets the user pick one of three repayment methods (express, reference, shop agent), submits the
 * choice through the presenter and moves to a follow-up screen based on the outcome. Three boolean
 * flags hold the selection, and initData and every row click leave exactly one of them true.
 * refreshPaymentOptions redraws all rows from the flags and then calls updatePayButton. Express
 * and reference submit straight away, while shop agent runs phone validation, a charges query, an
 * optional confirm dialog and a store-agent dialog before submitting. After a successful submit,
 * reference and agent payments are polled on a main-thread Handler until a final or pending status
 * moves the user on, a count limit is reached or an error stops it.
 */
package com.syleno.client.ui.repay;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import app.loan.model.ChargesInfo;
import app.loan.model.OrderInfo;
import app.loan.model.PaymentResult;
import app.loan.model.StoreInfo;

import app.ui.dialog.RepayConfirmDialog;
import app.ui.dialog.RepayStoresAgentDialog;

import base.BaseMvpActivity;

import app.loan.param.RepayParams;

import com.syleno.client.R;
import com.syleno.client.databinding.ActivityRepayWayBinding;
import com.syleno.lib_common.widget.TopView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import contract.RepayWayView;

import event.DataFinishEvent;
import l4.CloseEvent;

import listener.SimpleClickListener;
import listener.SimpleTextWatcher;

import org.greenrobot.eventbus.ThreadMode;

import presenter.RepayWayPresenter;

import util.AppLog;
import util.AmountFormatter;
import util.WindowUtils;
import util.PhoneUtils;

public class RepayWayActivity extends BaseMvpActivity<RepayWayPresenter, ActivityRepayWayBinding>
        implements RepayWayView {

    /**
     * Read from the launching intent in initData and then mutated in place by each submit path
     * (pay type, agent code, charges, phone, agent id) before being handed to the presenter.
     */
    public RepayParams repayParams;
    /**
     * Selection flags for the three payment rows. The row click handlers always set one true and
     * the other two false, and initData resets them to reference.
     */
    public boolean expressSelected = false;
    public boolean referenceSelected = true;
    public boolean shopAgentSelected = false;

    /**
     * Express and reference enable pay outright, but shop agent also needs non-empty phone text.
     * That is why both the text watcher and refreshPaymentOptions call this. The phone format is
     * only checked when pay is tapped.
     */
    public final void updatePayButton() {
        boolean enable = expressSelected || referenceSelected ||
                (shopAgentSelected && !TextUtils.isEmpty(binding.etShopAgentPhoneNumber.getText()));

        binding.tvPayNow.setEnabled(enable);
    }

    @Override
    public int[] hideSoftByEditViewIds() {
        return new int[]{
                R.id.et_shop_agent_phone_number
        };
    }

    @Override
    public boolean isMvp() {
        return true;
    }

    @Override
    public void initData() {
        // If the extra is missing, repayParams stays null and neither the amount nor the tip is
        // filled in.
        repayParams = (RepayParams) getIntent().getSerializableExtra("key_repay_params");

        if (null != repayParams) {
            binding.tvRepayAmount.setText(AmountFormatter.format(AmountFormatter.parse(repayParams.getRepayAmount())));

            // The tip text from the layout may contain the literal {phone_number}, and each
            // occurrence is replaced with the phone from repayParams. An empty tip is left
            // untouched.
            String tipTxt = binding.tvExpressTip.getText().toString();
            if (!TextUtils.isEmpty(tipTxt)) {
                tipTxt = tipTxt.replace("{phone_number}", repayParams.getPhoneNumber());
                binding.tvExpressTip.setText(tipTxt);
            }
        }

        // Reference is the default selection whenever data is initialised. refreshPaymentOptions
        // then draws the rows and sets the pay button to match.
        expressSelected = false;
        referenceSelected = true;
        shopAgentSelected = false;
        refreshPaymentOptions();
    }

    /**
     * Kept in a field so onActivityResult can push a chosen agent id into it. Each charges result
     * replaces it, dismissing any previous instance first.
     */
    public RepayStoresAgentDialog storeSelectDialog;

    @Override
    public void initView() {
        initTopView();

        // Opens the view-only store list, and no result is read back, unlike the select screen
        // started from the store-agent dialog.
        binding.tvShopList.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(context, StoreListActivity.class);
                startActivity(intent);
            }
        });

        binding.rlExpress.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Tapping the row that is already selected does nothing. Otherwise the flags are
                // set so that only this row is selected, and the rows are redrawn.
                if (expressSelected) {
                    return;
                }
                expressSelected = true;
                referenceSelected = false;
                shopAgentSelected = false;
                refreshPaymentOptions();
            }
        });

        binding.rlReference.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (referenceSelected) {
                    return;
                }
                expressSelected = false;
                referenceSelected = true;
                shopAgentSelected = false;
                refreshPaymentOptions();
            }
        });

        binding.rlShopAgent.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Selecting this row makes refreshPaymentOptions show the phone field and scroll
                // to it.
                if (shopAgentSelected) {
                    return;
                }
                expressSelected = false;
                referenceSelected = false;
                shopAgentSelected = true;
                refreshPaymentOptions();
            }
        });

        binding.etShopAgentPhoneNumber.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                // Any edit hides a stale format error and re-evaluates the pay button, so clearing
                // the field disables pay again.
                binding.tvShopAgentPhoneErrTip.setVisibility(View.GONE);
                updatePayButton();
            }
        });

        binding.tvPayNow.setOnClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Express and reference submit at once with an empty agent code, which clears any
                // code left from an earlier agent attempt. Shop agent does not submit here; it
                // validates the phone and asks for charges, and the flow continues in
                // onQueryPaymentChargesSuccess.
                if (expressSelected) {
                    repayParams.setPayType("Express");
                    repayParams.setAgentCode("");

                    presenter.submitRepayment(context, repayParams);
                } else if (referenceSelected) {
                    repayParams.setPayType("Reference");
                    repayParams.setAgentCode("");

                    presenter.submitRepayment(context, repayParams);
                } else if (shopAgentSelected) {
                    //check phone number
                    if (!PhoneUtils.isValidPhoneNumber(binding.etShopAgentPhoneNumber.getText())) {
                        // A number rejected by PhoneUtils shows the error tip and returns before
                        // any request is sent.
                        binding.tvShopAgentPhoneErrTip.setVisibility(View.VISIBLE);
                        return;
                    }

                    // Only the repay amount goes to the charges query. The answer arrives in
                    // onQueryPaymentChargesSuccess or onQueryPaymentChargesError.
                    presenter.queryShopAgents(context, repayParams.getRepayAmount());
                }
            }
        });
    }

    public final void initTopView() {
        // FLAG_SECURE on the window makes Android block screenshots and hide the content in the
        // recent-apps preview.
        WindowUtils.setSecure(this, WindowManager.LayoutParams.FLAG_SECURE);
        binding.topView.setOnBackClickListener(new SimpleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });

        binding.topView.setBackgroundResource(R.color.color_FFFFFF);
        binding.topView.setTitle(getString(R.string.select_payment_method));
        binding.topView.setBackVisible(false);
    }

    @Override
    public TopView getTopView() {
        return binding.topView;
    }

    /**
     * Each row is drawn from its own flag: selected rows get the checked icon and FE6902 colours,
     * the others the unchecked icon and C4CAD5. Leaving the agent row clears and hides the phone
     * field and its error, so returning to it starts from an empty number. updatePayButton runs
     * last so it sees the cleared text.
     */
    public final void refreshPaymentOptions() {
        if (expressSelected) {
            binding.ivExpressCheck.setBackgroundResource(R.drawable.ic_item_call_with_checked);
            binding.tvExpressFlag.setTextColor(getColor(R.color.color_FE6902));
            binding.tvExpressTip.setTextColor(getColor(R.color.color_FE6902));
            binding.rlExpress.setBackgroundResource(R.drawable.bg_corner_ffffff_stroke_fe6902_4dp);
        } else {
            binding.ivExpressCheck.setBackgroundResource(R.drawable.ic_item_call_with_not_checked);
            binding.tvExpressFlag.setTextColor(getColor(R.color.color_C4CAD5));
            binding.tvExpressTip.setTextColor(getColor(R.color.color_C4CAD5));
            binding.rlExpress.setBackgroundResource(R.drawable.bg_corner_ffffff_stroke_c4cad5_4dp);
        }

        if (referenceSelected) {
            binding.ivReferenceCheck.setBackgroundResource(R.drawable.ic_item_call_with_checked);
            binding.tvReferenceFlag.setTextColor(getColor(R.color.color_FE6902));
            binding.tvReferenceTip.setTextColor(getColor(R.color.color_FE6902));
            binding.rlReference.setBackgroundResource(R.drawable.bg_corner_ffffff_stroke_fe6902_4dp);
        } else {
            binding.ivReferenceCheck.setBackgroundResource(R.drawable.ic_item_call_with_not_checked);
            binding.tvReferenceFlag.setTextColor(getColor(R.color.color_C4CAD5));
            binding.tvReferenceTip.setTextColor(getColor(R.color.color_C4CAD5));
            binding.rlReference.setBackgroundResource(R.drawable.bg_corner_ffffff_stroke_c4cad5_4dp);
        }

        if (shopAgentSelected) {
            binding.ivShopAgentCheck.setBackgroundResource(R.drawable.ic_item_call_with_checked);
            binding.tvShopAgentFlag.setTextColor(getColor(R.color.color_FE6902));
            binding.rlShopAgent.setBackgroundResource(R.drawable.bg_corner_ffffff_stroke_fe6902_4dp);
            binding.etShopAgentPhoneNumber.setVisibility(View.VISIBLE);
            scrollToView(binding.etShopAgentPhoneNumber);
        } else {
            binding.ivShopAgentCheck.setBackgroundResource(R.drawable.ic_item_call_with_not_checked);
            binding.tvShopAgentFlag.setTextColor(getColor(R.color.color_C4CAD5));
            binding.rlShopAgent.setBackgroundResource(R.drawable.bg_corner_ffffff_stroke_c4cad5_4dp);
            binding.etShopAgentPhoneNumber.setText("");
            binding.etShopAgentPhoneNumber.setVisibility(View.GONE);
            binding.tvShopAgentPhoneErrTip.setVisibility(View.GONE);
        }

        updatePayButton();
    }

    public final void scrollToView(final View view) {
        // Posting waits until after the pending layout pass, so a view that has just been made
        // visible has a window position and a measured height.
        binding.scrollView.post(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                //获取在窗口内的坐标
                view.getLocationInWindow(location);
                int[] loc = new int[2];
                binding.scrollView.getLocationInWindow(loc);
                // Scrolls by the view's top minus its height minus the scroll view's top, all in
                // window coordinates. For example, a view top of 900, a height of 120 and a scroll
                // view top of 200 give scrollBy(0, 580).
                binding.scrollView.scrollBy(0, location[1] - view.getMeasuredHeight() - loc[1]);
            }
        });
    }

    @Override
    public void onQueryPaymentChargesSuccess(String agentCharge, List<ChargesInfo> chargeList) {
        // With a non-empty list, a confirm dialog comes first and its onConfirm opens the
        // store-agent dialog. With a null or empty list, the charge is set to "0" and the
        // store-agent dialog opens directly. Both paths attach the same kind of agent listener.
        if (null != chargeList && !chargeList.isEmpty()) {
            RepayConfirmDialog confirmDialog = new RepayConfirmDialog(getActivity(), agentCharge, chargeList);
            confirmDialog.setListener(new RepayConfirmDialog.RepayListener() {
                @Override
                public void onConfirm(String chargesAmount) {
                    // An empty confirmed amount is stored as "0", so the charges amount is never
                    // left empty.
                    if (!TextUtils.isEmpty(chargesAmount)) {
                        repayParams.setChargesAmount(chargesAmount);
                    } else {
                        repayParams.setChargesAmount("0");
                    }

                    // Any earlier store dialog is dismissed if it is showing and dropped before a
                    // new one is built, so onActivityResult only ever updates the current dialog.
                    if (null != storeSelectDialog) {
                        if (storeSelectDialog.isShowing()) {
                            storeSelectDialog.dismiss();
                        }
                        storeSelectDialog = null;
                    }

                    storeSelectDialog = new RepayStoresAgentDialog(getActivity());
                    storeSelectDialog.setListener(new RepayStoresAgentDialog.AgentListener() {
                        @Override
                        public void onSubmit(String agentCode, String storeId, String paymentType) {
                            // The phone is taken from the agent field at submit time, overwriting
                            // the one that came with the intent. Pay type, agent code and store id
                            // come from the dialog.
                            repayParams.setPhoneNumber(binding.etShopAgentPhoneNumber.getText());
                            repayParams.setPayType(paymentType);
                            repayParams.setAgentCode(agentCode);
                            repayParams.setAgentId(storeId);

                            presenter.submitRepayment(context, repayParams);
                        }

                        @Override
                        public void onSelectAgent() {
                            Intent intent = new Intent(context, StoreListSelectActivity.class);
                            // Request code 10001 is matched in onActivityResult, which feeds the
                            // chosen store's agent id back into this dialog.
                            startActivityForResult(intent, 10001);
                        }
                    });
                    storeSelectDialog.show();
                }
            });
            confirmDialog.show();
        } else {
            // There are no charges to confirm, so "0" is recorded before the store-agent dialog
            // opens.
            repayParams.setChargesAmount("0");

            if (null != storeSelectDialog) {
                if (storeSelectDialog.isShowing()) {
                    storeSelectDialog.dismiss();
                }
                storeSelectDialog = null;
            }

            storeSelectDialog = new RepayStoresAgentDialog(getActivity());
            storeSelectDialog.setListener(new RepayStoresAgentDialog.AgentListener() {
                @Override
                public void onSubmit(String agentCode, String storeId, String paymentType) {
                    repayParams.setPhoneNumber(binding.etShopAgentPhoneNumber.getText());
                    repayParams.setPayType(paymentType);
                    repayParams.setAgentCode(agentCode);
                    repayParams.setAgentId(storeId);

                    presenter.submitRepayment(context, repayParams);
                }

                @Override
                public void onSelectAgent() {
                    Intent intent = new Intent(context, StoreListSelectActivity.class);
                    startActivityForResult(intent, 10001);
                }
            });

            storeSelectDialog.show();
        }
    }

    @Override
    public void onQueryPaymentChargesError(String code, String msg) {
        showToast(msg);
    }

    @Override
    public void onActiveRepaymentSuccess(OrderInfo orderInfo, String requestId, String repayType) {
        // Branches on the pay type passed back: express opens its pending screen and closes this
        // one. Reference and the two agent types reset their own counter and start polling, and
        // any other value only shows a toast.
        if ("Express".equals(repayType)) {
            Intent intent = new Intent(context, ExpressPendingActivity.class);
            intent.putExtra("key_order_id", orderInfo.getOrderId());
            intent.putExtra("key_repay_amount", repayParams.getRepayAmount());
            startActivity(intent);
            finish();
        } else if ("Reference".equals(repayType)) {
            //reference status query
            referenceQueryCount = 0;
            scheduleStatusQuery(orderInfo.getOrderId(), requestId, repayType);
        } else if ("LpayAgentCard".equals(repayType)
                || "LpayAgentCash".equals(repayType)) {
            storeQueryCount = 0;
            scheduleStatusQuery(orderInfo.getOrderId(), requestId, repayType);
        } else {
            showToast("not support this repayment type");
        }
    }

    @Override
    public void onActiveRepaymentError(String code, String msg) {
        showToast(msg);
    }

    /**
     * Runs on the main thread; any DataFinishEvent closes this screen whatever it contains.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataFinishRepayWayEvent(DataFinishEvent event) {
        finish();
    }

    /**
     * Leaving a result screen closes the rest of the repayment flow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseEvent(CloseEvent event) {
        // Events whose close flag is false are ignored.
        if (event.close) {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A null data intent is ignored, which is what happens when the select screen is left with
        // its back button, since it then finishes without setting a result.
        if (10001 == requestCode && null != data) {
            //更新弹窗中选中的store
            StoreInfo info = (StoreInfo) data.getSerializableExtra("key_store_bean");
            // The agent id is applied only when it is non-empty and the store dialog is still
            // showing.
            if (null != info && !TextUtils.isEmpty(info.getAgentId())) {
                if (null != storeSelectDialog && storeSelectDialog.isShowing()) {
                    storeSelectDialog.setAgentId(info.getAgentId());
                }
            }
        }
    }

    /**
     * Poll counters. Each payment that starts polling resets its own, so the limits in
     * onRepaymentStatusSuccess apply to each payment.
     */
    public int storeQueryCount;
    public int referenceQueryCount;
    /**
     * Created lazily on the main looper by scheduleStatusQuery. Final results, errors and
     * onDestroy clear every queued task from it.
     */
    public Handler handler;

    /**
     * A single status query. Being an inner class, it updates the activity's counters: reference
     * uses its own, and every other type uses the store counter. It then asks the presenter for
     * the status, and the answer lands in onRepaymentStatusSuccess or onRepaymentStatusError,
     * which may schedule the next task.
     */
    public class StatusQueryTask implements Runnable {
        public final String requestId;
        public final String orderId;
        public final String paymentType;

        public StatusQueryTask(String orderId, String requestId, String paymentType) {
            this.orderId = orderId;
            this.requestId = requestId;
            this.paymentType = paymentType;
        }

        @Override
        public void run() {
            if ("Reference".equals(paymentType)) {
                // The counter is bumped before the request, so when the third reference answer is
                // checked, referenceQueryCount is 3.
                referenceQueryCount++;
                AppLog.d(tag, "reference 第 " + referenceQueryCount + " 次查询还款状态");
            } else {
                storeQueryCount++;
                AppLog.d(tag, "stores agent 第 " + storeQueryCount + " 次查询还款状态");
            }

            presenter.queryRepaymentStatus(context, orderId, requestId, paymentType);
        }
    }

    /**
     * One Handler is reused for all polls. With a delay of 0, each task runs on a later main-loop
     * turn rather than inline.
     */
    public final void scheduleStatusQuery(String orderId, String requestId, String repayType) {
        if (null == handler) {
            handler = new Handler(Looper.getMainLooper());
        }

        StatusQueryTask statusQueryTask = new StatusQueryTask(orderId, requestId, repayType);
        long delay = 0;

        handler.postDelayed(statusQueryTask, delay);
    }

    @Override
    public void onRepaymentStatusSuccess(PaymentResult repayStatus, String orderId, String requestId, String repayType) {
        // S and F end the flow on the success or failure screen. P means pending and branches on
        // pay type. Any other status re-polls the agent types up to their limit and only shows a
        // toast for the rest.
        if ("S".equals(repayStatus.getStatus())) {
            gotoOther(RepaySuccessActivity.class);
            finish();
        } else if ("F".equals(repayStatus.getStatus())) {
            Intent intent = new Intent(this, RepayFailureActivity.class);
            intent.putExtra("key_repay_status_bean", repayStatus);
            gotoOther(intent);
            finish();
        } else if ("P".equals(repayStatus.getStatus())) {

            if ("Reference".equals(repayType)) {
                String referenceId = repayStatus.getBankReferenceId();//reference id and entity id
                String entityId = repayStatus.getEntityId();

                // Pending reference payments keep polling until both the bank reference id and the
                // entity id arrive. At counts 1 and 2 without them, another query is scheduled. At
                // count 3, polling stops and the pending screen opens without those two extras.
                if (TextUtils.isEmpty(referenceId) || TextUtils.isEmpty(entityId)) {
                    if (referenceQueryCount >= 3) {
                        handler.removeCallbacksAndMessages(null);

                        Intent intent = new Intent(this, ReferencePendingActivity.class);
                        intent.putExtra("key_order_id", orderId);
                        intent.putExtra("key_repay_amount", repayParams.getRepayAmount());
                        startActivity(intent);
                        finish();
                    } else {
                        scheduleStatusQuery(orderId, requestId, repayType);
                    }
                } else {
                    // With both ids present, the pending screen receives them along with the order
                    // id and amount.
                    Intent intent = new Intent(this, ReferencePendingActivity.class);
                    intent.putExtra("key_order_id", orderId);
                    intent.putExtra("key_repay_amount", repayParams.getRepayAmount());
                    intent.putExtra("key_reference_id", referenceId);
                    intent.putExtra("key_entity_id", entityId);
                    startActivity(intent);
                    finish();
                }
            } else {
                //cashier url
                String cashierUrl = repayStatus.getCashierUrl();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(cashierUrl));
                // resolveActivity confirms that some app can handle the URL. Only then is the
                // pending page started, followed by the URL, and this screen finished. If none is
                // found, the user stays here with a toast.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    Intent pendingPageIntent = new Intent(this, LPayPendingActivity.class);
                    pendingPageIntent.putExtra("key_order_id", orderId);
                    startActivity(pendingPageIntent);
                    startActivity(intent);
                    finish();
                } else {
                    showToast("No browser could be found to open this link.");
                }
            }
        } else if ("LpayAgentCard".equals(repayType)
                || "LpayAgentCash".equals(repayType)) {
            // Agent payments whose status is none of S, F or P are re-polled until storeQueryCount
            // reaches 30. Then queued queries are cancelled and a timeout toast is shown, with the
            // user left on this screen.
            if (storeQueryCount >= 30) {
                handler.removeCallbacksAndMessages(null);
                showToast(getString(R.string.system_time_out));
            } else {
                scheduleStatusQuery(orderId, requestId, repayType);
            }
        } else {
            showToast("query repayment status is exception");
        }
    }

    @Override
    public void onRepaymentStatusError(String code, String msg) {
        // Any status query error removes all queued queries, so a single failure ends polling.
        handler.removeCallbacksAndMessages(null);
        showToast(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check is needed because the handler only exists once polling has started.
        // Removing its callbacks stops any queued query from running after destroy.
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
