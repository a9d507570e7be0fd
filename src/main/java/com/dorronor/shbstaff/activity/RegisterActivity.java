/*
 * A single form that posts a phone number and a password as JSON to an endpoint chosen at
 * construction, with its title and button text also from constructor arguments. The public
 * no-argument constructor, which the system uses to create the screen, sets up registration, and
 * subclasses pass their own texts and path. onClick serves both the back arrow and the submit
 * button: it checks the fields, shows the loading dialog, sends the request and closes the screen
 * on success.
 */
package com.dorronor.shbstaff.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.listener.HttpRequestCallback;
import com.dorronor.shbstaff.model.StaffResponse;
import com.dorronor.shbstaff.utils.CustomeroadingIndicatorDialog;
import com.dorronor.shbstaff.utils.HttpUtils;
import com.dorronor.shbstaff.utils.SnackUtils;
import com.dorronor.shbstaff.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers an account with a phone number and a password. UpdatePasswordActivity sends the same
 * form to set a forgotten password.
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Fixed at construction and read in initData. The system creates screens through a public
     * no-argument constructor, so each variant of the form needs its own subclass.
     */
    private final int titleId;
    private final int submitId;
    private final String path;

    EditText etPhone;
    EditText etPasswd;
    Button btnSubmit;

    public RegisterActivity() {
        this(R.string.注册账号, R.string.注册, "staff/entry/register");
    }

    protected RegisterActivity(int titleId, int submitId, String path) {
        this.titleId = titleId;
        this.submitId = submitId;
        this.path = path;
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_register);
        etPhone = findViewById(R.id.et_phone);
        etPasswd = findViewById(R.id.et_passwd);
        btnSubmit = findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(this);
        findViewById(R.id.title_back).setOnClickListener(this);
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.title_name)).setText(titleId);
        btnSubmit.setText(submitId);
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow and the submit button have this listener, so every other click is a
        // submit.
        if (v.getId() == R.id.title_back) {
            finish();
            return;
        }
        // Both values are trimmed, so spaces around a password are not sent, and a field holding
        // only spaces counts as empty.
        String mobile = etPhone.getText().toString().trim();
        String passwd = etPasswd.getText().toString().trim();
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(passwd)) {
            ToastUtil.show(this, R.string.账号和密码不能为空);
            return;
        }
        JSONObject jsonObject = new JSONObject();
        // The keys are fixed, non-null strings, so put is not expected to fail here; the catch
        // only meets the checked exception.
        try {
            jsonObject.put("mobile", mobile);
            jsonObject.put("passwd", passwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Shown before the call and dismissed in both callbacks, so the modal dialog never
        // outlasts the answer.
        CustomeroadingIndicatorDialog.showProgressDialog(this);
        HttpUtils.httpRequest(path, jsonObject.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(StaffResponse response) {
                CustomeroadingIndicatorDialog.dismiss();
                // On error "0" the screen shows a toast and closes. Any other code keeps the form
                // and shows the server's message in a snackbar anchored to the button.
                if ("0".equals(response.error)) {
                    ToastUtil.show(RegisterActivity.this, R.string.提交成功);
                    finish();
                } else {
                    SnackUtils.show(btnSubmit, response.message, null);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                CustomeroadingIndicatorDialog.dismiss();
                SnackUtils.show(btnSubmit, getString(R.string.网络出了点小问题), null);
            }
        });
    }
}
