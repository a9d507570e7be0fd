/*
 * Gives every test a fresh local server and the tools to drive the app as a user would. Before
 * each test a python3 process runs stubs/staff_server.py on a free port, and Api.BASE_URL is
 * pointed at it; after each test the process is destroyed. The helpers start activities through
 * Robolectric, click, type and tap on words. waitFor polls the main looper so that server replies
 * arriving on other threads can land between checks.
 */
package com.dorronor.shbstaff;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorronor.shbstaff.activity.HistoryOrderActivity;
import com.dorronor.shbstaff.activity.NewLoginActivity;
import com.dorronor.shbstaff.model.Api;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

/**
 * Each test runs the app under Robolectric against its own server stand-in (stubs/staff_server.py).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StaffAppTestBase {
    /**
     * The credentials logIn uses; the server accepts them at the start of every test.
     */
    protected static final String MOBILE = "13800000001";
    protected static final String PASSWD = "123456";
    /**
     * One server per test; startServer replaces it and stopServer ends it.
     */
    private Process server;
    /**
     * Left open after the first line, so serverSaid can read what the server prints later.
     */
    private BufferedReader serverOutput;

    @Before
    public void startServer() throws Exception {
        startServer(null);
    }

    /**
     * @param dataFile the server's seed, or null for stubs/staff_data.json
     */
    protected void startServer(String dataFile) throws Exception {
        // Stops any running server, so a test may restart with another seed.
        stopServer();
        int port;
        // Binding port 0 lets the system pick a free port, and the socket is closed again so the
        // server can bind it.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        ProcessBuilder builder = dataFile == null
                ? new ProcessBuilder("python3", "stubs/staff_server.py", String.valueOf(port))
                : new ProcessBuilder("python3", "stubs/staff_server.py", String.valueOf(port), dataFile);
        // Errors are merged into the output, so a failing start still prints a line.
        server = builder.redirectErrorStream(true).start();
        serverOutput = new BufferedReader(new InputStreamReader(server.getInputStream()));
        // Blocks until the server prints its first line, which marks it as ready; the line itself
        // is dropped.
        serverOutput.readLine();
        // Set after the server is up, so the app's requests go to this process.
        Api.BASE_URL = "http://127.0.0.1:" + port + "/";
    }

    /**
     * @return the next line that the server printed, such as a recorded transfer
     */
    protected String serverSaid() throws Exception {
        return serverOutput.readLine();
    }

    @After
    public void stopServer() throws Exception {
        if (server != null) {
            server.destroy();
            // Waits for the process to exit so it is gone before the next start.
            server.waitFor();
        }
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    protected static void waitFor(BooleanSupplier condition) {
        // Ten seconds of real time, not looper time.
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            // Idles before each check so queued callbacks run first; a condition already true
            // never times out.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            try {
                // The pause gives the server and network threads real time to answer between
                // idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /**
     * Idling before runs pending layout and callbacks; idling after runs what the click posted.
     */
    protected static void click(View view) {
        idle();
        view.performClick();
        idle();
    }

    /**
     * Taps the middle of the word on screen as a finger would, through the window's touch
     * dispatch, so whatever lies under the word gets the tap.
     */
    protected static void tapWord(Activity activity, String word) {
        idle();
        // The decor view is the window's root, so the dispatch reaches whatever lies under the
        // word.
        View root = activity.getWindow().getDecorView();
        int[] at = new int[2];
        TextView shown = find(root, word);
        shown.getLocationInWindow(at);
        // getLocationInWindow gives the top-left corner, and half the size is added to reach the
        // centre.
        float x = at[0] + shown.getWidth() / 2f;
        float y = at[1] + shown.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same spot and time form a tap, which the views' own touch
        // handling turns into a click.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /**
     * @return the order list of the history screen's tab: 0 completed, 1 abnormal
     */
    protected static ListView orderList(HistoryOrderActivity history, int tab) {
        // Relies on the fragment manager listing the tab fragments in tab order, with 0 first.
        return history.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.lv_order);
    }

    /**
     * Sets the text directly, without key events, focus or idling.
     */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Starts, as Android would, the activity that this one started last.
     */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T startNext(Activity from) throws Exception {
        // getNextStartedActivity consumes the intent it returns, so each call takes the next one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        // The class is loaded by name from the intent's component and then built with that same
        // intent.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup takes the activity through create, start, post-create, resume and visible.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * @return the TextView below root that shows this text, or null
     */
    protected static TextView find(View root, String text) {
        // Matches the whole text exactly and returns the first hit in depth-first order.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    protected static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is searched, and only while it is showing.
        return dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null;
    }

    /**
     * Logs in through the login screen, as the staff would.
     */
    protected static void logIn() {
        NewLoginActivity login = start(NewLoginActivity.class);
        type(login, R.id.cet_phone, MOBILE);
        type(login, R.id.cet_passwd, PASSWD);
        click(login, R.id.btn_login);
        // Returns once login succeeds and the screen finishes; a refused login ends in waitFor's
        // timeout.
        waitFor(login::isFinishing);
    }
}
