/*
 * Exercises the login screen against SERVER and its shared store. One test logs an existing user
 * in with the captcha the server last issued for login, and checks that the saved token maps to
 * that user. The other tries an unknown email and follows the dialog to registration, leaving no
 * token behind.
 */
package com.norvevia.app.model.login;

import android.text.SpannableString;
import android.widget.EditText;

import com.norvevia.app.AppTest;
import com.norvevia.app.MainActivity;
import com.norvevia.app.MyApplication;
import com.norvevia.app.R;
import com.norvevia.app.model.register.RegisterActivity;

import org.junit.Test;

import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends AppTest {

    @Test
    public void logsInWithTheCaptchaAndOpensTheMainScreen() {
        Store.User user = newUser("0", "0");
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_email, user.username);
        type(login, R.id.et_password, "secret");
        type(login, R.id.et_verify, "123");
        // With these three inputs the button stays disabled. It is only clicked after the password
        // becomes secret1 and the captcha is the server's.
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
        type(login, R.id.et_password, "secret1");
        // A keyboard commits text as a spanned sequence.
        ((EditText) login.findViewById(R.id.et_password)).getText().append(new SpannableString(" "));
        // The field drops the appended space, so the text reads back unchanged.
        assertEquals("secret1", text(login, R.id.et_password));
        type(login, R.id.et_verify, SERVER.lastCaptchaCode("login"));
        click(login, R.id.btn_login);

        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
        // The store is shared with the server, so reads take its lock too.
        synchronized (store()) {
            assertEquals(user.uid, store().tokens.get(MyApplication.getToken()));
        }
    }

    @Test
    public void unregisteredAccountIsOfferedRegistration() {
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.et_email, "nobody@mail.com");
        type(login, R.id.et_password, "secret1");
        type(login, R.id.et_verify, SERVER.lastCaptchaCode("login"));
        click(login, R.id.btn_login);

        clickInDialog(login.getString(R.string.go_to_register));
        assertEquals(RegisterActivity.class.getName(), nextStarted().getComponent().getClassName());
        // An empty token shows the failed attempt saved no session.
        assertEquals("", MyApplication.getToken());
    }
}
