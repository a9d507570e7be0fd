/*
 * Covers the one form that serves both registration and password reset. It is reached from the
 * login screen through two different links and told apart by its title. submit opens the form from
 * a fresh login screen and submits it at once. logsIn tries the credentials on another fresh login
 * screen and reports whether it finished or showed the error. Each test gets its own server, so
 * registrations and resets never leak between tests.
 */
package com.dorronor.shbstaff;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.dorronor.shbstaff.activity.NewLoginActivity;
import com.dorronor.shbstaff.activity.RegisterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * J4: register an account or set a forgotten password from the login screen's links, then log in
 * with it.
 */
public class RegisterTest extends StaffAppTestBase {

    /**
     * Opens the form through the login screen's link and submits it.
     */
    private static RegisterActivity submit(int linkId, String mobile, String passwd) throws Exception {
        NewLoginActivity login = start(NewLoginActivity.class);
        click(login, linkId);
        // Builds the form from the intent the link produced, so the form sees the same mode the
        // link chose.
        RegisterActivity form = startNext(login);
        type(form, R.id.et_phone, mobile);
        type(form, R.id.et_passwd, passwd);
        click(form, R.id.btn_submit);
        return form;
    }

    private static boolean logsIn(String mobile, String passwd) {
        NewLoginActivity login = start(NewLoginActivity.class);
        type(login, R.id.cet_phone, mobile);
        type(login, R.id.cet_passwd, passwd);
        click(login, R.id.btn_login);
        // Stops at whichever comes first, finishing or the error text. Finishing alone decides the
        // result.
        waitFor(() -> login.isFinishing() || shows(login, "手机号或密码错误"));
        return login.isFinishing();
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.title_name)).getText().toString();
    }

    @Test
    public void registeredAccountLogsIn() throws Exception {
        // A number other than MOBILE, which the next test shows is already registered.
        RegisterActivity form = submit(R.id.tv_enter, "13900000002", "pass02");
        assertEquals("注册账号", title(form));
        // The form closes itself on success, and the toast is read only after that.
        waitFor(form::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(logsIn("13900000002", "pass02"));
    }

    @Test
    public void registeredPhoneIsRefused() throws Exception {
        RegisterActivity form = submit(R.id.tv_enter, MOBILE, "other");
        waitFor(() -> shows(form, "该手机号已注册"));
        // A refused number keeps the form open for another try.
        assertFalse(form.isFinishing());
    }

    @Test
    public void forgottenPasswordIsReplaced() throws Exception {
        RegisterActivity form = submit(R.id.tv_forget_pwd, MOBILE, "newpass");
        assertEquals("忘记密码", title(form));
        waitFor(form::isFinishing);
        // After the reset the old password must fail and the new one succeed.
        assertFalse(logsIn(MOBILE, PASSWD));
        assertTrue(logsIn(MOBILE, "newpass"));
    }

    @Test
    public void emptyFieldsAreRefusedWithoutARequest() throws Exception {
        RegisterActivity form = submit(R.id.tv_forget_pwd, MOBILE, "");
        assertEquals("账号和密码不能为空", ShadowToast.getTextOfLatestToast());
        // No dialog at all is taken as the sign that no request started.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(form.isFinishing());
    }
}
