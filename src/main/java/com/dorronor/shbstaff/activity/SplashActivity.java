/*
 * Chooses the first screen after launch and opens it once a three-second animated splash has run.
 * With an empty Api.TOKEN it sends a first-time user to the protocol screen, only once, and others
 * to login; with a token it goes straight to the main screen. It also stores a WebView user-agent
 * string in BaseApplication.userAgent.
 */
package com.dorronor.shbstaff.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.model.Api;
import com.dorronor.shbstaff.widget.BaseApplication;
import com.orhanobut.hawk.Hawk;

import java.util.Timer;
import java.util.TimerTask;

public class SplashActivity extends BaseActivity {

    private static final String TAG = "jyw";
    private boolean isFirstEnter;

    @Override
    public void initData() {
        super.initData();
        final Intent intent = new Intent();
        // An empty token means there is no session; loginOut in SettingActivity empties it.
        if (TextUtils.isEmpty(Api.TOKEN)) {
            // Defaults to true, so a fresh install reads true.
            isFirstEnter = Hawk.get("is_first_enter", true);
            Log.d(TAG, "onCreate: " + isFirstEnter);
            if (isFirstEnter) {
                // The flag is cleared before the timer fires, so leaving during the splash still
                // skips the protocol screen next time.
                Hawk.put("is_first_enter", false);
                intent.setClass(this, ProtocolActivity.class);
            } else {
                intent.setClass(this, NewLoginActivity.class);
            }

        } else {
            intent.setClass(this, MainActivity.class);
        }

        final Timer timer = new Timer();
        // This runs on the Timer's thread after 3000 ms, starts the chosen screen, closes the
        // splash and ends the Timer's thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                startActivity(intent);
                finish();
                timer.cancel();
            }
        }, 3 * 1000);

        // findViewById needs the layout from initView to be in place before this runs.
        splashImg = findViewById(R.id.splash_img);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.splash_launcher_anim);
        splashImg.startAnimation(animation);
        BaseApplication.userAgent = getUserAgent();
    }

    @Override
    public void initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
    }

    private ImageView splashImg;
    /**
     * Builds a throwaway WebView only to read its default user agent, then destroys it.
     */
    public String getUserAgent() {
        WebView webview;
        webview = new WebView(this);
        WebSettings settings = webview.getSettings();
        // The suffix is appended directly with no separator. The result is stored in
        // BaseApplication.userAgent.
        String ua = settings.getUserAgentString() + "com.dorronor.android";
        webview.destroy();
        return ua;
    }

}
