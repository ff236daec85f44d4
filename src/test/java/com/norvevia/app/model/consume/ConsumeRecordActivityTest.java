/*
 * Seeds one user's spending records into the store and checks the consumption history screen. The
 * screen shows a header per month with that month's total, the records under it, and paging that
 * recovers after a failed page. Three records fall in the current month, costing 10.00, 10.00 and
 * 5.00, so the first header reads $15.00. The other 23 records carry older dates and only fill
 * later pages.
 */
package com.norvevia.app.model.consume;

import android.support.v7.widget.RecyclerView;

import com.norvevia.app.AppTest;
import com.norvevia.app.R;
import com.norvevia.app.utils.JumpUtils;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import apiserver.Store;

import static com.norvevia.app.model.recharge.RechargeRecordActivityTest.header;
import static com.norvevia.app.model.recharge.RechargeRecordActivityTest.scrollUpCheckingHeaders;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

public class ConsumeRecordActivityTest extends AppTest {

    @Test
    public void showsTheMonthsSpendingWithEachRecord() {
        Store.User user = logIn("1", "1");
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        synchronized (store()) {
            for (int type = 0; type <= 2; type++) {
                Store.Consume c = new Store.Consume();
                c.uid = user.uid;
                c.cost_type = type;
                c.cost = type == 2 ? "5.00" : "10.00";
                c.pay_no = "P" + type;
                c.mk_no = "MK" + type;
                // The seconds run 00 to 02, so the three records of this month have distinct
                // times.
                c.time = month + "-01 10:00:0" + type;
                store().consumes.add(c);
            }
            for (int i = 0; i < 23; i++) {
                Store.Consume c = new Store.Consume();
                c.uid = user.uid;
                c.cost_type = 0;
                c.cost = "1.00";
                c.pay_no = "Q" + i;
                c.mk_no = "MQ" + i;
                // Indexes 0 to 12 all land on one day in 2024, and 13 to 22 land one each in the
                // months 2023-01 to 2023-10.
                c.time = i < 13 ? String.format("2024-11-05 09:00:%02d", i) : String.format("2023-%02d-05 09:00:00", i - 12);
                store().consumes.add(c);
            }
        }
        JumpUtils.jump2ConsumeRecordActivity(host());
        ConsumeRecordActivity records = follow(ConsumeRecordActivity.class);
        RecyclerView rv = records.findViewById(R.id.rv);
        // The header of the first section holds the current month's total: 10.00 + 10.00 + 5.00.
        assertEquals("本月消费总额：$15.00", header(rv, 0, R.id.rv_consume_record_item_total));
        RecyclerView items = rv.getChildAt(0).findViewById(R.id.rv);
        assertEquals(3, items.getAdapter().getItemCount());
        // The record of cost type 2 is shown with a plus sign, and records show their mk_no.
        assertNotNull(findText(items, "+$5.00"));
        assertNotNull(findText(items, "MK0"));

        loadMoreAfterAFailedPage(rv, "app.v1.user.consumeList");
        assertEquals(13, rv.getAdapter().getItemCount());
        // Scrolling back to the top rechecks each section header of the now longer list.
        scrollUpCheckingHeaders(rv, R.id.rv_consume_record_item_total);
    }
}
