/*
 * Web page screen: initView finds the WebView and makes the back arrow finish, then initData loads
 * the address passed in the intent.
 */
package com.dorronor.shbstaff.activity;

import android.view.View;
import android.webkit.WebView;

import com.dorronor.shbstaff.R;

/**
 * Shows the web page of the intent extra "url": the speech help, the user agreement or the
 * privacy policy.
 */
public class WhatSpeechActivity extends BaseActivity {
    WebView webView;

    @Override
    public void initView() {
        setContentView(R.layout.activity_what_speech);
        webView = findViewById(R.id.web_view);
        findViewById(R.id.title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // The caller must put the url extra, because the screen has no fallback address.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
