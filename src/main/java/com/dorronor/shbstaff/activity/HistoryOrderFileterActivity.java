/*
 * Lets the user pick one kind of order filter and returns it to the caller as an Intent extra. The
 * kinds are an order number, a week or month deal-time choice, or a start and end date. Each
 * interaction calls resetViewState with an event code, which records the active kind in
 * currentEventFrom and clears the controls of the other kinds, so the modes stay exclusive.
 * Confirm, or search while search mode is active, builds the result from that mode's getter. The
 * getters throw IllegalArgumentException for missing or invalid input, and onViewClicked shows
 * that as a toast instead of finishing.
 */
package com.dorronor.shbstaff.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.dorronor.shbstaff.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class HistoryOrderFileterActivity extends AppCompatActivity {

    /**
     * Extra keys for the result Intent. Only one of the three is set, matching the active filter
     * mode.
     */
    public static final String INTENT_RESULT_ORDER_NUM = "orderNum";

    public static final String INTENT_RESULT_DEAL_TIME = "dealTime";

    public static final String INTENT_RESULT_START_END_TIME = "start_EndTime";

    /**
     * Event codes stored in currentEventFrom. Any value other than the first three, such as the
     * initial 0 or EVENT_FROM_RESET, means no filter is selected.
     */
    private static final int EVENT_FROM_SEARCH = 24;

    private static final int EVENT_FROM_DEAL_TIME = 25;

    private static final int EVENT_FROM_START_END_TIME = 32;

    private static final int EVENT_FROM_RESET = 33;

    /**
     * Starts at 0, so confirming before any interaction throws the select-a-condition error.
     */
    private int currentEventFrom;

    ImageView imageView;
    ImageView ivBack;
    TextView tvTitle;
    EditText etSearchOrderNum;
    ImageView ivSearch;
    TextView tvWeek;
    TextView tvMonth;
    TextView tvStartTime;
    TextView tvEndTime;
    TextView tvReset;
    TextView tvConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_order_fileter);
        ButterKnife.bind(this);

        // Focusing the order number box switches to search mode and clears the week, month and
        // date selections.
        etSearchOrderNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    resetViewState(EVENT_FROM_SEARCH);
                }
            }
        });

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Search acts only in search mode. Otherwise it breaks; in search mode it falls
            // through into the confirm case.
            case R.id.iv_search:
                if (currentEventFrom != EVENT_FROM_SEARCH) {
                    break;
                }
            case R.id.tv_confirm:
                try {
                    // getSelectsConditions may throw before setResult runs. On invalid input the
                    // screen stays open and only the toast appears.
                    setResult(RESULT_OK, getSelectsConditions());
                    finish();
                } catch (IllegalArgumentException e) {
                    Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_week:
            case R.id.tv_month:
                selectDealTime(view);
                break;
            case R.id.tv_start_time:
            case R.id.tv_end_time:
                selectStartOrEndTime((TextView) view);
                break;
            case R.id.tv_reset:
                resetViewState(EVENT_FROM_RESET);
                break;
        }
    }

    /**
     * Builds the result for the active mode only. Any other mode, including reset, throws with the
     * choose-a-condition message.
     */
    private Intent getSelectsConditions() {//抛异常
        Intent result = new Intent();
        switch (currentEventFrom) {
            case EVENT_FROM_SEARCH:
                result.putExtra(INTENT_RESULT_ORDER_NUM, getSearchCondition());
                break;
            case EVENT_FROM_DEAL_TIME:
                result.putExtra(INTENT_RESULT_DEAL_TIME, getDealTimeCondition());
                break;
            case EVENT_FROM_START_END_TIME:
                HashMap<String, Long> startAndEndTimeCondition = getStartAndEndTimeCondition();
                result.putExtra(INTENT_RESULT_START_END_TIME,
                        startAndEndTimeCondition.get("startTime") + "_" + startAndEndTimeCondition.get("endTime"));
                break;
            default:
                throw new IllegalArgumentException(getString(R.string.请选择筛选条件));
        }
        return result;
    }

    private String getSearchCondition() {
        String orderNumber = etSearchOrderNum.getText().toString();
        // TextUtils.isEmpty treats an empty box as missing; whitespace-only text is passed through
        // unchanged.
        if (TextUtils.isEmpty(orderNumber)) {
            throw new IllegalArgumentException(getString(R.string.请输入单号));
        } else {
            return orderNumber;
        }
    }

    private String getDealTimeCondition() {
        String timeCondition;
        // A disabled button marks the chosen option. selectDealTime disables the tapped button and
        // re-enables the other, so after a tap at most one is disabled.
        if (!tvWeek.isEnabled() || !tvMonth.isEnabled()) {
            if (!tvWeek.isEnabled()) {
                timeCondition = "week";
            } else {
                timeCondition = "month";
            }
            return timeCondition;
        } else {
            throw new IllegalArgumentException(getString(R.string.请选择交易时间));
        }
    }

    private HashMap<String, Long> getStartAndEndTimeCondition() {
        HashMap<String, Long> map = new HashMap<>();
        // The dates come from view tags set by the time picker, not from the displayed text;
        // cleanStartAndEndTimeState nulls these tags.
        Date startTimeTag = (Date) tvStartTime.getTag();
        Date endTimeTag = (Date) tvEndTime.getTag();
        if (startTimeTag == null || endTimeTag == null) {
            throw new IllegalArgumentException(getString(R.string.请选择时间));
        }
        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTime(endTimeTag);
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.setTime(startTimeTag);
        // Equal dates pass; only an end strictly earlier than the start is rejected.
        if (endCalendar.before(startCalendar)) {
            throw new IllegalArgumentException(getString(R.string.结束时间要大于开始时间));
        }
        // The end moves forward one day so the range covers the whole end day. Picking the same
        // day for both gives an end 86,400,000 ms after the start, apart from daylight-saving
        // shifts.
        endCalendar.add(Calendar.DAY_OF_MONTH, 1);
        Date date = endCalendar.getTime();
        if (startTimeTag != null && date != null) {
            map.put("startTime", startTimeTag.getTime());
            map.put("endTime", date.getTime());
        } else {
            throw new IllegalArgumentException(getString(R.string.请选择时间));
        }
        return map;
    }

    private void selectDealTime(View view) {
        // Entering deal-time mode first re-enables both buttons, and then the tapped one is
        // disabled.
        resetViewState(EVENT_FROM_DEAL_TIME);
        view.setEnabled(false);
        if (view.getId() == R.id.tv_week) {
            tvMonth.setEnabled(true);
        } else {
            tvWeek.setEnabled(true);
        }
    }

    private void selectStartOrEndTime(final TextView textView) {
        // Entering date mode clears the search box and the week or month choice but keeps dates
        // already picked. This lets start and end be chosen one after the other.
        resetViewState(EVENT_FROM_START_END_TIME);
        TimePickerView pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
        // The picker opens on today. The text view changes only when a date is selected through
        // the listener.
        pvTime.setTime(new Date());
        pvTime.setCyclic(false);
        pvTime.setCancelable(true);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                textView.setText(formatDate(date));
                // The Date is stored as the tag so that getStartAndEndTimeCondition can read it
                // without parsing the text.
                textView.setTag(date);
            }
        });
        pvTime.show();
    }

    /**
     * Records the new mode, then clears the controls of every other mode and leaves the current
     * mode's controls as they are.
     */
    private void resetViewState(int eventFrom) {
        currentEventFrom = eventFrom;
        switch (eventFrom) {
            case EVENT_FROM_SEARCH:
                cleanDealTimeState();
                cleanStartAndEndTimeState();
                break;
            case EVENT_FROM_DEAL_TIME:
                clearSearchState();
                cleanStartAndEndTimeState();
                break;
            case EVENT_FROM_START_END_TIME:
                clearSearchState();
                cleanDealTimeState();
                break;
            // Reset and any unlisted code clear all three groups.
            default:
                clearSearchState();
                cleanDealTimeState();
                cleanStartAndEndTimeState();
                break;
        }
    }

    /**
     * Besides emptying the text, this drops focus and hides the soft keyboard. Dropping focus does
     * not retrigger the focus listener, which acts only on gaining focus.
     */
    private void clearSearchState() {
        etSearchOrderNum.setText("");
        etSearchOrderNum.clearFocus();
        InputMethodManager systemService = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (systemService != null) {
            systemService.hideSoftInputFromWindow(etSearchOrderNum.getWindowToken(), 0);
        }
    }

    private void cleanDealTimeState() {
        tvWeek.setEnabled(true);
        tvMonth.setEnabled(true);
    }

    private void cleanStartAndEndTimeState() {
        tvStartTime.setText("");
        tvStartTime.setTag(null);
        tvEndTime.setText("");
        tvEndTime.setTag(null);
    }

    private String formatDate(Date date) {
        // Formats as year-month-day with zero-padded month and day, the text shown on the start
        // and end views.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }
}
