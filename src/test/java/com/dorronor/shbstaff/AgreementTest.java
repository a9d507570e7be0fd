/*
 * Robolectric tests of the agreement and link screens, built on helpers from StaffAppTestBase.
 * Each test starts or launches a screen, clicks a view, waits for an asynchronous condition, then
 * takes the next screen that was started and checks it. Expected URLs are built from Api.BASE_URL,
 * so they hold for whichever server the tests point it at.
 */
package com.dorronor.shbstaff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorronor.shbstaff.activity.NewLoginActivity;
import com.dorronor.shbstaff.activity.ProtocolActivity;
import com.dorronor.shbstaff.activity.SettingActivity;
import com.dorronor.shbstaff.model.Api;

import org.junit.Test;

/**
 * J2 and J5: the agreement screen of the first launch, and the web pages that the login and
 * settings screens link to.
 */
public class AgreementTest extends StaffAppTestBase {

    /**
     * Robolectric's shadow records the last URL passed to loadUrl, which the test compares
     * against.
     */
    private static String loadedUrl(Activity activity, int webViewId) {
        return shadowOf((WebView) activity.findViewById(webViewId)).getLastLoadedUrl();
    }

    /**
     * Clicks the link and returns the URL that the web page screen it opens loads.
     */
    private static String pageOf(Activity from, int linkId) throws Exception {
        click(from, linkId);
        // The next started screen must contain web_view, as WhatSpeechActivity does.
        return loadedUrl(startNext(from), R.id.web_view);
    }

    @Test
    public void firstLaunchShowsTheAgreementAndConfirmOpensLogin() throws Exception {
        ProtocolActivity protocol = (ProtocolActivity) LaunchTest.launch();
        assertEquals("配送员工用户隐私协议", ((TextView) protocol.findViewById(R.id.p_title)).getText().toString());
        // The content URL arrives after a request, so the test waits before comparing.
        waitFor(() -> loadedUrl(protocol, R.id.p_content) != null);
        assertEquals(Api.BASE_URL + "pages/privacy_protocol.html", loadedUrl(protocol, R.id.p_content));
        click(protocol, R.id.b_confirm);
        assertTrue(protocol.isFinishing());
        assertTrue(startNext(protocol) instanceof NewLoginActivity);
    }

    @Test
    public void cancelJustCloses() {
        ProtocolActivity protocol = start(ProtocolActivity.class);
        click(protocol, R.id.b_cancel);
        assertTrue(protocol.isFinishing());
        // Cancel must start nothing, so no next screen may be queued.
        assertNull(shadowOf(protocol).getNextStartedActivity());
    }

    @Test
    public void loginLinksOpenTheServersPages() throws Exception {
        NewLoginActivity login = start(NewLoginActivity.class);
        // Waits until the login screen has stored the server's URLs in Api, so the links have
        // something to open.
        waitFor(() -> Api.protocol != null && Api.protocol.startsWith(Api.BASE_URL));
        assertEquals(Api.BASE_URL + "pages/protocol.html", pageOf(login, R.id.p_protocol));
        assertEquals(Api.BASE_URL + "pages/privacy_policy.html", pageOf(login, R.id.p_yinsi));
    }

    @Test
    public void settingsLinksOpenTheServersPagesAndTheSpeechHelp() throws Exception {
        logIn();
        // Cleared so that the following wait passes only after the settings screen has loaded the
        // URLs itself.
        Api.protocol = null;
        SettingActivity setting = start(SettingActivity.class);
        waitFor(() -> Api.protocol != null);
        assertEquals(Api.BASE_URL + "pages/protocol.html", pageOf(setting, R.id.r_protocol));
        assertEquals(Api.BASE_URL + "pages/privacy_policy.html", pageOf(setting, R.id.r_yinsi));
        // The speech help link is a fixed address, not one that comes from the server.
        assertEquals("http://www.vendor.example/wap/news/help-596.html", pageOf(setting, R.id.what_speech));
    }
}
