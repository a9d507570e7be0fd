/*
 * History list of type abnormal that adds a tap handler to the base list. Tapping a row opens the
 * transfer screen for that order.
 */
package com.dorronor.shbstaff.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.activity.ChangeOrderReasonActivity;
import com.dorronor.shbstaff.model.HistoryOrder;

/**
 * The staff's abnormal orders. Tapping one opens its transfer screen.
 */
public class AbnormalFragment extends HistoryOrderFragment {
    public AbnormalFragment() {
        super("abnormal");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super builds the view that holds lv_order, so the listener can only be added after that
        // call. The tapped row's order_id goes out as the extra shippingId, the name the transfer
        // screen receives it under.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ((ListView) view.findViewById(R.id.lv_order)).setOnItemClickListener((parent, item, position, id) ->
                startActivity(new Intent(getContext(), ChangeOrderReasonActivity.class)
                        .putExtra("shippingId", ((HistoryOrder) parent.getItemAtPosition(position)).order_id)));
        return view;
    }
}
