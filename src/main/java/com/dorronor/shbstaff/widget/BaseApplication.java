/*
 * Runs before any screen: it stores itself as the static context, opens Hawk and copies the saved
 * values into static fields.
 */
package com.dorronor.shbstaff.widget;

import android.app.Application;
import android.content.Context;

import com.dorronor.shbstaff.model.Api;
import com.dorronor.shbstaff.model.Global;
import com.orhanobut.hawk.Hawk;

/**
 * Opens Hawk before any screen and restores what the last run saved: the session and the
 * vibration and speech switches.
 */
public class BaseApplication extends Application {
    /**
     * The WebView's user agent, read by the splash screen and sent with every request.
     */
    public static String userAgent;
    /**
     * The application context, used by Utils and by other code that runs outside any screen.
     */
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        // Hawk must be built before the reads below. Missing keys fall back to the given defaults.
        Hawk.init(this).build();
        Api.TOKEN = Hawk.get("token", "");
        Api.FROM = Hawk.get("from", "");
        Global.vibrator = Hawk.get("vibrator", false);
        Global.speech = Hawk.get("speech", false);
    }
}
