/*
 * Checks that the recharge history groups paid records by month, with a header row carrying the
 * month's total. The grouping must hold across a second page that loads after one failed request.
 * header reads one row's header. scrollUpCheckingHeaders checks header visibility row by row while
 * scrolling, as a finger does. Both are public static so other lists with month headers can use
 * them.
 */
package com.norvevia.app.model.recharge;

import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvevia.app.AppTest;
import com.norvevia.app.R;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class RechargeRecordActivityTest extends AppTest {

    /** The month header of the row at this adapter position, null when hidden. */
    public static String header(RecyclerView rv, int position, int id) {
        TextView header = row(rv, position).findViewById(id);
        // Hidden headers read as null, so a caller can tell them apart from an empty text.
        return header.getVisibility() == View.VISIBLE ? header.getText().toString() : null;
    }

    /**
     * Scrolls from the bottom back to the top a step at a time, as a finger does, checking that each
     * row shown has its month header (id) only where the month differs from the row above.
     */
    public static void scrollUpCheckingHeaders(RecyclerView rv, int id) {
        // One large scroll reaches the bottom before stepping back up.
        rv.scrollBy(0, 100000);
        settle();
        do {
            rv.scrollBy(0, -100);
            shadowOf(Looper.getMainLooper()).idle();
            // Starts at 1 because each row is compared with the one above it.
            for (int i = 1; i < rv.getChildCount(); i++) {
                TextView above = rv.getChildAt(i - 1).findViewById(id), header = rv.getChildAt(i).findViewById(id);
                // Every row keeps its month text even when hidden. So a header must be visible
                // exactly when its text differs from the row above.
                assertEquals("header of row " + rv.getChildAdapterPosition(rv.getChildAt(i)),
                        !header.getText().toString().equals(above.getText().toString()), header.getVisibility() == View.VISIBLE);
            }
        } while (rv.canScrollVertically(-1));
    }

    @Test
    public void paidRechargesAreGroupedByMonthAcrossPages() {
        Store.User user = logIn("1", "1");
        // The current month, in the form the record times start with.
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        synchronized (store()) {
            for (int i = 0; i < 18; i++) {
                Store.Recharge r = new Store.Recharge();
                r.uid = user.uid;
                r.order_no = "R" + i;
                r.pay_type = "alipay";
                r.cost = "10.00";
                // Records 0 to 16 fall in the current month and record 17 in an earlier one. With
                // record 15 unpaid, the current month's header totals 16 × 10.00 = 160.00.
                r.time = i == 17 ? "2024-11-05 09:00:00" : month + "-01 10:00:" + (10 + i);
                r.paid = i != 15;
                store().recharges.add(r);
            }
            for (int m = 1; m <= 10; m++) {
                Store.Recharge r = new Store.Recharge();
                r.uid = user.uid;
                r.order_no = "Q" + m;
                r.pay_type = "paypal";
                r.cost = "20.00";
                // Ten paid records, each in a different month of an earlier year.
                r.time = String.format("2023-%02d-05 09:00:00", m);
                r.paid = true;
                store().recharges.add(r);
            }
        }
        RechargeRecordActivity records = open(RechargeRecordActivity.class);
        RecyclerView rv = records.findViewById(R.id.rv);
        assertEquals("本月充值总额：$160.00", header(rv, 0, R.id.tv_total_price));

        loadMoreAfterAFailedPage(rv, "app.v1.user.rechargeRecord");
        assertEquals(13, rv.getAdapter().getItemCount());
        scrollUpCheckingHeaders(rv, R.id.tv_total_price);
        ((LinearLayoutManager) rv.getLayoutManager()).scrollToPositionWithOffset(1, 0);
        // Row 1 shares its month with row 0, so its header is hidden. Row 2 opens the earlier
        // month, whose single paid record totals 10.00.
        assertEquals(null, header(rv, 1, R.id.tv_total_price));
        assertEquals("2024年11月充值总额：$10.00", header(rv, 2, R.id.tv_total_price));
    }
}
