/*
 * Robolectric tests of HomeActivity and its repayment tab, driven through the tab's view binding
 * taken from the activity's fragments map. openHome logs a test-backend user in, launches the
 * activity and waits until one of the two installment panels is visible, the sign that the loan
 * data has loaded. The tests cover the tab bar, instalment and days loans, pull-to-refresh, order
 * completion, the customer-service dialog with the call permission, the trusted-device prompt and
 * what it remembers, and the limits on an entered repayment amount.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.syleno.client.R;
import com.syleno.client.databinding.FragmentMainBinding;
import com.syleno.client.ui.home.HomeActivity;
import com.syleno.client.ui.login.PhoneInputActivity;
import com.syleno.client.ui.mine.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import app.loan.model.LoanPlan;
import app.ui.dialog.CompleteOrderTipsDialog;
import app.ui.dialog.CustomerServiceDialog;
import app.ui.dialog.DaysLoanDetailDialog;
import app.ui.dialog.EnterRepayAmountDialog;
import app.ui.dialog.TrustDeviceDialog;
import manager.UserManager;
import repay.main.RepayMainFragment;
import testsupport.AppTest;
import util.PreferenceStore;

public class HomeTest extends AppTest {

    /**
     * This field is set by openHome, and tab() reads it, so openHome must run before tab().
     */
    private HomeActivity home;

    private FragmentMainBinding openHome(String phone, String pin) {
        loginAs(phone, pin);
        home = launch(HomeActivity.class);
        FragmentMainBinding tab = tab();
        // Either panel counts, because which one appears depends on whether the user has a current
        // loan.
        waitUntil(() -> tab.rlCurrentInstallment.getVisibility() == View.VISIBLE
                || tab.rlNoCurrentInstallment.getVisibility() == View.VISIBLE);
        return tab;
    }

    private FragmentMainBinding tab() {
        return ((RepayMainFragment) home.fragments.get("fragment_main")).binding;
    }

    @Test
    public void expiredLoginReturnsToPhoneEntry() {
        // No user is logged in here, so the home screen sends the user back to phone entry with
        // the login-expired toast.
        launch(HomeActivity.class);
        Intent next = nextStarted();
        assertEquals(PhoneInputActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(app.getString(R.string.login_expired), latestToast());
    }

    @Test
    public void tabsSwitchAndMineOpensSettings() {
        openHome("923000001", "1234");
        assertTrue(home.binding.llHomeBottom.llTabPhoneLoan.isSelected());
        click(home.binding.llHomeBottom.llTabMine);
        assertTrue(home.binding.llHomeBottom.llTabMine.isSelected());
        // Switching tabs hides the main fragment and does not remove it.
        assertTrue(home.fragments.get("fragment_main").isHidden());
        View mine = home.fragments.get("fragment_mine").getView();
        assertEquals(app.getString(R.string.settings), ((TextView) mine.findViewById(R.id.tvName)).getText().toString());
        // A click on the mine fragment's root view opens the settings screen.
        click(mine);
        assertEquals(SettingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void installmentLoanShowsThePlanWithOverdueTermsChosen() {
        FragmentMainBinding tab = openHome("923000001", "1234");
        assertEquals(View.VISIBLE, tab.rlLoanDetail.getVisibility());
        assertEquals(View.GONE, tab.llDaysLoanDetail.getVisibility());
        // The plan list is filled after the panel appears, so the three rows are polled for.
        waitUntil(() -> tab.recyclerView.getChildCount() == 3);
        // the overdue 10,005 is shown rounded up to tens, and only unpaid terms count
        assertEquals("10,010", tab.tvTotalRepayAmount.getText().toString());
        assertTrue(tab.tvRepayNow.isEnabled());
        TextView secondAmount = tab.recyclerView.getChildAt(1).findViewById(R.id.tv_item_repay_amount);
        // The second row shows the same rounded amount with the "Kz" suffix.
        assertEquals("10,010 Kz", secondAmount.getText().toString());
    }

    @Test
    public void daysLoanShowsTheDaysViewAndItsDetails() {
        // User 923000002 holds a days loan, so the days view replaces the instalment detail.
        FragmentMainBinding tab = openHome("923000002", "2468");
        assertEquals(View.VISIBLE, tab.llDaysLoanDetail.getVisibility());
        assertEquals("2", tab.tvDaysPaidDays.getText().toString());
        assertEquals("600", tab.tvDaysPaidAmount.getText().toString());
        assertEquals(app.getString(R.string.normal), tab.tvDaysStatus.getText().toString());
        assertEquals("07/12/2026", tab.tvDaysNextShouldPayDate.getText().toString());
        assertEquals("300", tab.tvDaysCurrentShouldPayAmount.getText().toString());
        assertTrue(tab.tvDaysPayNow.isEnabled());

        click(tab.tvDaysDetails);
        Dialog details = shownDialog(DaysLoanDetailDialog.class);
        assertTrue(details.isShowing());
        // Only the digits of the label are compared, since the text around the number is not
        // checked.
        assertEquals("3", ((TextView) details.findViewById(R.id.tv_days_unpaid_days)).getText().toString().replaceAll("\\D", ""));

        // with amounts in fractions, all the remaining days are payable, rounded up
        details.dismiss();
        // Every plan item whose status is not "F" is set to 300.4 outstanding. The view is then
        // redrawn from the fragment's own currentRepay and loanDetail.
        RepayMainFragment fragment = (RepayMainFragment) home.fragments.get("fragment_main");
        for (LoanPlan.RepayPlanItem item : fragment.loanDetail.getPlanList()) {
            if (!"F".equals(item.getStatus())) {
                item.setAmountOutstd("300.4");
            }
        }
        fragment.showOverdueLoanDetail(fragment.currentRepay, fragment.loanDetail);
        tab.etDaysCurrentShouldPayDays.setText("3");
        // Three days at 300.4 give 901.2, which is rounded up to 902.
        assertEquals("902", tab.tvDaysCurrentShouldPayAmount.getText().toString());
        assertTrue(tab.tvDaysPayNow.isEnabled());
    }

    @Test
    public void noApplicationShowsNoLoan() {
        FragmentMainBinding tab = openHome("923000003", "1357");
        assertEquals(View.VISIBLE, tab.rlNoCurrentInstallment.getVisibility());
        assertEquals(View.GONE, tab.rlCurrentInstallment.getVisibility());
    }

    @Test
    public void pullToRefreshLoadsAgain() throws Exception {
        FragmentMainBinding tab = openHome("923000003", "1357");
        // The backend changes after the first load, so only a fresh request can make the
        // instalment panel appear.
        backend.giveApplication("923000003", "923000001");
        // SwipeRefreshLayout has no public way to fire its listener, so the private mListener
        // field is read by reflection and onRefresh is called directly, as a pull would do.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(tab.swipeRefresh)).onRefresh();
        waitUntil(() -> tab.rlCurrentInstallment.getVisibility() == View.VISIBLE);
    }

    @Test
    public void completingAnOrderReachesTheBackend() {
        FragmentMainBinding tab = openHome("923000001", "1234");
        assertEquals(View.VISIBLE, tab.tvCompleteOrder.getVisibility());
        click(tab.tvCompleteOrder);
        // Once the backend accepts the order, the tips panel shows and the button is hidden.
        waitUntil(() -> tab.llOrderCompletedTips.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, tab.tvCompleteOrder.getVisibility());
    }

    @Test
    public void refusedOrderShowsItsTips() {
        // User 923000004 gets the tips dialog with the pt_login_tips text instead of the tips
        // panel.
        FragmentMainBinding tab = openHome("923000004", "9753");
        click(tab.tvCompleteOrder);
        waitUntil(() -> shownDialog(CompleteOrderTipsDialog.class) != null);
        TextView tips = shownDialog(CompleteOrderTipsDialog.class).findViewById(R.id.tv_tips);
        assertEquals(app.getString(R.string.pt_login_tips), tips.getText().toString());
    }

    @Test
    public void customerServiceCallsTheChosenHotline() {
        FragmentMainBinding tab = openHome("923000001", "1234");
        click(tab.ivCustomerService);
        waitUntil(() -> shownDialog(CustomerServiceDialog.class) != null);
        Dialog dialog = shownDialog(CustomerServiceDialog.class);
        RecyclerView numbers = dialog.findViewById(R.id.rv_phone_number);
        // The dialog lists two hotline numbers.
        assertEquals(2, numbers.getAdapter().getItemCount());

        // With CALL_PHONE denied, the call button asks for the permission instead of dialling.
        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE);
        click(dialog.findViewById(R.id.tv_call));
        settle();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // -1 is PackageManager.PERMISSION_DENIED. The result is passed to the activity, which
        // shows the toast below.
        home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{-1});
        settle();
        assertEquals(app.getString(R.string.you_have_disabled_the_dialing_authority), latestToast());

        click(tab.ivCustomerService);
        // The wait is for a dialog other than the first one, since the first is still the latest
        // until the new one is shown.
        waitUntil(() -> shownDialog(CustomerServiceDialog.class) != dialog);
        Dialog again = shownDialog(CustomerServiceDialog.class);
        // The permission is granted before a number is chosen, so this time the call starts at
        // once.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        RecyclerView list = again.findViewById(R.id.rv_phone_number);
        settle();
        // Row 1 selects the second number, which the ACTION_CALL intent must carry as
        // tel:923100200.
        click(list.getChildAt(1));
        click(again.findViewById(R.id.tv_call));
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:923100200", call.getDataString());

        // with no contact info there is no number to call
        ((RepayMainFragment) home.fragments.get("fragment_main")).showCustomerService(null);
        Dialog none = shownDialog(CustomerServiceDialog.class);
        click(none.findViewById(R.id.tv_call));
        assertEquals(app.getString(R.string.please_select_call_phone), latestToast());
        // The dialog stays open after the warning, so the user can still pick a number.
        assertTrue(none.isShowing());
    }

    @Test
    public void trustPromptBindsTheDeviceOnce() {
        // A device id is stored before the home screen opens, so the prompt has a device to bind.
        PreferenceStore.putString(app, "my_device_id1", "device-7");
        openHome("923000001", "1234");
        Dialog prompt = shownDialog(TrustDeviceDialog.class);
        assertTrue(prompt.isShowing());
        click(prompt.findViewById(R.id.tv_yes));
        // The success flag key ends with the user id 10001. Once it is set, a later launch shows
        // no prompt.
        waitUntil(() -> PreferenceStore.getBoolean(app, "is_bind_common_device_success10001"));
        assertTrue(backend.phonesOfDevice("device-7").contains("923000001"));

        home.finish();
        // ShadowDialog.reset clears the shown dialogs, so a null result below proves that the
        // relaunch showed no new prompt.
        ShadowDialog.reset();
        launch(HomeActivity.class);
        settle();
        assertNull(shownDialog(TrustDeviceDialog.class));
    }

    @Test
    public void dontAskAgainIsRemembered() {
        PreferenceStore.putString(app, "my_device_id1", "device-8");
        openHome("923000002", "2468");
        Dialog prompt = shownDialog(TrustDeviceDialog.class);
        click(prompt.findViewById(R.id.checkbox));
        click(prompt.findViewById(R.id.tv_no));
        assertFalse(prompt.isShowing());
        // The "do not ask" choice is stored under a key ending with user id 10002.
        assertTrue(PreferenceStore.getBoolean(app, "do_not_ask_auth_common_device10002"));
        // Declining binds no phone to the device.
        assertTrue(backend.phonesOfDevice("device-8").isEmpty());

        ShadowDialog.reset();
        launch(HomeActivity.class);
        settle();
        assertNull(shownDialog(TrustDeviceDialog.class));
    }

    @Test
    public void enteredAmountMustBeTensFrom100ToTheUnpaidTotal() {
        FragmentMainBinding tab = openHome("923000001", "1234");
        click(tab.tvEnterRepayAmount);
        Dialog dialog = shownDialog(EnterRepayAmountDialog.class);
        EditText amount = dialog.findViewById(R.id.etContent);
        TextView error = dialog.findViewById(R.id.tv_enter_amount_error_tip);
        View confirm = dialog.findViewById(R.id.tv_repay_now);

        // The steps trace the rules: 90 is below 100, 155 is not a multiple of 10, 20020 is above
        // the unpaid total, 20010 is accepted and hides the error, and an empty field disables
        // confirm again.
        amount.setText("90");
        assertFalse(confirm.isEnabled());
        assertEquals(View.VISIBLE, error.getVisibility());
        amount.setText("155");
        assertEquals(app.getString(R.string.the_amount_must_multiple_10), error.getText().toString());
        amount.setText("20020");
        assertFalse(confirm.isEnabled());
        amount.setText("20010");
        assertTrue(confirm.isEnabled());
        assertEquals(View.GONE, error.getVisibility());
        amount.setText("");
        assertFalse(confirm.isEnabled());
        // Editing the amount leaves the logged-in user in place.
        assertNotNull(UserManager.getInstance().getUserInfo());
    }
}
