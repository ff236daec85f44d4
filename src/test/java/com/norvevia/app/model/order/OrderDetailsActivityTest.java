/*
 * Opens the details of a seeded order with status 2 and one extra logistics entry. It checks the
 * shown number, state, line, sender, receiver, goods and tax, then follows the logistics and
 * voucher buttons. The logistics list starts with an order-number row and then shows entries,
 * later ones first. The voucher screen must load bar and QR code images, and the server must store
 * both as files named after the order number. addOrder is a public helper that seeds the standard
 * order used here.
 */
package com.norvevia.app.model.order;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.norvevia.app.AppTest;
import com.norvevia.app.R;
import com.norvevia.app.utils.JumpUtils;

import org.junit.Test;

import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class OrderDetailsActivityTest extends AppTest {

    @Test
    public void detailsShowTheOrderItsLogisticsAndItsVoucherCodes() {
        Store.User user = logIn("1", "1");
        Store.Order order = addOrder(user, "2");
        synchronized (store()) {
            // The server reads this list too, so the add takes the store lock. Its later time puts
            // this entry above the creation entry in the logistics list.
            order.logistics.add(new Store.Logistic("已到达洛杉矶仓库", "2024-01-02 10:00:00"));
        }
        JumpUtils.jump2OrderDetailsActivity(host(), order.order_id);
        OrderDetailsActivity details = follow(OrderDetailsActivity.class);
        assertEquals(details.getString(R.string.order_no_s, order.order_no), text(details, R.id.tv_order_no));
        // Status 2 is shown as the in-transit state.
        assertEquals(details.getString(R.string.order_in_transit), text(details, R.id.tv_state));
        assertTrue(text(details, R.id.tv_line).contains("快速线"));
        // On this screen the sender's name and phone are joined by two spaces; the voucher below
        // joins them with one.
        assertTrue(text(details, R.id.tv_sender).startsWith("Amy Lee  5550100"));
        assertTrue(text(details, R.id.tv_recipient).contains("广东省 深圳市 南山区 科技园1号"));
        RecyclerView goods = details.findViewById(R.id.rv_goods);
        assertNotNull(findText(row(goods, 0), "Similac"));
        // The tax row shows the order total of 9.00 with a dollar prefix.
        assertEquals("$ 9.00", text(details, R.id.tv_tax));

        click(details, R.id.btn_logistics);
        LogisticsActivity logistics = follow(LogisticsActivity.class);
        RecyclerView list = logistics.findViewById(R.id.rv);
        assertNotNull(findText(row(list, 0), details.getString(R.string.order_no_s, order.order_no)));
        assertNotNull(findText(row(list, 1), "已到达洛杉矶仓库"));
        assertNotNull(findText(row(list, 2), "订单已提交，等待处理"));

        click(details, R.id.btn_voucher);
        OrderCertificateActivity voucher = follow(OrderCertificateActivity.class);
        // The codes arrive asynchronously, so until polls until both ImageViews hold a drawable
        // before the rest is read.
        until("voucher codes", () -> image(voucher, R.id.iv_bar_code) != null && image(voucher, R.id.iv_qr_code) != null);
        assertEquals(View.VISIBLE, voucher.findViewById(R.id.cardView).getVisibility());
        assertEquals(voucher.getString(R.string.voucher_number, order.order_no), text(voucher, R.id.tv));
        assertTrue(text(voucher, R.id.tv_sender).startsWith(voucher.getString(R.string.sender_s, "Amy Lee 5550100")));
        assertTrue(text(voucher, R.id.tv_recipient).contains("张三 13800138000"));
        synchronized (store()) {
            assertTrue(store().files.containsKey("voucher/" + order.order_no + "-bar.png"));
            assertTrue(store().files.containsKey("voucher/" + order.order_no + "-qr.png"));
        }
    }

    /**
     * Stays null until the screen has set an image on that view.
     */
    private static Drawable image(OrderCertificateActivity voucher, int id) {
        return ((ImageView) voucher.findViewById(id)).getDrawable();
    }

    /** An order of this user on line "3" with one item (tax 9.00) and its first logistics entry. */
    public static Store.Order addOrder(Store.User user, String status) {
        Store.Order o = new Store.Order();
        o.order_id = store().nextId();
        // Building the number from the fresh id keeps each seeded order's number unique, and the
        // voucher file names depend on that number.
        o.order_no = "NV20240101" + o.order_id;
        o.uid = user.uid;
        o.line_id = "3";
        o.order_status = status;
        o.upload_type = "addressee";
        o.sender = new Store.Sender();
        o.sender.name = "Amy Lee";
        o.sender.tel = "5550100";
        o.sender.country = "U.S.A";
        o.sender.state = "California";
        o.sender.city = "Los Angeles";
        o.sender.street = "1 Main St";
        o.sender.postal_code = "90001";
        o.receiver = new Store.Recipient();
        o.receiver.name = "张三";
        o.receiver.cre_type = "ID";
        o.receiver.tel = "13800138000";
        o.receiver.province = "广东省";
        o.receiver.city = "深圳市";
        o.receiver.town = "南山区";
        o.receiver.address = "科技园1号";
        o.receiver.postal_code = "518051";
        o.goods_list = "[{\"category_one\":\"1\",\"category_one_name\":\"食品\",\"category_two\":\"101\","
                + "\"category_two_name\":\"奶粉\",\"brand\":\"Similac\",\"detail\":\"Infant formula\",\"spec_unit\":\"罐\","
                + "\"number\":\"2\",\"price\":\"30\",\"tax\":\"9.00\",\"is_suit\":0,\"remark\":\"\"}]";
        o.total = "9.00";
        o.create_time = "2024-01-01 09:00:00";
        // Each seeded order starts with one logistics entry stamped with its creation time.
        o.logistics.add(new Store.Logistic("订单已提交，等待处理", o.create_time));
        // Only the insert into the shared list is locked. The fields are filled before any other
        // thread can reach the order.
        synchronized (store()) {
            store().orders.add(o);
        }
        return o;
    }
}
