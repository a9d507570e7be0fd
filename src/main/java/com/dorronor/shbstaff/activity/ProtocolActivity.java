/*
 * Shows the app's privacy agreement in a WebView and lets the user accept it, which opens
 * NewLoginActivity, or decline it, which just closes the screen. The title is formatted from a
 * string resource with the app name inserted. The page address comes from MyProtocolViewModel,
 * whose updates are also copied into the static Api fields that the login screen reads.
 */
package com.dorronor.shbstaff.activity;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.model.Api;
import com.dorronor.shbstaff.model.MyProtocolViewModel;
import com.dorronor.shbstaff.model.ProtocolModel;

public class ProtocolActivity extends BaseActivity {
    private static final String TAG = "jyw";
    TextView pTitle;
    WebView pContent;
    TextView bConfirm;
    TextView bCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        ButterKnife.bind(this);
        pTitle.setText(String.format(getString(R.string.用户隐私协议), getString(R.string.app_name)));
        // initData is called here directly. Views are bound first because the observer callback
        // writes to pContent.
        initData();
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        MyProtocolViewModel viewModel = ViewModelProviders.of(this).get(MyProtocolViewModel.class);
        viewModel.getContent().observe(this, new Observer<ProtocolModel>() {
            @Override
            public void onChanged(ProtocolModel protocolModel) {
                Log.d(TAG, "initData: 数据发生变化了... " + protocolModel.getPrivacy_protocol());
                Api.privacy_protocol = protocolModel.getPrivacy_protocol();
                Api.privacy_policy = protocolModel.getPrivacy_policy();
                Api.protocol = protocolModel.getProtocol();
                // Only the privacy protocol address is loaded, and the page reloads on each new
                // model value.
                pContent.loadUrl(Api.privacy_protocol);
            }
        });

    }

    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.b_confirm:
                // Confirm starts the login screen and then finishes this one below, so pressing
                // back from login does not return here.
                intent.setClass(ProtocolActivity.this, NewLoginActivity.class);
                break;
            case R.id.b_cancel:
                finish();
                // the intent has no target here, starting it would throw
                return;
        }
        startActivity(intent);
        finish();
    }
}
