/*
 * Exercises login and logout against the server. A successful login must leave the token in
 * Api.TOKEN and in Hawk, and save the user with from set to "staff"; a refused one leaves the
 * token empty. Logout from settings must finish both the settings and main screens, open login,
 * clear the token and user, and stop push. It must do all of this even when the server cannot be
 * reached. Afterwards the server rejects the old token and a relaunch lands on login.
 */
package com.dorronor.shbstaff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;

import com.dorronor.shbstaff.activity.MainActivity;
import com.dorronor.shbstaff.activity.NewLoginActivity;
import com.dorronor.shbstaff.activity.SettingActivity;
import com.dorronor.shbstaff.model.Api;
import com.dorronor.shbstaff.model.Data;
import com.dorronor.shbstaff.utils.HttpUtils;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

/**
 * J3 and the logout of J7: log in, stay logged in, log out.
 */
public class SessionTest extends StaffAppTestBase {

    /**
     * Fills and submits a fresh login screen without waiting, so each test chooses what to wait
     * for.
     */
    private NewLoginActivity loginWith(String mobile, String passwd) {
        NewLoginActivity login = start(NewLoginActivity.class);
        type(login, R.id.cet_phone, mobile);
        type(login, R.id.cet_passwd, passwd);
        click(login, R.id.btn_login);
        return login;
    }

    @Test
    public void rightPasswordSavesTheSessionAndOpensTheMainScreen() {
        NewLoginActivity login = loginWith(MOBILE, PASSWD);
        waitFor(login::isFinishing);
        // Read after finishing, since the next screen is started before the login screen closes.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertFalse(Api.TOKEN.isEmpty());
        assertEquals(Api.TOKEN, Hawk.get("token"));
        assertEquals("staff", Hawk.<Data>get("user").from);
    }

    @Test
    public void emptyFieldsAreRefusedWithoutARequest() {
        // A phone of a single space is treated like an empty one.
        NewLoginActivity login = loginWith(" ", PASSWD);
        assertEquals("账号和密码不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        NewLoginActivity login = loginWith(MOBILE, "wrong");
        waitFor(() -> shows(login, "手机号或密码错误"));
        assertFalse(login.isFinishing());
        // The token stays an empty string rather than null after a refused login.
        assertTrue(Api.TOKEN.isEmpty());
    }

    @Test
    public void eyeButtonShowsAndHidesThePassword() {
        NewLoginActivity login = start(NewLoginActivity.class);
        EditText passwd = login.findViewById(R.id.cet_passwd);
        // The eye is reached by its on-screen word, so the tap lands on whatever view lies under
        // that text. That view becomes selected and the password turns visible.
        tapWord(login, "显示");
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, passwd.getInputType());
        assertTrue(login.findViewById(R.id.iv_express).isSelected());
        // A second tap, this time by id, hides the password again.
        click(login, R.id.iv_express);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, passwd.getInputType());
    }

    @Test
    public void exitLoginClosesEveryScreenAndClearsTheSession() throws Exception {
        logIn();
        // Kept so the server can be asked afterwards whether it still accepts this token.
        String token = Api.TOKEN;
        MainActivity main = start(MainActivity.class);
        click(main, R.id.main_setting);
        SettingActivity setting = startNext(main);
        click(setting, R.id.exit_login);
        waitFor(setting::isFinishing);
        // Logout also finishes the main screen beneath settings, not only settings itself.
        assertTrue(main.isFinishing());
        assertEquals(NewLoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", Api.TOKEN);
        assertNull(Hawk.get("token"));
        assertNull(Hawk.get("user"));
        assertTrue(JPushInterface.isPushStopped(RuntimeEnvironment.getApplication()));
        Api.TOKEN = token;
        // Restored only for this one request. The server answers with error 401, so the session
        // ended on the server too.
        assertEquals("401", HttpUtils.requestData("staff/account/index", "").execute().body().error);
        // Marks the agreement as already seen, so the relaunch is decided by the missing session
        // alone.
        Hawk.put("is_first_enter", false); // an earlier launch showed the agreement
        assertTrue(LaunchTest.relaunch() instanceof NewLoginActivity);
    }

    @Test
    public void exitLoginWorksWithTheServerDown() throws Exception {
        logIn();
        MainActivity main = start(MainActivity.class);
        click(main, R.id.main_setting);
        SettingActivity setting = startNext(main);
        // The server stops after settings has opened, so only the logout request fails.
        stopServer();
        click(setting, R.id.exit_login);
        waitFor(() -> shows(setting, "网络出了点小问题"));
        // Both screens close and the local session is cleared even though the server never
        // answered.
        assertTrue(setting.isFinishing() && main.isFinishing());
        assertEquals("", Api.TOKEN);
        assertNull(Hawk.get("token"));
        assertTrue(JPushInterface.isPushStopped(RuntimeEnvironment.getApplication()));
    }
}
