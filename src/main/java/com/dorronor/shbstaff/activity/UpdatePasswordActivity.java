/*
 * Reuses the register form unchanged and only swaps the title, the button text and the endpoint
 * through the protected constructor.
 */
package com.dorronor.shbstaff.activity;

import com.dorronor.shbstaff.R;

/**
 * Sets a new password for a registered phone number, on RegisterActivity's form.
 */
public class UpdatePasswordActivity extends RegisterActivity {
    public UpdatePasswordActivity() {
        super(R.string.忘记密码, R.string.确定, "staff/entry/forget_passwd");
    }
}
