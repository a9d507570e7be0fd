/*
 * Checks which screen a launch ends on. launch starts the splash from the package's own launcher
 * intent, waits for the splash to finish, and starts whatever it opened. relaunch imitates a fresh
 * process: it clears the Api statics and reruns the application's onCreate before launching again.
 * The first test needs nothing saved yet, and the second needs the session that logIn saved.
 */
package com.dorronor.shbstaff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.dorronor.shbstaff.activity.MainActivity;
import com.dorronor.shbstaff.activity.NewLoginActivity;
import com.dorronor.shbstaff.activity.ProtocolActivity;
import com.dorronor.shbstaff.activity.SplashActivity;
import com.dorronor.shbstaff.model.Api;
import com.dorronor.shbstaff.widget.BaseApplication;

import org.junit.Test;

/**
 * J1: the launcher starts the splash, which after three seconds opens the agreement on the first
 * launch, the login screen later, and the main screen when a session is saved.
 */
public class LaunchTest extends StaffAppTestBase {

    /**
     * Launches the app from the launcher intent and returns the screen the splash hands on to.
     */
    static Activity launch() throws Exception {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails if the manifest's launcher entry is no longer the splash.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        SplashActivity splash = start(SplashActivity.class, launcher);
        // The splash finishes once it has started the next screen, and only then can startNext
        // find it.
        waitFor(splash::isFinishing);
        Activity landed = startNext(splash);
        System.out.println("The launch landed on " + landed.getClass().getSimpleName());
        return landed;
    }

    /**
     * A new launch of the app: its statics are gone, BaseApplication restores them from Hawk.
     */
    static Activity relaunch() throws Exception {
        // Cleared so that any value present afterwards can only come from what onCreate restores.
        Api.TOKEN = null;
        Api.FROM = null;
        ((BaseApplication) RuntimeEnvironment.getApplication()).onCreate();
        return launch();
    }

    @Test
    public void firstLaunchShowsTheAgreementThenTheLoginScreen() throws Exception {
        assertTrue(launch() instanceof ProtocolActivity);
        // After the agreement has been shown once, a relaunch without a session goes to login.
        assertTrue(relaunch() instanceof NewLoginActivity);
    }

    @Test
    public void savedSessionOpensTheMainScreen() throws Exception {
        logIn();
        // The session saved by logIn survives the cleared statics.
        assertTrue(relaunch() instanceof MainActivity);
    }
}
