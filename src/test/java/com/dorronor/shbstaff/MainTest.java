/*
 * Checks the main screen's two entries and its screen-off behaviour. While a main screen exists, a
 * screen-off broadcast must start LockScreenActivity in a new task, and screen-on must finish it.
 * The second half destroys the main screen, expects MainActivity.instance to be null, and checks
 * that neither broadcast has any effect after that.
 */
package com.dorronor.shbstaff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dorronor.shbstaff.activity.HistoryOrderActivity;
import com.dorronor.shbstaff.activity.LockScreenActivity;
import com.dorronor.shbstaff.activity.MainActivity;
import com.dorronor.shbstaff.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * J6 and J11: the main screen's entries, and the one-pixel screen while the screen is off.
 */
public class MainTest extends StaffAppTestBase {

    @Test
    public void entriesOpenSettingsAndHistory() throws Exception {
        logIn();
        MainActivity main = start(MainActivity.class);
        click(main, R.id.main_setting);
        // Each click is followed by startNext, which consumes the intent just started, so the next
        // click's intent is read fresh.
        assertTrue(startNext(main) instanceof SettingActivity);
        click(main, R.id.main_history);
        assertTrue(startNext(main) instanceof HistoryOrderActivity);
    }

    @Test
    public void screenOffShowsTheOnePixelScreenUntilScreenOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Built with a controller rather than start, so the test can later drive it through pause,
        // stop and destroy.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        // Idling delivers the broadcast before the started-activity queue is read.
        idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(LockScreenActivity.class.getName(), started.getComponent().getClassName());
        // The start comes from the application, outside any activity task, which the platform only
        // allows with this flag.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        LockScreenActivity lock = start(LockScreenActivity.class, started);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        waitFor(lock::isFinishing);

        main.pause().stop().destroy();
        // Destroying the main screen must clear the static instance.
        assertNull(MainActivity.instance);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        // With no main screen, screen-off starts nothing.
        assertNull(shadowOf(app).getNextStartedActivity());
        // Started directly, with no intent from the main screen, to check that screen-on alone
        // does not finish it now.
        LockScreenActivity lock2 = start(LockScreenActivity.class);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        idle();
        assertFalse(lock2.isFinishing());
    }
}
