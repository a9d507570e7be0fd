/*
 * Shows a one-pixel, portrait-only window above the lock screen that dismisses the keyguard, and
 * keeps it open until an EventBus event tagged finish_one_pixel arrives.
 */
package com.dorronor.shbstaff.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class LockScreenActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置该Activity始终是竖屏的
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //设置该Activity覆盖在 键盘锁 之上
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        //设置该Activity显示时解除键盘锁
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        //设置坐标和宽高为0或1
        WindowManager.LayoutParams windowParam = getWindow().getAttributes();
        // A 1x1 window at the top-left corner keeps the activity on screen while it covers almost
        // nothing.
        windowParam.y = 0;
        windowParam.x = 0;
        windowParam.width = 1;
        windowParam.gravity = Gravity.START | Gravity.TOP;
        windowParam.height = 1;
        getWindow().setAttributes(windowParam);
        // Registered here and unregistered in onDestroy, so the finish event is received only
        // while the activity exists.
        EventBus.getDefault().register(this);
        Log.e("onCreate", "Activity创建");
    }

    /**
     * 收到 finish_one_pixel 事件时关闭该一像素Activity
     */
    @Subscriber(tag = "finish_one_pixel")
    public void onFinishOnePixelActivity(String event) {
        // The String payload is ignored; the tag alone selects this handler.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Log.e("onDestroy", "Activity销毁");
    }
}
