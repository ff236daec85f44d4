package com.norvevia.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.norvevia.app.model.login.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.math.BigDecimal;

import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class MainActivityTest extends AppTest {

    @Test
    public void launcherWithoutUserOpensLogin() throws Exception {
        // The launcher activity is resolved from the manifest rather than named, so this also
        // checks that MainActivity is the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        assertEquals(MainActivity.class.getName(), info.activityInfo.name);
        // Opened with the launch intent. With no stored user, it must start LoginActivity.
        open(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch);

        follow(LoginActivity.class);
    }

    @Test
    public void bottomNavigationSwitchesTabsAndKeepsTheFillForm() {
        Store.User user = logIn("1", "1");
        // Set after the user is made. The mine tab must show it as "$12.50".
        user.balance = new BigDecimal("12.50");
        MainActivity main = open(MainActivity.class);
        View screen = main.getWindow().getDecorView();
        assertNotNull(findText(screen, main.getString(R.string.fill)));
        click(main, R.id.ll_select_line);
        // The chosen line must still show after switching to other tabs and back.
        clickInDialog("美国-中国 快速线（免证件）");

        click(main, R.id.nav_order);
        assertNotNull(findText(screen, main.getString(R.string.order_inquiry)));
        // Only the current tab is visible, so the fill tab's text must not be found while another
        // tab shows.
        assertNull(findText(screen, main.getString(R.string.fill)));
        click(main, R.id.nav_mine);
        assertNotNull(findText(screen, user.username));
        assertNotNull(findText(screen, "$12.50"));
        assertNull(findText(screen, main.getString(R.string.order_inquiry)));
        click(main, R.id.nav_fill);
        assertNull(findText(screen, user.username));
        assertNotNull(findText(screen, "美国-中国 快速线（免证件）"));
    }
}
