/*
 * Registers a fresh email. With the fields filled but the agreement unchecked, next stays
 * disabled, and the agreement link opens a web page of the logistic_service type. After the box is
 * checked, next moves to email verification. There the button reads submit, the send-code icon is
 * disabled once tapped, and the emailed code opens the main screen. The store must then hold the
 * new user with the expected password hash and a token that maps to it.
 */
package com.norvevia.app.model.register;

import android.content.Intent;

import com.norvevia.app.AppTest;
import com.norvevia.app.MainActivity;
import com.norvevia.app.MyApplication;
import com.norvevia.app.R;
import com.norvevia.app.model.password.VerifyEmailActivity;
import com.norvevia.app.model.web.WebViewActivity;

import org.junit.Test;

import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

public class RegisterActivityTest extends AppTest {

    @Test
    public void registersWithTheEmailCodeAndOpensTheMainScreen() {
        // The store's next id keeps this email from matching any user added before.
        String email = "new" + store().nextId() + "@mail.com";
        RegisterActivity register = open(RegisterActivity.class);
        type(register, R.id.et_email, email);
        type(register, R.id.et_password, "secret1");
        type(register, R.id.et_verify, SERVER.lastCaptchaCode("register"));
        assertFalse(register.findViewById(R.id.btn_next).isEnabled());
        click(register, R.id.tv_agreement);
        Intent terms = nextStarted();
        assertEquals(WebViewActivity.class.getName(), terms.getComponent().getClassName());
        // The terms page is chosen by the webView_type extra.
        assertEquals("logistic_service", terms.getStringExtra("webView_type"));
        click(register, R.id.cb);
        click(register, R.id.btn_next);

        VerifyEmailActivity verify = follow(VerifyEmailActivity.class);
        assertEquals(email, text(verify, R.id.tv_email));
        assertEquals(verify.getString(R.string.submit), text(verify, R.id.btn_next));
        click(verify, R.id.iv_verify);
        // After a code is sent, the icon stays disabled.
        assertFalse(verify.findViewById(R.id.iv_verify).isEnabled());
        type(verify, R.id.et_verify, SERVER.lastEmailCode(email));
        click(verify, R.id.btn_next);

        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        synchronized (store()) {
            Store.User user = store().userByName(email);
            assertNotNull(user);
            assertEquals("E5E7446966619E5DF23DF17C0E146570", user.password);
            // The token saved by the app must be the one the server issued for the new user.
            assertEquals(user.uid, store().tokens.get(MyApplication.getToken()));
        }
    }
}
