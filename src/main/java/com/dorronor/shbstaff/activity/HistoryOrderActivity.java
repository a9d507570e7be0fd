/*
 * Shows order history in two tabs, completed and abnormal, each a fragment in a ViewPager linked
 * to a TabLayout. A date label and a date picker push the chosen date into both fragments.
 * initView sets the layout and binds the views, and initData writes to those views, so it relies
 * on initView having run. This activity does not read results itself: onActivityResult hands every
 * result to the fragment of the visible tab.
 */
package com.dorronor.shbstaff.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.views.DatePicker;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.adapter.ViewPagerAdapter;
import com.dorronor.shbstaff.fragment.AbnormalFragment;
import com.dorronor.shbstaff.fragment.CompletedFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class HistoryOrderActivity extends BaseActivity {

    TextView titleName;
    TextView tvDate;
    TabLayout tabLayout;
    ViewPager tabViewpager;
    ImageView ivSelect;

    private ViewPagerAdapter adapter;
    private CompletedFragment completedFragment;
    private AbnormalFragment abnormalFragment;

    private int pageNum = 1;

    List<Fragment> fragments = new ArrayList<>();
    View view;
    /**
     * Today's date, with the month kept zero-based as Calendar returns it.
     */
    int year, month, day;
    /**
     * Request code used when opening the filter screen; the current tab's fragment receives it
     * through onActivityResult.
     */
    public static final int REQUEST_CODE_FILTER_CONDITION = 291;

    @Override
    public void initView() {
        setContentView(R.layout.activity_history_order);
        ButterKnife.bind(this);

    }

    @Override
    public void initData() {
        titleName.setText(R.string.历史订单);
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        // The month is shifted to one-based for display, so Calendar.MONTH 0 shows as 1. The label
        // reads month-day without the year.
        tvDate.setText((month + 1) + "-" + day);

        completedFragment = new CompletedFragment();
        abnormalFragment = new AbnormalFragment();
        // List order is tab order, so index 0 is completed and index 1 is abnormal;
        // onActivityResult relies on this mapping.
        fragments.add(completedFragment);
        fragments.add(abnormalFragment);
        adapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, this);
        tabViewpager.setAdapter(adapter);
        // setupWithViewPager builds the tabs from the adapter's pages, so the adapter must be set
        // before this call.
        tabLayout.setupWithViewPager(tabViewpager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int currentItem = tabViewpager.getCurrentItem();
        // The visible page index picks the fragment, so only the tab on screen receives the filter
        // result.
        Fragment fragment = fragments.get(currentItem);
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_select:
                Intent intent = new Intent(this, HistoryOrderFileterActivity.class);
                startActivityForResult(intent , REQUEST_CODE_FILTER_CONDITION);
                break;
            case R.id.title_back:
                finish();
                break;
            case R.id.ll_select_date:
                final AlertDialog dialog = new AlertDialog.Builder(this).create();
                // The dialog is shown before its window content is replaced, so the picker ends up
                // as the dialog's content.
                dialog.show();
                DatePicker picker = new DatePicker(this);
                // Opens on the year and month read in initData, with the month converted from
                // zero-based to one-based.
                picker.setDate(year , month + 1);
                picker.setMode(DPMode.SINGLE);
                picker.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
                    @Override
                    public void onDatePicked(String date) {
                        dialog.dismiss();
                        // Keeps everything after the first hyphen, so a year-month-day string
                        // becomes month-day and matches the label format set in initData. The
                        // fragments still get the full string.
                        String realtime = date.substring(date.indexOf("-")+1);
                        tvDate.setText(realtime);
                        completedFragment.setDate(date);
                        abnormalFragment.setDate(date);
                    }
                });
                ViewGroup.LayoutParams vgp = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Full width and wrap-content height, centered in the window.
                dialog.getWindow().setContentView(picker, vgp);
                dialog.getWindow().setGravity(Gravity.CENTER);
                break;
        }

    }

}
