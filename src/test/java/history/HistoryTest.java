/*
 * Robolectric tests of the history screens: the contract list, the paged repayment list, the
 * contract image viewer and the repayment guide PDF. Most tests log in a test-backend user first.
 * Several call payOnce so the loan has one repayment beyond the first page of ten. A click is
 * checked with expectStarted, which returns the Intent it fired, and launch then opens that
 * Intent's screen.
 */
package history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.syleno.client.R;
import com.syleno.client.ui.history.CheckContractActivity;
import com.syleno.client.ui.history.PhoneLoanHistoryActivity;
import com.syleno.client.ui.history.RepayListActivity;
import com.syleno.client.ui.home.HomeActivity;
import com.syleno.client.ui.main.HowToRepayActivity;
import com.syleno.client.ui.main.PdfPreviewActivity;

import com.google.gson.Gson;

import org.junit.Test;


import app.loan.model.ContractInfo;
import app.loan.model.OrderInfo;
import app.loan.model.PaymentResult;
import app.loan.param.RepayParams;
import app.remote.PaymentChargesService;
import com.syleno.client.model.impl.RepayModel;
import repay.main.RepayMainFragment;
import testsupport.AppTest;

public class HistoryTest extends AppTest {

    /** One repayment of the seed loan, made and settled through the app's own payment model. */
    private void payOnce() {
        RepayParams params = new RepayParams();
        params.setRepayAmount("1000");
        params.setLoanNo("LN10001");
        params.setTerm("");
        params.setAccountNo("923000001");
        params.setPayType("Express");
        // The one-element arrays let the anonymous callbacks store results that the waitUntil
        // lambdas read, since captured locals must be effectively final.
        String[] order = new String[1];
        new RepayModel().queryChargeDetail(app, params, new PaymentChargesService.ChargeInfoCallback() {
            public void onChargeInfoSuccess(OrderInfo result) { order[0] = result.getOrderId(); }
            // The error callbacks throw, so a refusal from the backend fails the test instead of
            // letting the poll run until it gives up.
            public void onChargeInfoError(String code, String msg) { throw new AssertionError(msg); }
        });
        waitUntil(() -> order[0] != null);
        // The same order is queried again until it reports "P" and then "S". Each expected status
        // gets a new query and a new holder.
        for (String expected : new String[]{"P", "S"}) {
            String[] status = new String[1];
            new RepayModel().queryChargeInfo(app, order[0], new PaymentChargesService.ChargeDetailCallback() {
                public void onChargeDetailSuccess(PaymentResult result) { status[0] = result.getStatus(); }
                public void onChargeDetailError(String code, String msg) { throw new AssertionError(msg); }
            });
            waitUntil(() -> expected.equals(status[0]));
        }
    }

    @Test
    public void historyListsTheContractAndPagesItsRepayments() {
        loginAs("923000001", "1234");
        payOnce();
        HomeActivity home = launch(HomeActivity.class);
        // The repayment tab is found in HomeActivity's fragments map by the tag "fragment_main".
        RepayMainFragment tab = (RepayMainFragment) home.fragments.get("fragment_main");
        click(tab.binding.ivLoanHistory);
        PhoneLoanHistoryActivity history = launch(PhoneLoanHistoryActivity.class, expectStarted(PhoneLoanHistoryActivity.class));
        waitUntil(() -> history.binding.recyclerView.getChildCount() == 1);
        View row = history.binding.recyclerView.getChildAt(0);
        assertEquals("LN10001", ((TextView) row.findViewById(R.id.tv_item_contract_number)).getText().toString());
        assertEquals("01/10/2026", ((TextView) row.findViewById(R.id.tv_item_deliver_date)).getText().toString());
        assertEquals("Tecno Spark 20", ((TextView) row.findViewById(R.id.tv_item_phone_model)).getText().toString());
        assertEquals("Repaying", ((TextView) row.findViewById(R.id.tv_item_status)).getText().toString());

        click(row.findViewById(R.id.tv_history_repayment));
        RepayListActivity list = launch(RepayListActivity.class, expectStarted(RepayListActivity.class));
        // The first page holds ten repayments. The adapter counts one more item, the loading row
        // at the end.
        waitUntil(() -> list.repayAdapter.getDatasSize() == 10);
        assertEquals(11, list.repayAdapter.getItemCount());
        // scrolled to the end, the loading row asks for the next page
        list.binding.recyclerView.scrollToPosition(10);
        // Showing position 10, the loading row, requests page 2. The single repayment on that page
        // brings the data to 11.
        waitUntil(() -> list.repayAdapter.getDatasSize() == 11);
        assertEquals(2, list.pageNo);
        // the newest first: the payment just made
        assertTrue(!list.repayAdapter.getDataList().get(0).getTransactionId().startsWith("OR90"));
        settle();
        // Once settled, the count equals the data size of 11. No loading row remains and no third
        // page is added.
        assertEquals(11, list.repayAdapter.getItemCount());
    }

    @Test
    public void failedLaterPageKeepsTheShownRows() {
        loginAs("923000001", "1234");
        payOnce();
        // The repayment list is opened directly, with a ContractInfo parsed from JSON that sets
        // only loanId.
        Intent open = new Intent().putExtra("key_repay_history_bean", new Gson().fromJson("{\"loanId\":\"LN10001\"}", ContractInfo.class));
        RepayListActivity list = launch(RepayListActivity.class, open);
        waitUntil(() -> list.repayAdapter.getDatasSize() == 10);
        // With the backend stopped, the request for the next page fails and a toast appears.
        backend.stop();
        list.binding.recyclerView.scrollToPosition(10);
        waitUntil(() -> latestToast() != null);
        assertEquals(View.VISIBLE, list.binding.recyclerView.getVisibility());
        // After the failure, the page number stays at 1 and the list keeps showing the first page.
        assertEquals(1, list.pageNo);
    }

    @Test
    public void noApplicationShowsTheEmptyHistory() {
        loginAs("923000003", "1357");
        PhoneLoanHistoryActivity history = launch(PhoneLoanHistoryActivity.class);
        // This user has no application, so only the no-data tip shows.
        waitUntil(() -> history.binding.tvNoDataTip.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, history.binding.recyclerView.getVisibility());
    }

    @Test
    public void contractImageShowsAndSaves() {
        loginAs("923000001", "1234");
        PhoneLoanHistoryActivity history = launch(PhoneLoanHistoryActivity.class);
        waitUntil(() -> history.binding.recyclerView.getChildCount() == 1);
        click(history.binding.recyclerView.getChildAt(0).findViewById(R.id.tv_my_contract));
        Intent open = expectStarted(CheckContractActivity.class);
        // The contract URL passed in the extra ends with a path built from the loan number.
        assertTrue(open.getStringExtra("key_contract_url").endsWith("/files/contracts/LN10001.png"));
        CheckContractActivity contract = launch(CheckContractActivity.class, open);
        waitUntil(() -> contract.contractBitmap != null);
        click(contract.binding.ivDownload);
        // Tapping download must end with the success toast.
        assertEquals(app.getString(R.string.download_contract_success_tip), latestToast());
    }

    @Test
    public void guideOpensWithItsPageCount() {
        HowToRepayActivity guides = launch(HowToRepayActivity.class);
        click(guides.binding.rlPayByReference);
        PdfPreviewActivity pdf = launch(PdfPreviewActivity.class, expectStarted(PdfPreviewActivity.class));
        waitUntil(() -> pdf.pdfAdapter != null);
        // The guide PDF has three pages, and the page indicator shows the same total.
        assertEquals(3, pdf.pdfAdapter.getCount());
        assertEquals(View.VISIBLE, pdf.binding.llPageNum.getVisibility());
        assertEquals("/ 3", pdf.binding.tvPageTotal.getText().toString());
        assertNotNull(pdf.pdfViewPager.getParent());
    }
}
