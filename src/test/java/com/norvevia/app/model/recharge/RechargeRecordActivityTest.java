package com.norvevia.app.model.recharge;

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

public class RechargeRecordActivityTest extends AppTest {

    /** The month header of the row at this adapter position, null when hidden. */
    public static String header(RecyclerView rv, int position, int id) {
        TextView header = row(rv, position).findViewById(id);
        return header.getVisibility() == View.VISIBLE ? header.getText().toString() : null;
    }

    @Test
    public void paidRechargesAreGroupedByMonthAcrossPages() {
        Store.User user = logIn("1", "1");
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        synchronized (store()) {
            for (int i = 0; i < 18; i++) {
                Store.Recharge r = new Store.Recharge();
                r.uid = user.uid;
                r.order_no = "R" + i;
                r.pay_type = "alipay";
                r.cost = "10.00";
                r.time = i == 17 ? "2024-11-05 09:00:00" : month + "-01 10:00:" + (10 + i);
                r.paid = i != 15;
                store().recharges.add(r);
            }
        }
        RechargeRecordActivity records = open(RechargeRecordActivity.class);
        RecyclerView rv = records.findViewById(R.id.rv);
        assertEquals("本月充值总额：$160.00", header(rv, 0, R.id.tv_total_price));

        rv.scrollBy(0, 100000);
        settle();
        assertEquals(3, rv.getAdapter().getItemCount());
        rv.scrollBy(0, 100000);
        settle();
        assertEquals(null, header(rv, 1, R.id.tv_total_price));
        assertEquals("2024年11月充值总额：$10.00", header(rv, 2, R.id.tv_total_price));
    }
}
