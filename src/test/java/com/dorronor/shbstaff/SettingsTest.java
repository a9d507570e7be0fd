/*
 * Exercises the settings screen against the server. The work switch (remind) is read from and sent
 * to the server and posted on the event bus. Vibration only turns on while working, and speech
 * goes through the platform's voice-data check. The slider drives the music volume, and version
 * checks compare with the server's data. openSettings reuses one main screen per test and waits
 * until no dialog is showing, so every reopening reflects the server's current state.
 */
package com.dorronor.shbstaff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AlertDialog;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dorronor.shbstaff.activity.MainActivity;
import com.dorronor.shbstaff.activity.SettingActivity;
import com.dorronor.shbstaff.model.Api;
import com.dorronor.shbstaff.model.Global;
import com.dorronor.shbstaff.widget.BaseApplication;
import com.dorronor.shbstaff.widget.DownloadTTSDialog;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * J7: the settings screen, opened from the main screen with a logged-in session.
 */
public class SettingsTest extends StaffAppTestBase {

    /**
     * Receives what the settings screen tells the order screens.
     */
    public static class OrderRequests {
        /**
         * Kept in posting order, so a test can compare the whole sequence, such as true then
         * false.
         */
        final List<Boolean> received = new ArrayList<>();

        @Subscriber(tag = "request_new_order")
        public void onRequestNewOrder(boolean request) {
            received.add(request);
        }
    }

    /**
     * Set by the first openSettings call, or by a test that logs in itself; later calls reuse it
     * rather than logging in again.
     */
    private MainActivity main;

    /**
     * Logs in, opens the settings from the main screen and waits for the status from the server.
     */
    private SettingActivity openSettings() throws Exception {
        if (main == null) {
            logIn();
            main = start(MainActivity.class);
        }
        click(main, R.id.main_setting);
        SettingActivity setting = startNext(main);
        // Also passes when no dialog was ever shown, so a reopening with no loading step does not
        // hang.
        waitFor(() -> ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
        return setting;
    }

    private static ToggleButton toggle(SettingActivity setting, int id) {
        return setting.findViewById(id);
    }

    private static String text(SettingActivity setting, int id) {
        return ((TextView) setting.findViewById(id)).getText().toString();
    }

    @Test
    public void workStatusIsLoadedAndSwitchedOnTheServer() throws Exception {
        OrderRequests requests = new OrderRequests();
        EventBus.getDefault().register(requests);
        SettingActivity setting = openSettings();
        // The seeded staff starts resting, with remind off.
        assertFalse(toggle(setting, R.id.remind).isChecked());
        assertEquals("休息", text(setting, R.id.work_status));

        click(setting, R.id.remind);
        // The label and Hawk change at once on click, before the server replies; the message then
        // shows the server accepted.
        assertEquals("工作", text(setting, R.id.work_status));
        assertTrue(Hawk.get("remind"));
        waitFor(() -> shows(setting, "开始工作"));
        // A fresh settings screen loads the status back from the server as on.
        assertTrue(toggle(openSettings(), R.id.remind).isChecked());

        SettingActivity again = openSettings();
        click(again, R.id.vibrator);
        assertTrue(Global.vibrator);
        click(again, R.id.remind);
        // Going back to rest also turns vibration off on screen, in Global and in Hawk.
        waitFor(() -> shows(again, "休息中"));
        assertFalse(toggle(again, R.id.vibrator).isChecked());
        assertFalse(Global.vibrator);
        assertFalse(Hawk.get("vibrator"));
        assertEquals("休息", text(openSettings(), R.id.work_status));
        EventBus.getDefault().unregister(requests);
        // Going to work posts true and going to rest posts false, each exactly once.
        assertEquals(List.of(true, false), requests.received);
    }

    @Test
    public void workStatusGoesBackWhenTheServerCannotBeReached() throws Exception {
        OrderRequests requests = new OrderRequests();
        EventBus.getDefault().register(requests);
        SettingActivity setting = openSettings();
        // Stopped after the status load, so only the switch request fails.
        stopServer();
        click(setting, R.id.remind);
        waitFor(() -> shows(setting, "网络出了点小问题"));
        assertFalse(toggle(setting, R.id.remind).isChecked());
        assertEquals("休息", text(setting, R.id.work_status));
        assertFalse(Hawk.get("remind"));
        EventBus.getDefault().unregister(requests);
        // The failed switch reverts the label, the toggle and Hawk, and posts false after the
        // true, so order screens are told to stop again.
        assertEquals(List.of(true, false), requests.received);
    }

    @Test
    public void vibrationSwitchesOnlyWhileWorkingAndSurvivesARelaunch() throws Exception {
        SettingActivity setting = openSettings();
        click(setting, R.id.vibrator);
        // While resting, vibration will not turn on, and a message explains why.
        assertFalse(toggle(setting, R.id.vibrator).isChecked());
        waitFor(() -> shows(setting, "都不提醒了为什么还要振动呢"));

        click(setting, R.id.remind);
        click(setting, R.id.vibrator);
        assertTrue(toggle(setting, R.id.vibrator).isChecked());
        // Clearing Global and rerunning the application's onCreate shows the value is restored
        // from storage.
        Global.vibrator = false;
        ((BaseApplication) RuntimeEnvironment.getApplication()).onCreate();
        assertTrue(Global.vibrator);
    }

    /**
     * Switches speech on, lets the engine start as a device's would, and answers the voice-data
     * check with this result.
     */
    private static void switchSpeechOn(SettingActivity setting, int checkResult) {
        click(setting, R.id.speech);
        // The shadow engine never initialises by itself, so onInit is called with SUCCESS before
        // the check intent is read.
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        Intent check = shadowOf(setting).getNextStartedActivityForResult().intent;
        assertEquals(TextToSpeech.Engine.ACTION_CHECK_TTS_DATA, check.getAction());
        // The check result goes back through receiveResult with no data intent.
        shadowOf(setting).receiveResult(check, checkResult, null);
    }

    @Test
    public void speechTurnsOnOnlyAfterAPassingCheckWithChinese() throws Exception {
        SettingActivity setting = openSettings();
        // Only this test makes Chinese available, which the next test relies on leaving out.
        ShadowTextToSpeech.addLanguageAvailability(Locale.CHINA);
        switchSpeechOn(setting, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS);
        assertTrue(toggle(setting, R.id.speech).isChecked());
        assertTrue(Global.speech);
        assertTrue(Hawk.get("speech"));

        click(setting, R.id.speech);
        assertFalse(Global.speech);
        assertFalse(Hawk.get("speech"));
    }

    @Test
    public void speechWithoutChineseOrVoiceDataSendsTheStaffToInstallIt() throws Exception {
        SettingActivity setting = openSettings();
        switchSpeechOn(setting, TextToSpeech.Engine.CHECK_VOICE_DATA_FAIL);
        assertFalse(toggle(setting, R.id.speech).isChecked());
        // A failed voice-data check leaves speech off and starts the platform's install-data
        // action.
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, shadowOf(setting).getNextStartedActivity().getAction());

        switchSpeechOn(setting, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS);
        // Voice data passes but Chinese is missing, so a download dialog is offered instead.
        assertFalse(toggle(setting, R.id.speech).isChecked());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DownloadTTSDialog && dialog.isShowing());
        click(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
        // The dialog's positive button opens the store page of that speech package.
        assertEquals("market://details?id=com.google.android.tts",
                shadowOf(setting).getNextStartedActivity().getDataString());

        PackageInfo engine = new PackageInfo();
        engine.packageName = "com.google.android.tts";
        // Once the package is installed, the same case sends the staff to accessibility settings
        // instead, and speech still stays off.
        shadowOf(setting.getPackageManager()).installPackage(engine);
        switchSpeechOn(setting, TextToSpeech.Engine.CHECK_VOICE_DATA_PASS);
        assertEquals("android.settings.ACCESSIBILITY_SETTINGS", shadowOf(setting).getNextStartedActivity().getAction());
        assertFalse(Global.speech);
    }

    @Test
    public void volumeSliderSavesTheVolumeAndMovesItsLabel() throws Exception {
        SettingActivity setting = openSettings();
        SeekBar seekBar = setting.findViewById(R.id.setting_seekbar);
        AudioManager audio = (AudioManager) setting.getSystemService(Context.AUDIO_SERVICE);
        int max = seekBar.getMax();
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), max);
        // The slider's range is the music stream's maximum, and the volume starts at half of it by
        // integer division; a maximum of 15 would start at 7.
        assertEquals(max / 2, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        seekBar.setProgress(1);
        assertEquals(1, (int) Hawk.get("volume"));
        assertEquals(1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The label also uses integer division: with a maximum of 15, step 1 reads 100 / 15 = 6,
        // so "6%".
        assertEquals(100 / max + "%", text(setting, R.id.volume_num));
        // The label's left margin grows by the same amount each step, so the full-volume margin is
        // max times one step.
        int oneStep = ((RelativeLayout.LayoutParams) setting.findViewById(R.id.volume_num).getLayoutParams()).leftMargin;
        assertTrue(oneStep > 0);

        seekBar.setProgress(max);
        assertEquals("100%", text(setting, R.id.volume_num));
        assertEquals(max * oneStep, ((RelativeLayout.LayoutParams) setting.findViewById(R.id.volume_num).getLayoutParams()).leftMargin);
    }

    @Test
    public void upToDateVersionIsSaidOnlyWhenAsked() throws Exception {
        SettingActivity setting = openSettings();
        assertEquals("V1.0.0", text(setting, R.id.version));
        // The quiet check on opening shows no toast, so the latest toast is still the one from
        // logging in.
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast()); // the quiet check said nothing
        click(setting, R.id.check_update);
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void newVersionIsOfferedOnTheMainScreenAndInSettings() throws Exception {
        Path seed = Files.createTempFile("staff_data", ".json");
        // The path is relative, so the tests must run from the module directory.
        String data = new String(Files.readAllBytes(Paths.get("stubs/staff_data.json")), StandardCharsets.UTF_8);
        // The replace needs the exact spacing of the version entry in the seed; without a match
        // the server would keep reporting 1.0.0.
        Files.write(seed, data.replace("\"version\": \"1.0.0\"", "\"version\": \"1.1.0\"").getBytes(StandardCharsets.UTF_8));
        // Replaces the server started before the test, so Api.BASE_URL points at the new port
        // before logIn.
        startServer(seed.toString());
        logIn();
        main = start(MainActivity.class);
        // The main screen checks for updates on its own and offers the new version in a dialog.
        waitFor(() -> dialogShows("发现新版本1.1.0"));
        ShadowDialog.getLatestDialog().dismiss();

        SettingActivity setting = openSettings();
        click(setting, R.id.check_update);
        waitFor(() -> dialogShows("发现新版本1.1.0"));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent download = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // Confirming opens the download page under the current base URL.
        assertEquals(Api.BASE_URL + "pages/download.html", download.getDataString());
        Files.delete(seed);
    }
}
