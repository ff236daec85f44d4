/*
 * Tests the online recharge screen. A preset button or a typed amount sets the shown sum, typed
 * input is cut to two decimals, and each payment attempt creates a recharge order on the server.
 * The typed amount stays after an unpaid attempt and is cleared only after a paid one. The paid
 * flag on PayTask is reset after every test so it cannot carry over into later ones.
 */
package com.norvevia.app.model.recharge;

import com.alipay.sdk.app.PayTask;
import com.norvevia.app.AppTest;
import com.norvevia.app.R;
import com.norvevia.app.utils.JumpUtils;

import org.junit.After;
import org.junit.Test;

import apiserver.Store;

import static org.junit.Assert.assertEquals;

public class RechargeOnlineActivityTest extends AppTest {

    @After
    public void unpaid() {
        PayTask.setPaid(false);
    }

    private static int recharges(Store.User user) {
        synchronized (store()) {
            // Counts this user's recharge orders for exactly 12.34, the amount typed in the first
            // test.
            return (int) store().recharges.stream().filter(r -> r.uid.equals(user.uid) && "12.34".equals(r.cost)).count();
        }
    }

    @Test
    public void paysTheTypedAmountAndClearsItOnlyWhenPaid() {
        Store.User user = logIn("1", "1");
        JumpUtils.jump2RechargeOnlineActivity(host());
        RechargeOnlineActivity recharge = follow(RechargeOnlineActivity.class);
        click(recharge, R.id.btn2);
        assertEquals("$100.00", text(recharge, R.id.tv_money));
        // The third decimal is dropped, leaving 12.34 in both the field and the shown sum.
        type(recharge, R.id.et_money, "12.345");
        assertEquals("12.34", text(recharge, R.id.et_money));
        assertEquals("$12.34", text(recharge, R.id.tv_money));

        click(recharge, R.id.tv_PayPal);
        until("the order is asked for", () -> recharges(user) == 1);
        // Settling lets the unpaid result arrive before the field is checked, so the kept amount
        // is really checked after it.
        settle();
        assertEquals("12.34", text(recharge, R.id.et_money));

        PayTask.setPaid(true);
        click(recharge, R.id.tv_PayPal);
        // Once paid, this second attempt must clear the field, and the server holds two orders for
        // 12.34.
        until("the paid amount is cleared", () -> text(recharge, R.id.et_money).isEmpty());
        assertEquals(2, recharges(user));
    }

    @Test
    public void amountFieldKeepsOnlyAValidMoneyText() {
        logIn("1", "1");
        RechargeOnlineActivity recharge = open(RechargeOnlineActivity.class);
        type(recharge, R.id.et_money, ".");
        // A lone dot becomes 0., and 05 is cut back to 0.
        assertEquals("0.", text(recharge, R.id.et_money));
        type(recharge, R.id.et_money, "05");
        assertEquals("0", text(recharge, R.id.et_money));
        click(recharge, R.id.tv_PayPal);
        synchronized (store()) {
            // A zero amount must not create a 0.00 order.
            assertEquals(0, store().recharges.stream().filter(r -> r.cost.equals("0.00")).count());
        }
    }
}
