/*
 * Robolectric tests drive the order transfer screen the way staff reach it: log in, open history
 * from the main screen, then tap the first order of the abnormal tab. openTransfer caches the
 * history activity, so one test can reopen the screen several times. Each reopen waits until the
 * remaining-count label has loaded. transfer builds on openTransfer by picking a reason row and
 * accepting the confirmation dialog. The tests then check the toast, what serverSaid reports, the
 * daily count falling from 2 to 0, the single-check reason rows, the 50-character custom reason,
 * and closing when the order id is missing.
 */
package com.dorronor.shbstaff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorronor.shbstaff.activity.ChangeOrderReasonActivity;
import com.dorronor.shbstaff.activity.HistoryOrderActivity;
import com.dorronor.shbstaff.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J10: transfer an order, opened by tapping it in the history screen's abnormal tab.
 */
public class TransferTest extends StaffAppTestBase {
    /**
     * ROWS and CHECKS run in parallel: index i is the tappable row and its radio button. Index 5
     * is the only row that reveals the custom reason box cl_reason.
     */
    private static final int[] ROWS = {R.id.rl_reason_1, R.id.rl_reason_2, R.id.rl_reason_3,
            R.id.rl_reason_4, R.id.rl_reason_5, R.id.rl_reason_6};
    private static final int[] CHECKS = {R.id.rb_reason_1, R.id.rb_reason_2, R.id.rb_reason_3,
            R.id.rb_reason_4, R.id.rb_reason_5, R.id.rb_reason_6};

    /**
     * Set by the first openTransfer of a test and reused after that, so a later reopen in the same
     * test only taps the list again instead of logging in anew. JUnit makes a fresh instance per
     * test, so each test starts with null.
     */
    private HistoryOrderActivity history;

    private void tapFirstOrder(int tab) {
        ListView orders = orderList(history, tab);
        // The list fills asynchronously, so waiting for a first row keeps the click from landing
        // on an empty list. Position 0 with a null view and id 0 is simply the top row.
        waitFor(() -> orders.getCount() > 0);
        orders.performItemClick(null, 0, 0);
    }

    /**
     * Opens the transfer screen as the staff would: logged in, from the main screen's history
     * orders, today's first order in the abnormal tab (A2001).
     */
    private ChangeOrderReasonActivity openTransfer() throws Exception {
        if (history == null) {
            logIn();
            MainActivity main = start(MainActivity.class);
            click(main, R.id.main_history);
            history = startNext(main);
        }
        // Tab index 1 is the abnormal tab; its first order is the one transferred, A2001 in the
        // server line.
        tapFirstOrder(1);
        ChangeOrderReasonActivity transfer = startNext(history);
        // A tag on tv_times marks that the remaining count has loaded, so reading the label's text
        // earlier could race that load.
        waitFor(() -> transfer.findViewById(R.id.tv_times).getTag() != null);
        return transfer;
    }

    private static String text(ChangeOrderReasonActivity transfer, int id) {
        return ((TextView) transfer.findViewById(id)).getText().toString();
    }

    private static void confirmDialog() {
        // Works only while the latest dialog is a support AlertDialog; the positive button is the
        // one that accepts.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Transfers the order with the chosen row's reason and returns the screen.
     */
    private ChangeOrderReasonActivity transfer(int row) throws Exception {
        ChangeOrderReasonActivity transfer = openTransfer();
        // The row index picks the reason sent; for example, row 2 yields the reason the first test
        // expects after "A2001:".
        click(transfer, ROWS[row]);
        click(transfer, R.id.bt_confirm);
        assertTrue(dialogShows("确认转派"));
        confirmDialog();
        return transfer;
    }

    @Test
    public void abnormalOrderIsTransferredAndTheScreenClosesOntoTheHistory() throws Exception {
        ChangeOrderReasonActivity transfer = transfer(2);
        // The transfer completes asynchronously after the dialog, so the test polls for finishing
        // instead of asserting at once.
        waitFor(transfer::isFinishing);
        assertEquals("转派成功", ShadowToast.getTextOfLatestToast());
        assertEquals("transfer A2001: 身体不适", serverSaid());
        assertFalse(history.isFinishing());
        // One transfer drops the count shown on reopening from 2, as the second test sees at the
        // start, to 1.
        assertEquals("今日剩余转派次数：1", text(openTransfer(), R.id.tv_times));

        // Clearing queued starts means getNextStartedActivity reflects only the tap below, on tab
        // 0, which must start nothing.
        shadowOf(history).clearNextStartedActivities();
        tapFirstOrder(0);
        assertNull("a completed order opens nothing", shadowOf(history).getNextStartedActivity());
    }

    @Test
    public void reasonRowsKeepOneCheckAndTheCustomReasonIsCounted() throws Exception {
        ChangeOrderReasonActivity transfer = openTransfer();
        assertEquals("今日剩余转派次数：2", text(transfer, R.id.tv_times));
        // Row 0 is checked when the screen opens, so it is not clicked. Each later click must move
        // the single check to that row, and only row 5 shows the custom box.
        for (int row = 0; row < ROWS.length; row++) {
            if (row > 0) {
                click(transfer, ROWS[row]);
            }
            for (int other = 0; other < CHECKS.length; other++) {
                assertEquals(row == other, ((RadioButton) transfer.findViewById(CHECKS[other])).isChecked());
            }
            assertEquals(row == 5, transfer.findViewById(R.id.cl_reason).getVisibility() == View.VISIBLE);
        }
        // Row 5 is still checked and its box is empty, so confirming gives a toast and no dialog.
        click(transfer, R.id.bt_confirm);
        assertEquals("请输入转派原因", ShadowToast.getTextOfLatestToast());
        assertFalse(dialogShows("确认转派"));

        type(transfer, R.id.et_custom_reason, "路上堵车");
        // The four-character reason gives 4/50, so the counter counts characters.
        assertEquals("4/50", text(transfer, R.id.tv_count));
        // Sixty x's check the cap: the field keeps 50 and the counter stops at 50/50.
        type(transfer, R.id.et_custom_reason, new String(new char[60]).replace('\0', 'x'));
        assertEquals(50, text(transfer, R.id.et_custom_reason).length());
        assertEquals("50/50", text(transfer, R.id.tv_count));
    }

    @Test
    public void noTransfersLeftClosesTheScreen() throws Exception {
        // Each call reopens from the same history and uses one of the two daily transfers, waiting
        // for that screen to close before the next one.
        waitFor(transfer(0)::isFinishing);
        waitFor(transfer(1)::isFinishing);
        ChangeOrderReasonActivity none = openTransfer();
        assertEquals("今日剩余转派次数：0", text(none, R.id.tv_times));
        click(none, R.id.bt_confirm);
        assertTrue(dialogShows("今日转派次数已用完"));
        confirmDialog();
        // Accepting this dialog finishes the screen at once, with no polling needed.
        assertTrue(none.isFinishing());
    }

    @Test
    public void missingOrderIdCloses() {
        // Started with no intent extras, so the screen has no order id to read.
        ChangeOrderReasonActivity transfer = start(ChangeOrderReasonActivity.class);
        assertEquals("订单信息有误", ShadowToast.getTextOfLatestToast());
        assertTrue(transfer.isFinishing());
    }
}
