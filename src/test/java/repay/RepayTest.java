/*
 * Drives the repayment screens end to end under Robolectric, logged in against the stub backend. A
 * typical path goes from the home tab, where terms or an amount are chosen, to RepayWayActivity,
 * where a method is picked. It then reaches a pending screen whose refresh leads to success or
 * failure, and ends with the tab's outstanding balance rechecked. follow launches each screen from
 * the intent the previous one is expected to have started, so screens see the extras the app
 * passes. The helpers fix the order: openHome waits for data, payChosenTerms makes sure a term is
 * selected, and payByReference completes the reference route.
 */
package repay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;

import com.syleno.client.R;
import com.syleno.client.ui.home.HomeActivity;
import com.syleno.client.ui.repay.ExpressPendingActivity;
import com.syleno.client.ui.repay.LPayPendingActivity;
import com.syleno.client.ui.repay.ReferencePendingActivity;
import com.syleno.client.ui.repay.RepayFailureActivity;
import com.syleno.client.ui.repay.RepaySuccessActivity;
import com.syleno.client.ui.repay.RepayWayActivity;
import com.syleno.client.ui.repay.StoreListActivity;
import com.syleno.client.ui.repay.StoreListSelectActivity;

import org.junit.Test;

import java.time.Duration;

import app.ui.dialog.EnterRepayAmountDialog;
import app.ui.dialog.RepayConfirmDialog;
import app.ui.dialog.RepayStoresAgentDialog;
import repay.main.RepayMainFragment;
import testsupport.AppTest;

public class RepayTest extends AppTest {

    private HomeActivity home;

    /**
     * Home data arrives asynchronously, so this waits until the tab has either a current repayment
     * or shows the no-installment panel; reading the binding earlier would see an empty state.
     */
    private RepayMainFragment openHome(String phone, String pin) {
        loginAs(phone, pin);
        home = launch(HomeActivity.class);
        RepayMainFragment tab = (RepayMainFragment) home.fragments.get("fragment_main");
        waitUntil(() -> tab.currentRepay != null || tab.binding.rlNoCurrentInstallment.getVisibility() == View.VISIBLE);
        return tab;
    }

    /**
     * expectStarted yields the intent the app started for this class, and launching with it keeps
     * its extras.
     */
    private <T extends Activity> T follow(Class<T> type) {
        return launch(type, expectStarted(type));
    }

    private RepayWayActivity payChosenTerms(String phone, String pin) {
        RepayMainFragment tab = openHome(phone, pin);
        // settle lets the list lay out its rows before the button state is read. A disabled pay
        // button means no term is selected yet, so the first row is clicked to pick one.
        settle();
        if (!tab.binding.tvRepayNow.isEnabled()) {
            click(tab.binding.recyclerView.getChildAt(0));
        }
        click(tab.binding.tvRepayNow);
        return follow(RepayWayActivity.class);
    }

    @Test
    public void referencePaymentSucceedsAndHomeOwesLess() {
        RepayMainFragment tab = openHome("923000001", "1234");
        assertEquals("20005", tab.currentRepay.getOutstdBal());
        click(tab.binding.tvRepayNow);
        RepayWayActivity way = follow(RepayWayActivity.class);
        // The way screen shows the due amount with grouping, 10,010, which is not the full 20005
        // balance read just before.
        assertEquals("10,010", way.binding.tvRepayAmount.getText().toString());
        click(way.binding.tvPayNow);
        ReferencePendingActivity pending = follow(ReferencePendingActivity.class);
        // Opening the pending screen is expected to finish the method screen, so back does not
        // return to it.
        assertTrue(way.isFinishing());
        assertTrue(pending.binding.tvReferenceId.getText().toString().startsWith("REF"));
        assertEquals("10611", pending.binding.tvEntity.getText().toString());

        // The copy button must put the reference id as the first item of the primary clip.
        click(pending.binding.tvReferenceIdCopy);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(pending.binding.tvReferenceId.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Refresh asks for the payment status; the success screen follows, and the tab's balance
        // updates later, hence the wait on "10000".
        click(pending.binding.processingRefresh);
        follow(RepaySuccessActivity.class);
        waitUntil(() -> "10000".equals(tab.currentRepay.getOutstdBal()));
    }

    /**
     * Only submits the amount dialog and follows nothing. Callers decide what comes next: a
     * RepayWayActivity, or no screen at all when the amount is refused.
     */
    private void enterAmount(RepayMainFragment tab, String amount) {
        click(tab.binding.tvEnterRepayAmount);
        Dialog dialog = shownDialog(EnterRepayAmountDialog.class);
        ((EditText) dialog.findViewById(R.id.etContent)).setText(amount);
        click(dialog.findViewById(R.id.tv_repay_now));
    }

    private void payByReference(RepayWayActivity way) {
        click(way.binding.tvPayNow);
        click(follow(ReferencePendingActivity.class).binding.processingRefresh);
        follow(RepaySuccessActivity.class);
    }

    @Test
    public void twoTermsPaidAtOnceAreBothSettled() {
        RepayMainFragment tab = openHome("923000001", "1234");
        // Paying 3570 of 20005 leaves 20005 − 3570 = 16435, the balance the wait below expects.
        enterAmount(tab, "3570");
        payByReference(follow(RepayWayActivity.class));
        waitUntil(() -> "16435".equals(tab.currentRepay.getOutstdBal()));
        settle();

        // Clicking row 2 must leave rows 1 and 2 both checked. The checked state lives in the
        // background drawable, not the image, so the loop reads the background's resource id and
        // expects no foreground drawable.
        click(tab.binding.recyclerView.getChildAt(2));
        settle();
        for (int row = 1; row <= 2; row++) {
            android.widget.ImageView check = tab.binding.recyclerView.getChildAt(row).findViewById(R.id.iv_repay_now_item_check);
            assertNull(check.getDrawable());
            assertEquals(R.drawable.ic_item_call_with_checked, shadowOf(check.getBackground()).getCreatedFromResId());
        }
        click(tab.binding.tvRepayNow);
        RepayWayActivity way = follow(RepayWayActivity.class);
        assertEquals("16,440", way.binding.tvRepayAmount.getText().toString());
        payByReference(way);
        // With both terms paid nothing is left due, and the tab shows its no-installment panel.
        waitUntil(() -> tab.binding.rlNoCurrentInstallment.getVisibility() == View.VISIBLE);
    }

    @Test
    public void expressPaymentIsFollowedToSuccess() {
        RepayWayActivity way = payChosenTerms("923000001", "1234");
        String tip = way.binding.tvExpressTip.getText().toString();
        // The express tip must contain the logged-in phone number; the tip text is the assertion
        // message, so a failure prints it.
        assertTrue(tip, tip.contains("923000001"));
        click(way.binding.rlExpress);
        click(way.binding.tvPayNow);
        ExpressPendingActivity pending = follow(ExpressPendingActivity.class);
        assertEquals("10,010", pending.binding.tvTransactionAmount.getText().toString());

        click(pending.binding.processingRefresh);
        settle();
        // After the first refresh the button stays disabled. Idling the main looper for 11 seconds
        // runs the delayed re-enable, so the second refresh can reach success.
        assertTrue(!pending.binding.processingRefresh.isEnabled());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        click(pending.binding.processingRefresh);
        RepaySuccessActivity success = follow(RepaySuccessActivity.class);

        // A second method screen is opened with the same intent, and back on the success screen is
        // expected to finish it, closing the payment screens beneath.
        RepayWayActivity stillOpen = launch(RepayWayActivity.class, way.getIntent());
        success.onBackPressed();
        assertTrue(stillOpen.isFinishing());
    }

    @Test
    public void agentShopPaymentOpensTheCashierAndItsPendingScreen() {
        RepayWayActivity way = payChosenTerms("923000001", "1234");
        click(way.binding.rlShopAgent);
        // "12" is too short for a phone number, so pay only shows the error tip and starts
        // nothing.
        way.binding.etShopAgentPhoneNumber.setText("12");
        click(way.binding.tvPayNow);
        assertEquals(View.VISIBLE, way.binding.tvShopAgentPhoneErrTip.getVisibility());

        way.binding.etShopAgentPhoneNumber.setText("923555111");
        // a browser for the agent's cashier page
        android.content.ComponentName browser = new android.content.ComponentName("com.example.browser", "com.example.browser.Browser");
        // An activity is registered for https VIEW intents so that the cashier page started later
        // has something to resolve to.
        android.content.IntentFilter https = new android.content.IntentFilter(Intent.ACTION_VIEW);
        https.addCategory(Intent.CATEGORY_DEFAULT);
        https.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, https);
        click(way.binding.tvPayNow);
        waitUntil(() -> shownDialog(RepayConfirmDialog.class) != null);
        Dialog confirm = shownDialog(RepayConfirmDialog.class);
        // The confirm dialog's charges text is expected to end in 201.
        assertTrue(((android.widget.TextView) confirm.findViewById(R.id.tv_takenow_charges)).getText().toString().endsWith("201"));
        click(confirm.findViewById(R.id.tv_sure));
        RepayStoresAgentDialog agent = shownDialog(RepayStoresAgentDialog.class);
        assertNotNull(agent);
        ((EditText) agent.findViewById(R.id.etContent)).setText("A-77");

        click(agent.findViewById(R.id.agent_id_select));
        StoreListSelectActivity picker = follow(StoreListSelectActivity.class);
        // The picker loads its stores asynchronously; settle then lays out rows so getChildAt(1),
        // the second of three, exists. That row is expected to be AG002.
        waitUntil(() -> picker.binding.recyclerView.getAdapter().getItemCount() == 3);
        settle();
        click(picker.binding.recyclerView.getChildAt(1));
        click(picker.binding.tvConfirm);
        assertTrue(picker.isFinishing());
        // Robolectric does not hand a finished activity's result back by itself, so the picker's
        // result code and intent are delivered to the way screen by hand.
        shadowOf(way).receiveResult(new Intent(way, StoreListSelectActivity.class), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("AG002", ((android.widget.TextView) agent.findViewById(R.id.agent_id_select)).getText().toString());

        click(agent.findViewById(R.id.radioButton2));
        click(agent.findViewById(R.id.tv_next));
        Intent[] started = new Intent[2];
        // Each poll takes the next started intent. The second is read straight after without
        // waiting, because both are started by the same click.
        waitUntil(() -> (started[0] = nextStarted()) != null);
        started[1] = nextStarted();
        // the most recent first: the cashier page, then the pending screen under it
        assertTrue(started[0].getDataString().contains("agent=AG002"));
        assertEquals(LPayPendingActivity.class.getName(), started[1].getComponent().getClassName());
    }

    @Test
    public void failedPaymentShowsTheFailureScreenWithItsMessage() {
        // User 923000004, whose express payment the stub ends in failure, follows the same refresh
        // and wait steps as the success case.
        RepayWayActivity way = payChosenTerms("923000004", "9753");
        click(way.binding.rlExpress);
        click(way.binding.tvPayNow);
        ExpressPendingActivity pending = follow(ExpressPendingActivity.class);
        click(pending.binding.processingRefresh);
        settle();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        click(pending.binding.processingRefresh);
        RepayFailureActivity failure = follow(RepayFailureActivity.class);
        CharSequence tip = failure.binding.tvWarmTip.getText();
        assertTrue(tip.toString().contains("Insufficient balance"));
        // The tip must carry the backend's message and exactly one colour span.
        assertEquals(1, ((Spanned) tip).getSpans(0, tip.length(), android.text.style.ForegroundColorSpan.class).length);
    }

    @Test
    public void shopListShowsTheShops() {
        loginAs("923000001", "1234");
        StoreListActivity shops = launch(StoreListActivity.class);
        // Waits for all three stores before settle lays out rows; the first row must read "LPay
        // Kinaxixi".
        waitUntil(() -> shops.binding.recyclerView.getAdapter().getItemCount() == 3);
        settle();
        android.widget.TextView name = shops.binding.recyclerView.getChildAt(0).findViewById(R.id.tv_item_shop_name);
        assertEquals("LPay Kinaxixi", name.getText().toString());
    }

    @Test
    public void amountOverTheLpayLevelLimitIsRefused() {
        // 20010 is above the 20000 limit quoted in the toast. A null nextStarted shows no payment
        // screen was opened.
        enterAmount(openHome("923000001", "1234"), "20010");
        waitUntil(() -> "A single payment can be at most 20000 Kz.".equals(latestToast()));
        assertNull(nextStarted());
    }

    @Test
    public void emptyAccountListIsRefused() {
        // Gives user 923000003 an application so the home tab has something to pay. The repay
        // button then stops on the empty-account-list toast and starts nothing.
        backend.giveApplication("923000003", "923000001");
        RepayMainFragment tab = openHome("923000003", "1357");
        click(tab.binding.tvRepayNow);
        waitUntil(() -> "current repay account list is empty!".equals(latestToast()));
        assertNull(nextStarted());
    }
}
