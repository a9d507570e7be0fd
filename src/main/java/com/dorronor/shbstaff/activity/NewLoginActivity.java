/*
 * Drives the staff login screen. It toggles password visibility and checks the phone and password
 * fields. It posts them with the push registration id to the staff/entry/login endpoint, and on
 * success stores the returned user data and opens MainActivity. View fields are filled by the
 * ButterKnife bind call in initView, and every bound click arrives in onViewClicked, which
 * dispatches on the view id. The activity also observes MyProtocolViewModel and copies protocol
 * addresses into static Api fields, which the two protocol links read at click time.
 */
package com.dorronor.shbstaff.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.model.Api;
import com.dorronor.shbstaff.model.Data;
import com.dorronor.shbstaff.model.MyProtocolViewModel;
import com.dorronor.shbstaff.model.ProtocolModel;
import com.dorronor.shbstaff.model.StaffResponse;
import com.dorronor.shbstaff.utils.CustomeroadingIndicatorDialog;
import com.dorronor.shbstaff.utils.HttpUtils;
import com.dorronor.shbstaff.utils.SnackUtils;
import com.dorronor.shbstaff.utils.ToastUtil;
import com.dorronor.shbstaff.utils.Utils;
import com.dorronor.shbstaff.widget.ClearEditText;
import com.orhanobut.hawk.Hawk;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewLoginActivity extends BaseActivity {
    private static final String TAG = "NewLoginActivity";
    ClearEditText cetPhone;
    RelativeLayout rlPhone;
    EditText cetPasswd;
    ImageView ivExpress;
    RelativeLayout rlPasswd;
    Button btnLogin;
    TextView tvForgetPwd;
    TextView tvEnter;

    TextView pProtocol;
    TextView pYinsi;
    private Context mContext;
    /**
     * Tracks whether the password is currently shown. onViewClicked flips it together with the
     * icon's selected state and the field's input type.
     */
    private boolean isExpress = false;
    /**
     * Last successful login result, also persisted in Hawk under the "user" key.
     */
    private Data data;

    @Override
    public void initView() {
        setContentView(R.layout.activity_new_login);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        // All view fields are null before this call.
        ButterKnife.bind(this);
        mContext = this;

        MyProtocolViewModel viewModel = ViewModelProviders.of(this).get(MyProtocolViewModel.class);
        // The observer is tied to this activity's lifecycle, so updates arrive only while it is
        // active. Each update overwrites the three static Api protocol fields shared with other
        // screens.
        viewModel.getContent().observe(this, new Observer<ProtocolModel>() {
            @Override
            public void onChanged(ProtocolModel protocolModel) {
                Log.d(TAG, "initData: 数据发生变化了... " + protocolModel.getPrivacy_protocol());
                Api.privacy_protocol = protocolModel.getPrivacy_protocol();
                Api.privacy_policy = protocolModel.getPrivacy_policy();
                Api.protocol = protocolModel.getProtocol();
            }
        });
    }

    @Override
    public void initData() {
    }

    /**
     * One handler serves all six clickable views, chosen by id. The Intent is created up front but
     * used only by the four navigation cases.
     */
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_express:
                if (isExpress) {
                    ivExpress.setSelected(false);
                    // Each branch sets the class together with a variation, because a variation
                    // alone is not a complete input type. PASSWORD masks the characters;
                    // VISIBLE_PASSWORD shows them.
                    cetPasswd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    isExpress = false;
                }else {
                    ivExpress.setSelected(true);
                    isExpress = true;
                    cetPasswd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                }
                break;
            case R.id.btn_login:
                // Values are trimmed before the emptiness check, so input of only spaces counts as
                // empty, and surrounding spaces are never sent.
                String account = cetPhone.getText().toString().trim();
                String passwd = cetPasswd.getText().toString().trim();
                if (TextUtils.isEmpty(account) || TextUtils.isEmpty(passwd)) {
                    ToastUtil.show(mContext, getResources().getString(R.string.账号和密码不能为空));
                    return;
                }
                requestLogin(account, passwd);
                break;
            case R.id.tv_forget_pwd:
                intent.setClass(NewLoginActivity.this, UpdatePasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_enter:
                intent.setClass(NewLoginActivity.this, RegisterActivity.class);
                startActivity(intent);
                break;
            case R.id.p_protocol:
                intent.setClass(NewLoginActivity.this, WhatSpeechActivity.class);
                // Passes the address current at click time. The protocol and policy links differ
                // only in which Api field they send.
                intent.putExtra("url", Api.protocol);
                startActivity(intent);
                break;
            case R.id.p_yinsi:
                intent.setClass(NewLoginActivity.this, WhatSpeechActivity.class);
                intent.putExtra("url", Api.privacy_policy);
                startActivity(intent);
                break;
        }
    }

    /**
     * 登录
     *
     * @param mobile 手机号
     * @param passwd 密码
     */
    private void requestLogin(String mobile, String passwd) {
        // With fixed keys and string values, put is not expected to throw. If it did, the request
        // would still be sent with whatever fields were set before the failure.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("passwd", passwd);
            jsonObject.put("register_id", Api.registrationID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = jsonObject.toString();
        // The progress dialog is shown before the call is queued and dismissed in both outcomes:
        // in the finally block on a response, and directly on failure.
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        Call<StaffResponse> staffCall = HttpUtils.requestData("staff/entry/login", params);
        staffCall.enqueue(new Callback<StaffResponse>() {
            @Override
            public void onResponse(Call<StaffResponse> call, Response<StaffResponse> response) {
                // Any exception here is shown as a generic message and written to the crash file
                // instead of escaping the callback. This includes a missing body making body.error
                // throw.
                try {
                    StaffResponse body = response.body();
                    // Success is signalled by the string "0" in error. Any other value shows the
                    // server's message in a snackbar anchored on the login button.
                    if (body.error.equals("0")) {
                        data = body.data;
                        // Token and source are stored both in Hawk and in static Api fields. Hawk
                        // persists them across launches, and the Api fields serve requests in this
                        // process.
                        Hawk.put("user", data);
                        Hawk.put("token", data.token);
                        Hawk.put("from", data.from);
                        Api.TOKEN = data.token;
                        Api.FROM = data.from;
                        Intent intent = new Intent(mContext, MainActivity.class);
                        startActivity(intent);
                        ToastUtil.show(mContext, getResources().getString(R.string.登录成功));
                        // Push delivery is resumed only when it was stopped, so a successful login
                        // turns notifications back on for this device.
                        if (JPushInterface.isPushStopped(getApplicationContext())) {
                            JPushInterface.resumePush(getApplicationContext());
                        }
                        // Finishing removes the login screen, so pressing back from MainActivity
                        // does not return here.
                        finish();
                    } else {
                        SnackUtils.show(btnLogin, body.message, null);
                    }
                } catch (Exception e) {
                    ToastUtil.show(mContext, getResources().getString(R.string.出现异常));
                    Utils.saveCrashInfo2File(e);
                } finally {
                    CustomeroadingIndicatorDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<StaffResponse> call, Throwable throwable) {
                // This is the network or conversion failure path. The dialog must be dismissed
                // here because the finally block above covers only onResponse.
                CustomeroadingIndicatorDialog.dismiss();
                SnackUtils.show(btnLogin, getString(R.string.网络出了点小问题), null);
            }
        });
    }
}
