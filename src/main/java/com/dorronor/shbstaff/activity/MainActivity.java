/*
 * Opens the settings and history order screens, follows screen on and off broadcasts while it is
 * alive, and checks the server version once at start. initView publishes the screen in the static
 * field and initData registers the receiver and starts the check, and onDestroy undoes both.
 * upData takes any Context, so its dialog and toasts appear on the caller's screen.
 */
package com.dorronor.shbstaff.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.listener.HttpRequestCallback;
import com.dorronor.shbstaff.model.Data;
import com.dorronor.shbstaff.model.StaffResponse;
import com.dorronor.shbstaff.utils.HttpUtils;
import com.dorronor.shbstaff.utils.ToastUtil;
import com.dorronor.shbstaff.utils.Utils;

import org.simple.eventbus.EventBus;

/**
 * The main screen: entries to the settings and the history orders. While it lives, a turned-off
 * screen shows the one-pixel LockScreenActivity and a turned-on screen closes it.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set in initView and cleared in onDestroy, so it is null whenever no main screen exists and
     * anyone reading it must check for that.
     */
    public static MainActivity instance;

    /**
     * Screen on and off broadcasts reach only receivers registered at runtime, so this one hears
     * them only while this screen lives.
     */
    private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                Intent lockIntent = new Intent(context, LockScreenActivity.class);
                lockIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(lockIntent);
            } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                // The one-pixel screen is closed through the event bus tag finish_one_pixel, not
                // by a direct call. The posted value is just the action string, and only the tag
                // selects the subscriber.
                EventBus.getDefault().post(intent.getAction(), "finish_one_pixel");
            }
        }
    };

    @Override
    public void initView() {
        instance = this;
        setContentView(R.layout.activity_main);
        findViewById(R.id.main_setting).setOnClickListener(this);
        findViewById(R.id.main_history).setOnClickListener(this);
    }

    @Override
    public void initData() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        // Registered once per onCreate and unregistered once in onDestroy. The two calls must stay
        // paired, because unregistering a receiver that was never registered throws.
        registerReceiver(screenReceiver, filter);
        // The startup check is silent: with showLatest false, only a differing version produces
        // anything, the update dialog.
        upData(this, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_setting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
            case R.id.main_history:
                startActivity(new Intent(this, HistoryOrderActivity.class));
                break;
        }
    }

    /**
     * Asks the server for the latest version and offers its download when it differs from this one.
     *
     * @param showLatest also say when this version is the latest, or when the network failed
     */
    public void upData(final Context context, final boolean showLatest) {
        HttpUtils.httpRequest("staff/entry/version", "", new HttpRequestCallback() {
            @Override
            public void onSuccess(StaffResponse response) {
                // Any non-zero error code is dropped without a message, even when showLatest is
                // true.
                if (!"0".equals(response.error)) {
                    return;
                }
                final Data data = response.data;
                // Any difference counts, not only a higher number, so a server version below the
                // installed one also brings up the dialog.
                if (!data.version.equals(Utils.getVersion())) {
                    // The server's version fills the message's format argument. OK opens data.url
                    // in whichever app handles a VIEW intent, and Cancel only closes the dialog.
                    new AlertDialog.Builder(context)
                            .setMessage(context.getString(R.string.发现新版本, data.version))
                            .setNegativeButton(R.string.取消, null)
                            .setPositiveButton(R.string.确定, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(data.url)));
                                }
                            }).show();
                } else if (showLatest) {
                    ToastUtil.show(context, R.string.已是最新版本);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // Network failures and HTTP errors are reported only when the caller asked for
                // feedback.
                if (showLatest) {
                    ToastUtil.show(context, R.string.网络出了点小问题);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static field keeps it from pointing at a destroyed screen.
        unregisterReceiver(screenReceiver);
        instance = null;
    }
}
