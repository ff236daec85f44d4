/*
 * Broadcasts a JPush notification-opened intent within the app and checks which activity the
 * receiver starts. The helper limits the broadcast to the app's package, lets pending work run,
 * and returns the next started intent. Order notifications open their details, while unreadable
 * extras fall back to login when no one is logged in.
 */
package com.norvevia.app.receiver;

import android.content.Intent;

import com.norvevia.app.AppTest;
import com.norvevia.app.model.login.LoginActivity;
import com.norvevia.app.model.order.OrderDetailsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MyReceiverTest extends AppTest {

    private static Intent opened(String extra) {
        Intent intent = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        intent.addCategory("com.norvevia.app");
        intent.setPackage("com.norvevia.app");
        intent.putExtra("cn.jpush.android.EXTRA", extra);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        settle();
        return nextStarted();
    }

    @Test
    public void openedNotificationOpensTheOrderDetails() {
        // The extra is JSON whose jpushUrl object has type "orderInfo"; its key "1234" becomes the
        // key_order_id extra.
        Intent details = opened("{\"jpushUrl\":{\"type\":\"orderInfo\",\"key\":\"1234\"}}");
        assertEquals(OrderDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1234", details.getStringExtra("key_order_id"));
        // The new-task flag is required because the activity is started from a receiver, not from
        // an activity context.
        assertTrue((details.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void unreadableNotificationOpensTheMainScreenOrLogin() {
        // No login is stored in this test, so the fallback for extras that are not JSON lands on
        // LoginActivity.
        Intent login = opened("not json");
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
