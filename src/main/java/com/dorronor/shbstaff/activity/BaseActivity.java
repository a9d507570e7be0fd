/*
 * Base of every screen: onCreate registers the screen with ActivityCollector and then calls
 * initView and initData in that order, and onDestroy unregisters it.
 */
package com.dorronor.shbstaff.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dorronor.shbstaff.model.ActivityCollector;

/**
 * Each screen builds its views in initView and fills them in initData. Open screens are kept in
 * ActivityCollector, so that logging out closes them all.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        // initView runs before initData, so subclasses can use the views found in initView when
        // they fill them.
        initView();
        initData();
    }

    public abstract void initView();

    public void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityCollector.removeActivity(this);
    }
}
