/*
 * Lets a staff member pick a reason for transferring an order and submits it. onCreate binds the
 * views, reads the shippingId extra, preselects the first reason and fetches the remaining
 * transfer count, which requestTimes stores as the tag of tvTimes. onRbClick keeps one of six
 * radio buttons checked and keeps mReason in step with it. The confirm click takes mReason or the
 * custom text and checks the stored count; it then shows either a dialog that closes the screen or
 * a confirmation that leads to commitReason. commitReason posts the order id, reason and type, and
 * closes the screen on success.
 */
package com.dorronor.shbstaff.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.listener.HttpRequestCallback;
import com.dorronor.shbstaff.model.StaffResponse;
import com.dorronor.shbstaff.utils.HttpUtils;
import com.dorronor.shbstaff.utils.ToastUtil;
import com.dorronor.shbstaff.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于订单转派
 */

public class ChangeOrderReasonActivity extends AppCompatActivity {

    TextView tvTitle;
    TextView tvSubtitle;

    RelativeLayout rlReason1;
    RelativeLayout rlReason2;
    RelativeLayout rlReason3;
    RelativeLayout rlReason4;
    RelativeLayout rlReason5;
    RelativeLayout rlReason6;
    TextView tvReason1;
    TextView tvReason2;
    TextView tvReason3;
    TextView tvReason4;
    TextView tvReason5;
    TextView tvReason6;
    RadioButton rbReason1;
    RadioButton rbReason2;
    RadioButton rbReason3;
    RadioButton rbReason4;
    RadioButton rbReason5;
    RadioButton rbReason6;
    // 选择自定义原因
    ConstraintLayout clReason;
    EditText etCustomReason;
    TextView tvCount;
    // 转派次数
    TextView tvTimes;

    /**
     * Holds the text of the chosen preset; for the sixth option it is replaced by the typed text
     * only when confirm is pressed.
     */
    private String mReason;     // 转派原因
    /**
     * Sent as order_id in commitReason.
     */
    private String mShippingId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_order_reason);
        ButterKnife.bind(this);
        // Caps the custom reason at 50 characters, the same 50 shown as the limit in the counter.
        etCustomReason.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});

        initTopBar();
        getShippingId();
        // The first option starts checked with its string in mReason, so confirming without
        // touching any row submits reason 1.
        rbReason1.setChecked(true);
        mReason = getString(R.string.str_reason_1);

        requestTimes();
    }

    /**
     * 当转派次数为0时 提示弹窗
     */
    private void showZhuanpaiTimes() {
        // The positive button both dismisses the dialog and finishes the activity, so with no
        // transfers left the user leaves this screen.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(R.string.转派次数)
                .setPositiveButton(R.string.确定, (dialog1, which) -> {
                    dialog1.dismiss();
                    finish();
                }).create();
        // Button colours are set in the show listener because the dialog's buttons can be fetched
        // only once it is shown.
        dialog.setOnShowListener(dialog1 -> {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#0075FF"));
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#0075FF"));
        });
        dialog.show();
    }

    /**
     * Posts an empty body; the count tag that onClick reads is set only when this succeeds with
     * error "0".
     */
    private void requestTimes() {
        HttpUtils.httpRequest("staff/waimai/order/is_transfer", "", new HttpRequestCallback() {
            @Override
            public void onSuccess(StaffResponse response) {
                // Only error code "0" updates the count; any other code leaves tvTimes unchanged
                // and shows nothing.
                if ("0".equals(response.error)) {
                    String has_total = response.data.has_total;
                    tvTimes.setText(getString(R.string.转派次数format, has_total));
                    // The raw count string is kept as the tag so onClick can parse the number
                    // rather than the formatted display text.
                    tvTimes.setTag(has_total);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                Toast.makeText(ChangeOrderReasonActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getShippingId() {
        // TextUtils.isEmpty treats both a missing extra (null) and "" as empty, and either case
        // shows a toast and finishes.
        mShippingId = getIntent().getStringExtra("shippingId");
        if(TextUtils.isEmpty(mShippingId)){
            Toast.makeText(this, R.string.str_problem, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void initTopBar() {
        tvTitle.setText(R.string.str_change_order_reason);
        tvSubtitle.setText(R.string.str_sure);
    }

    /**
     * Called by the bound watcher after each edit; typing 12 characters shows "12/50".
     */
    public void afterTextChanged(Editable s) {
        int length = s.length();
        String format = String.format("%s/%s", length, 50);
        if (length <= 50) {
            tvCount.setText(format);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.bt_confirm:
                // For the sixth option the typed text replaces mReason; blank text shows a toast
                // and returns before any dialog.
                if (rbReason6.isChecked()) {
                    String string = etCustomReason.getText().toString();
                    if (!TextUtils.isEmpty(string)) {
                        mReason = string;
                    } else {
                        Toast.makeText(this, R.string.str_empty_reason, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // The tag holds the count from requestTimes: "0" parses to 0 and shows the
                // no-transfers dialog, while "2" parses to 2 and asks for confirmation.
                int times = Utils.parseInt((String) tvTimes.getTag());
                if (times <= 0) {
                    showZhuanpaiTimes();
                } else {
                    showConfirmZhuanpai(mReason);
                }
                break;
        }
    }


    /**
     * Cancel only dismisses the dialog; OK dismisses it and submits the reason captured when the
     * dialog was built.
     */
    private void showConfirmZhuanpai(final String reason) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(R.string.确认转派)
                .setNegativeButton(R.string.取消, ((dialog1, which) -> dialog1.dismiss()))
                .setPositiveButton(R.string.确定, ((dialog1, which) -> {
                    dialog1.dismiss();
                    commitReason(reason);
                })).create();
        dialog.setOnShowListener(dialog1 -> {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#0075FF"));
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#0075FF"));
        });
        dialog.show();
    }

    public void onRbClick(View view) {
        // Each button is set by comparing ids, so only the tapped row's button ends up checked;
        // tapping row 3 checks rbReason3 and clears the other five.
        rbReason1.setChecked(view.getId() == R.id.rl_reason_1);
        rbReason2.setChecked(view.getId() == R.id.rl_reason_2);
        rbReason3.setChecked(view.getId() == R.id.rl_reason_3);
        rbReason4.setChecked(view.getId() == R.id.rl_reason_4);
        rbReason5.setChecked(view.getId() == R.id.rl_reason_5);
        rbReason6.setChecked(view.getId() == R.id.rl_reason_6);
        // The custom-reason box is visible only while the sixth option is checked.
        clReason.setVisibility(rbReason6.isChecked() ? View.VISIBLE : View.GONE);

        // Row 6 has no case because its reason comes from etCustomReason at confirm time, so
        // mReason keeps the previous preset until then.
        switch (view.getId()) {
            case R.id.rl_reason_1:
                mReason = tvReason1.getText().toString();
                break;
            case R.id.rl_reason_2:
                mReason = tvReason2.getText().toString();
                break;
            case R.id.rl_reason_3:
                mReason = tvReason3.getText().toString();
                break;
            case R.id.rl_reason_4:
                mReason = tvReason4.getText().toString();
                break;
            case R.id.rl_reason_5:
                mReason = tvReason5.getText().toString();
                break;
        }
    }

    /**
     * Builds the body with order_id, reason and type 1. On error "0" it shows a success toast and
     * closes the screen, any other code does nothing, and onFailure shows the message it receives.
     */
    private void commitReason(final String reason) {
        try{
            JSONObject obj = new JSONObject();
            obj.put("order_id", mShippingId);
            obj.put("reason", reason);
            obj.put("type",1);

            HttpUtils.httpRequest("staff/waimai/order/transfer_new", obj.toString(), new HttpRequestCallback() {
                @Override
                public void onSuccess(StaffResponse response) {
                    if ("0".equals(response.error)) {
                        ToastUtil.show(ChangeOrderReasonActivity.this, R.string.转派成功);
                        finish();
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg) {
                    Toast.makeText(ChangeOrderReasonActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                }
            });
        }catch (JSONException e){
            e.printStackTrace();
        }
    }

}
