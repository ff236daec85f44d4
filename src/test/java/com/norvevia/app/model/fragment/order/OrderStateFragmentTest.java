/*
 * Drives the orders tab of the main screen, whose child tabs list orders by state. The seeded
 * orders show that status 1 is pending, 2 is in transit and 3 is complete. Tests seed orders with
 * addOrder, open the tab, and check paging, the row buttons and the screens they start, deletion
 * on the server, and pull-to-refresh. tab selects a child tab and finds its list by the order_type
 * argument. assertOpens and assertStarted check the next started intent's target and extras
 * without running the screen it names.
 */
package com.norvevia.app.model.fragment.order;

import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.norvevia.app.AppTest;
import com.norvevia.app.MainActivity;
import com.norvevia.app.R;
import com.norvevia.app.model.fragment.FillFragment;
import com.norvevia.app.model.order.FillOrderActivity;
import com.norvevia.app.model.order.OrderCertificateActivity;
import com.norvevia.app.model.order.OrderDetailsActivity;

import org.junit.Test;
import org.lzh.framework.updatepluginlib.UpdateBuilder;

import apiserver.Store;

import static com.norvevia.app.model.order.OrderDetailsActivityTest.addOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class OrderStateFragmentTest extends AppTest {

    @Test
    public void ordersByStatePageRefreshDeleteAndOpenTheirScreens() {
        Store.User user = logIn("1", "1");
        // 17 pending orders: a first page shows 15 and load-more brings the other 2.
        for (int i = 0; i < 16; i++) addOrder(user, "1");
        Store.Order last = addOrder(user, "1");
        Store.Order shipped = addOrder(user, "2");
        addOrder(user, "3");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.nav_order);
        // Opening the tab leads to an update check, awaited here; its URL must point at the test
        // server's download path.
        until("update check", () -> UpdateBuilder.lastChecked() != null);
        assertEquals(SERVER.baseUrl() + "download/app-1.0.apk", UpdateBuilder.lastChecked().getUpdateUrl());

        RecyclerView pending = tab(main, 0, "pending_order");
        assertEquals(15, pending.getAdapter().getItemCount());
        loadMoreAfterAFailedPage(pending, "app.v1.order.OrderQuery");
        assertEquals(17, pending.getAdapter().getItemCount());
        pending.scrollToPosition(0);
        View top = row(pending, 0);
        // The order added last is on top, so newest come first.
        assertNotNull(findText(top, main.getString(R.string.order_no_s, last.order_no)));
        // tv1 and tv3 both open the fill screen for this order, as TYPE_EDIT and TYPE_ADD
        // respectively; tv4 opens its voucher.
        assertOpens(top, R.id.tv1, FillOrderActivity.class, "key_order_id", last.order_id, FillFragment.TYPE_EDIT);
        assertOpens(top, R.id.tv3, FillOrderActivity.class, "key_order_id", last.order_id, FillFragment.TYPE_ADD);
        assertEquals(main.getString(R.string.order_voucher), ((TextView) top.findViewById(R.id.tv4)).getText().toString());
        assertOpens(top, R.id.tv4, OrderCertificateActivity.class, "order_id", last.order_id, null);
        top.performClick();
        settle();
        assertEquals(last.order_id, assertStarted(OrderDetailsActivity.class).getStringExtra("key_order_id"));

        // tv2 deletes after the sure dialog: the order leaves the store and the list drops from 17
        // to 16.
        top.findViewById(R.id.tv2).performClick();
        settle();
        clickInDialog(main.getString(R.string.sure));
        synchronized (store()) {
            assertTrue(store().orders.stream().noneMatch(o -> o == last));
        }
        assertEquals(16, pending.getAdapter().getItemCount());
        Store.Order placed = addOrder(user, "1");
        // A refresh reloads page one: 15 rows with the new order on top, and scrolling to the end
        // loads the rest, 16 + 1 = 17.
        pullDown(main.findViewById(R.id.smart_refresh_layout));
        assertEquals(15, pending.getAdapter().getItemCount());
        assertNotNull(findText(row(pending, 0), main.getString(R.string.order_no_s, placed.order_no)));
        pending.scrollBy(0, 100000);
        settle();
        assertEquals(17, pending.getAdapter().getItemCount());

        RecyclerView inTransit = tab(main, 1, "in_transit_order");
        assertEquals(1, inTransit.getAdapter().getItemCount());
        View row = row(inTransit, 0);
        // In-transit rows hide the delete button, and their tv4 opens the fill screen as TYPE_ADD
        // instead of a voucher.
        assertEquals(View.GONE, row.findViewById(R.id.tv2).getVisibility());
        assertEquals(main.getString(R.string.order_in_transit), text(row, R.id.tv_state));
        assertOpens(row, R.id.tv4, FillOrderActivity.class, "key_order_id", shipped.order_id, FillFragment.TYPE_ADD);
        assertEquals(1, tab(main, 2, "complete_order").getAdapter().getItemCount());
        // Going back to the pending tab shows a single page of 15 again rather than the 17 loaded
        // before.
        assertEquals(15, tab(main, 0, "pending_order").getAdapter().getItemCount());
    }

    @Test
    public void deleteRefusedForAnOrderNowInTransitKeepsItsRow() {
        Store.User user = logIn("1", "1");
        Store.Order order = addOrder(user, "1");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.nav_order);
        RecyclerView pending = tab(main, 0, "pending_order");
        synchronized (store()) {
            // The status changes on the server after the list has loaded, so the row still offers
            // delete but the server refuses it.
            order.order_status = "2";
        }
        row(pending, 0).findViewById(R.id.tv2).performClick();
        settle();
        clickInDialog(main.getString(R.string.sure));
        assertEquals(main.getString(R.string.delete_order_failure), toast());
        assertEquals(1, pending.getAdapter().getItemCount());
        synchronized (store()) {
            assertTrue(store().orders.contains(order));
        }
    }

    /**
     * The child fragment is chosen by its order_type argument rather than by index; an
     * AssertionError is raised if none matches.
     */
    private static RecyclerView tab(MainActivity main, int index, String type) {
        Fragment orders = main.getSupportFragmentManager().findFragmentByTag("tab_order");
        TabLayout tabs = orders.getView().findViewById(R.id.tab);
        tabs.getTabAt(index).select();
        settle();
        for (Fragment f : orders.getChildFragmentManager().getFragments()) {
            if (type.equals(f.getArguments().getString("order_type"))) {
                return f.getView().findViewById(R.id.rv);
            }
        }
        throw new AssertionError("no tab " + type);
    }

    private static void assertOpens(View row, int id, Class<?> screen, String key, String orderId, Integer type) {
        row.findViewById(id).performClick();
        settle();
        Intent intent = assertStarted(screen);
        assertEquals(orderId, intent.getStringExtra(key));
        if (type != null) {
            // A missing key_type extra reads as -1, so it fails against any real type; a null type
            // skips this check.
            assertEquals((int) type, intent.getIntExtra("key_type", -1));
        }
    }

    private static Intent assertStarted(Class<?> screen) {
        Intent intent = nextStarted();
        assertNotNull("nothing started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Sends a drag from y 50 to y 400, a 350 px pull, with every event sharing one down time. Each
     * event is recycled after dispatch, then pending work runs so the refresh can finish.
     */
    private static void pullDown(View layout) {
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 50}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            MotionEvent event = MotionEvent.obtain(t, t, e[0], 100, e[1], 0);
            layout.dispatchTouchEvent(event);
            event.recycle();
        }
        settle();
    }
}
