/*
 * Keeps one JSON condition, always carrying this fragment's type, and posts it to the history
 * endpoint whenever it changes or the view is created. The constructor sets today's date before
 * any view exists. onCreateView builds the adapter and sends the first request, and after that
 * setDate or a filter result each replace the whole condition and reload. A successful answer
 * replaces the list's contents, and errors become toasts.
 */
package com.dorronor.shbstaff.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.activity.HistoryOrderActivity;
import com.dorronor.shbstaff.activity.HistoryOrderFileterActivity;
import com.dorronor.shbstaff.listener.HttpRequestCallback;
import com.dorronor.shbstaff.model.HistoryOrder;
import com.dorronor.shbstaff.model.StaffResponse;
import com.dorronor.shbstaff.utils.HttpUtils;
import com.dorronor.shbstaff.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;

/**
 * Lists the staff's history orders of one type under one condition: a day ("yyyy-M-d", today at
 * first) or what the filter screen returned.
 */
public class HistoryOrderFragment extends Fragment {
    /**
     * Sent as the condition's type on every request; subclasses fix it to completed or abnormal.
     */
    private final String type;
    /**
     * Always replaced as a whole and never merged, so a date search drops any earlier order number
     * or time range.
     */
    private JSONObject condition = new JSONObject();
    /**
     * Null until onCreateView; requestOrders uses that null to skip requests made before the list
     * exists.
     */
    private ArrayAdapter<HistoryOrder> adapter;

    protected HistoryOrderFragment(String type) {
        this.type = type;
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH counts from zero, hence the +1, and no part is zero-padded, so month
        // index 2 with day 5 gives year-3-5.
        setDate(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-"
                + calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history_order, container, false);
        ListView listView = view.findViewById(R.id.lv_order);
        listView.setEmptyView(view.findViewById(R.id.tv_empty));
        // Each row shows HistoryOrder.toString in the platform's one-line layout.
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        // Sends the request that the constructor's setDate skipped, now that the adapter exists.
        requestOrders();
        return view;
    }

    public void setDate(String date) {
        // Replaces every other condition with a date search and reloads.
        setCondition("date", date);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and a cancelled filter leave the condition as it was.
        if (requestCode != HistoryOrderActivity.REQUEST_CODE_FILTER_CONDITION || resultCode != Activity.RESULT_OK) {
            return;
        }
        // The extras are checked in this order and only one kind of condition is used. When
        // neither an order number nor a deal time is present, the start and end extra must be.
        if (data.hasExtra(HistoryOrderFileterActivity.INTENT_RESULT_ORDER_NUM)) {
            setCondition("order_num", data.getStringExtra(HistoryOrderFileterActivity.INTENT_RESULT_ORDER_NUM));
        } else if (data.hasExtra(HistoryOrderFileterActivity.INTENT_RESULT_DEAL_TIME)) {
            setCondition("deal_time", data.getStringExtra(HistoryOrderFileterActivity.INTENT_RESULT_DEAL_TIME));
        } else {
            // The extra joins start and end with an underscore, so A_B gives start_time A and
            // end_time B.
            String[] startEnd = data.getStringExtra(HistoryOrderFileterActivity.INTENT_RESULT_START_END_TIME).split("_");
            setCondition("start_time", startEnd[0], "end_time", startEnd[1]);
        }
    }

    /**
     * Replaces the condition with these keys and values and reloads, once the list exists.
     */
    private void setCondition(String... keysAndValues) {
        condition = new JSONObject();
        try {
            condition.put("type", type);
            // Arguments must come as key and value pairs, an even count. type is put first, so a
            // pair whose key is type would overwrite it.
            for (int i = 0; i < keysAndValues.length; i += 2) {
                condition.put(keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        requestOrders();
    }

    private void requestOrders() {
        // Before onCreateView, which includes the constructor's setDate, there is no list to fill.
        if (adapter == null) {
            return;
        }
        HttpUtils.httpRequest("staff/waimai/order/history", condition.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(StaffResponse response) {
                // On success the list is replaced, not extended. An empty orders list brings up
                // the tv_empty view.
                if ("0".equals(response.error)) {
                    adapter.clear();
                    adapter.addAll(response.data.orders);
                } else if (getContext() != null) {
                    ToastUtil.show(getContext(), response.message);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                if (getContext() != null) {
                    ToastUtil.show(getContext(), R.string.网络出了点小问题);
                }
            }
        });
    }
}
