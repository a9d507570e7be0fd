/*
 * Drives the history screen after a login. It checks the day view of both tabs, then the filter
 * screen's conditions and its refusals. openHistory waits until tab 0 holds two rows, so every
 * later assertion sees loaded lists. orders reads a tab's rows back as order numbers. The filter
 * is opened with startNext, and confirm hands its result code and intent to the history screen
 * through receiveResult.
 */
package com.dorronor.shbstaff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorronor.shbstaff.activity.HistoryOrderActivity;
import com.dorronor.shbstaff.activity.HistoryOrderFileterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import cn.aigestudio.datepicker.views.DatePicker;

/**
 * J8 and J9: the history orders of the logged-in staff, by day and through the filter screen.
 */
public class HistoryTest extends StaffAppTestBase {

    /**
     * Tab 0 holding two rows is the sign that the first load has finished. Tests read the lists
     * only after that.
     */
    private HistoryOrderActivity openHistory() {
        logIn();
        HistoryOrderActivity history = start(HistoryOrderActivity.class);
        waitFor(() -> orders(history, 0).size() == 2);
        return history;
    }

    /**
     * The order numbers that the tab lists.
     */
    private static List<String> orders(HistoryOrderActivity history, int tab) {
        ListView list = orderList(history, tab);
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Keeps the row text before the first space, so a row whose text starts with "C1002 "
            // yields "C1002". This relies on each item's toString starting with the order number.
            ids.add(list.getItemAtPosition(i).toString().split(" ")[0]);
        }
        return ids;
    }

    /**
     * Counts back from the current moment in whole days. daysAgo(0) is today, and daysAgo(3) lands
     * in the previous month or year when Calendar rolls over.
     */
    private static Calendar daysAgo(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -days);
        return day;
    }

    /**
     * Depth-first search that returns the first view of the type, the root included, or null when
     * nothing matches.
     */
    private static <T extends View> T findIn(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        // The instanceof test in the loop condition stops the loop before the cast for a leaf
        // view, so a plain View yields null.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = findIn(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void todaysOrdersThenThoseOfAPickedDay() {
        HistoryOrderActivity history = openHistory();
        Calendar today = daysAgo(0);
        assertEquals("历史订单", ((TextView) history.findViewById(R.id.title_name)).getText().toString());
        // The label shows month and day without padding. Calendar months start at 0, hence the +1,
        // so 5 March (MONTH 2) reads "3-5".
        assertEquals((today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.DAY_OF_MONTH),
                ((TextView) history.findViewById(R.id.tv_date)).getText().toString());
        // Tab 0 must list exactly these two, in this order. Tab 1 loads separately, so it is
        // polled rather than asserted at once.
        assertEquals(List.of("C1002", "C1001"), orders(history, 0));
        waitFor(() -> orders(history, 1).equals(List.of("A2001")));

        click(history, R.id.ll_select_date);
        // The picker sits inside the dialog that the click opened, so it is found by type in that
        // dialog's view tree.
        DatePicker picker = findIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), DatePicker.class);
        Calendar day = daysAgo(3);
        // Calls the picker's day-change callback directly with a null view, as a tap on the day
        // three days back would.
        picker.onSelectedDayChange(null, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        assertEquals((day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DAY_OF_MONTH),
                ((TextView) history.findViewById(R.id.tv_date)).getText().toString());
        // Both tabs are polled together because each reloads for the new day on its own.
        waitFor(() -> orders(history, 1).equals(List.of("A2002")) && orders(history, 0).isEmpty());
    }

    /**
     * Opens the filter screen from the history screen.
     */
    private static HistoryOrderFileterActivity openFilter(HistoryOrderActivity history) throws Exception {
        // The filter entry is reached by its on-screen word, through touch dispatch.
        tapWord(history, "筛选");
        return startNext(history);
    }

    /**
     * Confirms the filter and hands its result back to the history screen, as Android would.
     */
    private static void confirm(HistoryOrderActivity history, HistoryOrderFileterActivity filter) {
        click(filter, R.id.tv_confirm);
        // Confirm must finish the filter; otherwise no result would exist to hand back.
        assertTrue(filter.isFinishing());
        // Takes the intent the history screen started for result, so the result goes back with the
        // matching request.
        Intent request = shadowOf(history).getNextStartedActivityForResult().intent;
        shadowOf(history).receiveResult(request, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
    }

    /**
     * Picks a day in the filter's start or end field.
     */
    private static void pickDay(Activity filter, int fieldId, Calendar day) {
        click(filter, fieldId);
        // The start and end fields open a platform DatePickerDialog. Its month is 0-based like
        // Calendar's, so the fields pass straight through.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Pressing the positive button commits the date the way a user's OK would.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void filterResultReloadsTheTabOnShow() throws Exception {
        HistoryOrderActivity history = openHistory();
        HistoryOrderFileterActivity filter = openFilter(history);
        filter.findViewById(R.id.et_search_order_num).requestFocus();
        type(filter, R.id.et_search_order_num, "C1004");
        confirm(history, filter);
        // The order-number filter narrows tab 0 to its single match.
        waitFor(() -> orders(history, 0).equals(List.of("C1004")));

        ((ViewPager) history.findViewById(R.id.tab_viewpager)).setCurrentItem(1);
        filter = openFilter(history);
        click(filter, R.id.tv_week);
        confirm(history, filter);
        // The week choice yields two abnormal orders, and the month choice yields three.
        waitFor(() -> orders(history, 1).equals(List.of("A2001", "A2002")));
        filter = openFilter(history);
        click(filter, R.id.tv_month);
        confirm(history, filter);
        waitFor(() -> orders(history, 1).size() == 3);

        filter = openFilter(history);
        // A range from 20 to 3 days back.
        pickDay(filter, R.id.tv_start_time, daysAgo(20));
        pickDay(filter, R.id.tv_end_time, daysAgo(3));
        confirm(history, filter);
        waitFor(() -> orders(history, 1).equals(List.of("A2002", "A2003")));
        // Tab 0 still shows only C1004, so a filter result changes only the tab that is current.
        assertEquals(List.of("C1004"), orders(history, 0));
    }

    @Test
    public void filterRefusesIncompleteConditionsAndResets() throws Exception {
        HistoryOrderActivity history = openHistory();
        HistoryOrderFileterActivity filter = openFilter(history);
        // Confirming with no condition only shows a toast.
        click(filter, R.id.tv_confirm);
        assertEquals("请选择筛选条件", ShadowToast.getTextOfLatestToast());
        filter.findViewById(R.id.et_search_order_num).requestFocus();
        // Searching with an empty number field is refused with its own toast.
        tapWord(filter, "搜索");
        assertEquals("请输入单号", ShadowToast.getTextOfLatestToast());
        // A start day without an end day is refused on confirm.
        pickDay(filter, R.id.tv_start_time, daysAgo(1));
        click(filter, R.id.tv_confirm);
        assertEquals("请选择时间", ShadowToast.getTextOfLatestToast());
        // An end day of 2 days back comes before a start of 1 day back, so it is refused. None of
        // these refusals finish the filter.
        pickDay(filter, R.id.tv_end_time, daysAgo(2));
        click(filter, R.id.tv_confirm);
        assertEquals("结束时间要大于开始时间", ShadowToast.getTextOfLatestToast());
        assertFalse(filter.isFinishing());

        // Choosing the week clears the custom start field.
        click(filter, R.id.tv_week);
        assertEquals("", ((TextView) filter.findViewById(R.id.tv_start_time)).getText().toString());
        click(filter, R.id.tv_reset);
        // Reset makes the week choice available again and leaves no condition, as the next confirm
        // shows.
        assertTrue(filter.findViewById(R.id.tv_week).isEnabled());
        click(filter, R.id.tv_confirm);
        assertEquals("请选择筛选条件", ShadowToast.getTextOfLatestToast());

        tapWord(filter, "返回");
        assertTrue(filter.isFinishing());
        // Going back cancels, so the history screen keeps its lists.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(filter).getResultCode());
        tapWord(history, "返回");
        assertTrue(history.isFinishing());
    }
}
