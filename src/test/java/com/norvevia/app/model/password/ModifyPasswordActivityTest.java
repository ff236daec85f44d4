/*
 * Changes a logged-in user's password. With 12345 as the new password, submit stays disabled. With
 * a valid one it submits, the screen finishes into login, and the stored password must equal the
 * MD5 string of the new text.
 */
package com.norvevia.app.model.password;

import com.blankj.utilcode.util.EncryptUtils;
import com.norvevia.app.AppTest;
import com.norvevia.app.R;
import com.norvevia.app.model.login.LoginActivity;

import org.junit.Test;

import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ModifyPasswordActivityTest extends AppTest {

    @Test
    public void changesThePasswordAndReturnsToLogin() {
        Store.User user = logIn("1", "1");
        ModifyPasswordActivity modify = open(ModifyPasswordActivity.class);
        type(modify, R.id.et_old_password, "secret1");
        type(modify, R.id.et_new_password, "12345");
        assertFalse(modify.findViewById(R.id.btn_submit).isEnabled());
        type(modify, R.id.et_new_password, "newpass1");
        click(modify, R.id.btn_submit);

        follow(LoginActivity.class);
        assertTrue(modify.isFinishing());
        synchronized (store()) {
            // The store keeps passwords as EncryptUtils MD5 strings, so the plain text is hashed
            // the same way before comparing.
            assertEquals(EncryptUtils.encryptMD5ToString("newpass1"), user.password);
        }
    }
}
