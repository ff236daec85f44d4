/*
 * Walks the forgotten-password flow: email and captcha, then the emailed code, then a new
 * password. It ends on login with the email filled in, all three screens finished, and the MD5 of
 * the new password stored. A second test makes captcha taps overlap and checks that no progress
 * dialog is left. It also checks that next needs a well-formed email and the server's captcha, and
 * that an unknown email leads to registration.
 */
package com.norvevia.app.model.password;

import android.os.Looper;

import com.blankj.utilcode.util.EncryptUtils;
import com.norvevia.app.AppTest;
import com.norvevia.app.R;
import com.norvevia.app.model.login.LoginActivity;
import com.norvevia.app.model.register.RegisterActivity;

import org.junit.Test;

import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RetrievePasswordActivityTest extends AppTest {

    @Test
    public void setsANewPasswordThroughTheEmailCodeAndReturnsToLogin() {
        Store.User user = newUser("1", "1");
        RetrievePasswordActivity retrieve = open(RetrievePasswordActivity.class);
        type(retrieve, R.id.et_email, user.username);
        // The test takes the captcha from the server under forget_password rather than reading the
        // image.
        type(retrieve, R.id.et_verify, SERVER.lastCaptchaCode("forget_password"));
        click(retrieve, R.id.btn_next);

        VerifyEmailActivity verify = follow(VerifyEmailActivity.class);
        assertEquals(user.username, text(verify, R.id.tv_email));
        // The code mailed to this address is read from the server as well.
        type(verify, R.id.et_verify, SERVER.lastEmailCode(user.username));
        click(verify, R.id.btn_next);

        SettingNewPasswordActivity setting = follow(SettingNewPasswordActivity.class);
        type(setting, R.id.et_password, "12345");
        // With 12345 as the password, the confirm button stays disabled.
        assertFalse(setting.findViewById(R.id.btn_sure).isEnabled());
        type(setting, R.id.et_password, "newpass1");
        click(setting, R.id.btn_sure);

        LoginActivity login = follow(LoginActivity.class);
        assertEquals(user.username, text(login, R.id.et_email));
        assertTrue(setting.isFinishing() && verify.isFinishing() && retrieve.isFinishing());
        synchronized (store()) {
            assertEquals(EncryptUtils.encryptMD5ToString("newpass1"), user.password);
        }
    }

    @Test
    public void nextNeedsAnEmailAndCodeAndAnUnknownEmailIsOfferedRegistration() {
        RetrievePasswordActivity retrieve = open(RetrievePasswordActivity.class);
        // Both taps run while the test holds the store lock, so any server work that locks the
        // store waits until both are made.
        synchronized (store()) {
            // Two taps on the captcha, a frame apart, while the first request is still on its way.
            retrieve.findViewById(R.id.iv_verify).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            retrieve.findViewById(R.id.iv_verify).performClick();
        }
        settle();
        // Overlapping requests must not leave a progress dialog open once both have answered.
        assertFalse("a progress dialog left on screen", progressShown());
        // Either answer may come last, so one more tap makes the shown captcha the server's newest.
        click(retrieve, R.id.iv_verify);
        // Without an @ the email is rejected even with the right captcha, so next stays disabled.
        type(retrieve, R.id.et_email, "nobody-mail.com");
        type(retrieve, R.id.et_verify, SERVER.lastCaptchaCode("forget_password"));
        assertFalse(retrieve.findViewById(R.id.btn_next).isEnabled());
        type(retrieve, R.id.et_email, "nobody@mail.com");
        // With abc as the captcha next stays disabled too, although the email is now well formed.
        type(retrieve, R.id.et_verify, "abc");
        assertFalse(retrieve.findViewById(R.id.btn_next).isEnabled());
        type(retrieve, R.id.et_verify, SERVER.lastCaptchaCode("forget_password"));
        click(retrieve, R.id.btn_next);

        clickInDialog(retrieve.getString(R.string.go_to_register));
        assertEquals(RegisterActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Going to registration also finishes this screen.
        assertTrue(retrieve.isFinishing());
    }
}
