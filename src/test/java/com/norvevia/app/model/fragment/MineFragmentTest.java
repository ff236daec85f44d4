/*
 * Checks the account tab of the main screen and its three jobs. It shows the logged-in user's
 * name, verification state and balance. Its language switch restarts the main screen in English.
 * Logging out clears the push alias, the app's token and the server-side session. mineTab opens
 * the tab and returns the view of the fragment tagged tab_mine, so it must be called again after
 * each restart.
 */
package com.norvevia.app.model.fragment;

import android.view.View;
import android.widget.TextView;

import com.norvevia.app.AppTest;
import com.norvevia.app.MainActivity;
import com.norvevia.app.MyApplication;
import com.norvevia.app.R;
import com.norvevia.app.model.login.LoginActivity;
import com.norvevia.app.utils.SPManager;

import org.junit.Test;

import java.math.BigDecimal;

import apiserver.Store;
import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MineFragmentTest extends AppTest {

    private static View mineTab(MainActivity main) {
        click(main, R.id.nav_mine);
        return main.getSupportFragmentManager().findFragmentByTag("tab_mine").getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheAccountSwitchesLanguageAndLogsOut() {
        Store.User user = logIn("1", "1");
        // The token is saved before logout so the test can check it is gone from the server's
        // token table.
        String token = MyApplication.getToken();
        synchronized (store()) {
            // A balance of 12.5 is shown with two decimals as $12.50.
            user.balance = new BigDecimal("12.5");
        }
        MainActivity main = open(MainActivity.class);
        // On opening, the push alias is the fixed prefix followed by the user's uid.
        assertEquals("mk_prod_" + user.uid, JPushInterface.getAlias());
        View mine = mineTab(main);
        assertEquals(user.username, text(mine, R.id.tv_name));
        assertEquals(main.getString(R.string.authenticated), text(mine, R.id.btn_verify));
        assertEquals("$12.50", text(mine, R.id.tv_money));

        // The left toolbar button asks to switch language; confirming saves en and finishes this
        // main screen, so a new one is followed.
        mine.findViewById(R.id.ib_toolbar_left).performClick();
        clickInDialog(main.getString(R.string.widget_dialog_positive_default));
        assertTrue(main.isFinishing());
        assertEquals("en", SPManager.getInstance().getLanguage());
        main = follow(MainActivity.class);
        mine = mineTab(main);
        assertEquals("Me", text(mine, R.id.tv_toolbar_title));
        assertEquals("Verified", text(mine, R.id.btn_verify));

        // Logging out opens the login screen, finishes the main screen and clears the alias, token
        // and session.
        mine.findViewById(R.id.tv_login).performClick();
        settle();
        follow(LoginActivity.class);
        assertTrue(main.isFinishing());
        assertNull(JPushInterface.getAlias());
        assertEquals("", MyApplication.getToken());
        synchronized (store()) {
            assertFalse(store().tokens.containsKey(token));
        }
    }
}
