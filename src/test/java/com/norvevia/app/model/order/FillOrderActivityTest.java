/*
 * Covers editing a pending order and then placing it again as a new one. An order is built from
 * JSON and added to the shared store. It is opened in edit mode, its single goods line is replaced
 * through the goods editor with a doubled number, and it is submitted; the stored order must
 * change in place. Opening the screen in new mode from that order and submitting must add a second
 * order with a fresh id. That order copies the total, receiver and photos. Helpers from
 * FillFragmentTest build goods, answer the editor, read the tax and list orders.
 */
package com.norvevia.app.model.order;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.norvevia.app.AppTest;
import com.norvevia.app.R;
import com.norvevia.app.model.goods.GoodsEdtActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

import apiserver.Store;

import static com.norvevia.app.model.fragment.FillFragmentTest.answer;
import static com.norvevia.app.model.fragment.FillFragmentTest.goods;
import static com.norvevia.app.model.fragment.FillFragmentTest.orders;
import static com.norvevia.app.model.fragment.FillFragmentTest.tax;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * The very tall screen keeps all rows laid out at once, so findViewHolderForAdapterPosition(1)
 * finds a holder instead of null.
 */
@Config(qualifiers = "w400dp-h3000dp")
public class FillOrderActivityTest extends AppTest {

    @Test
    public void editsAPendingOrderThenOrdersItAgain() {
        Store.User user = logIn("1", "1");
        Store.Order order = new Gson().fromJson("{\"order_id\":\"" + store().nextId() + "\",\"order_no\":\"NV1\","
                + "\"line_id\":\"1\",\"upload_type\":\"sender\",\"front_idcard_photo\":\"" + SERVER.baseUrl() + "f.png\","
                + "\"back_idcard_photo\":\"" + SERVER.baseUrl() + "b.png\",\"total\":\"15.00\","
                + "\"sender\":{\"name\":\"John Smith\",\"tel\":\"2125550100\",\"country\":\"U.S.A\",\"state\":\"New York\","
                + "\"city\":\"New York\",\"street\":\"1 Main St\",\"postal_code\":\"10001\"},"
                + "\"receiver\":{\"name\":\"张三\",\"cre_type\":\"ID\",\"cre_num\":\"110101199003071234\",\"tel\":\"13800138000\","
                + "\"province\":\"广东省\",\"city\":\"深圳市\",\"town\":\"南山区\",\"address\":\"科技园1号\",\"postal_code\":\"518051\"}}",
                Store.Order.class);
        order.uid = user.uid;
        // The one goods line starts with number 1. The tax row shows 15.00, and after the edit to
        // number 2 the total must become 30.00.
        order.goods_list = new Gson().toJson(Collections.singletonList(goods("101", "1", "100")));
        synchronized (store()) {
            store().orders.add(order);
        }
        Activity list = host();

        FillOrderActivity.startFillOrderActivityInEdit(list, order.order_id);
        FillOrderActivity edit = follow(FillOrderActivity.class);
        assertEquals(edit.getString(R.string.order_edt_title), text(edit, R.id.tv_toolbar_title));
        assertEquals("张三", text(edit.findViewById(R.id.view_recipient), R.id.tv_name));
        assertEquals("$ 15.00", tax(edit));
        RecyclerView rows = edit.findViewById(R.id.rcy_fill);
        // Position 1 is the goods row, and its edit icon opens GoodsEdtActivity. answer then hands
        // back goods with number 2 under key_goods as the editor's result.
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_edt).performClick();
        answer(edit, GoodsEdtActivity.class, "key_goods", goods("101", "2", "100"));
        // Once the goods change, the submit label switches to the confirm-modification text.
        assertEquals(edit.getString(R.string.order_confirm_modif_submit), text(edit, R.id.btn_submit));
        click(edit, R.id.btn_submit);
        assertTrue(edit.isFinishing());
        synchronized (store()) {
            assertEquals(1, orders(user).size());
            // order is the object held in the store, so it shows the server's update in place. The
            // front photo url must survive the edit untouched.
            assertEquals("30.00", order.total);
            assertEquals(SERVER.baseUrl() + "f.png", order.front_idcard_photo);
            assertEquals("2", new JsonParser().parse(order.goods_list).getAsJsonArray().get(0).getAsJsonObject()
                    .get("number").getAsString());
        }

        FillOrderActivity.startFillOrderActivityInNew(list, order.order_id);
        FillOrderActivity again = follow(FillOrderActivity.class);
        assertEquals(again.getString(R.string.fill_confirm_submit), text(again, R.id.btn_submit));
        click(again, R.id.btn_submit);
        // This submit is followed by a dialog, and dialog() is called before the store is read.
        dialog();
        synchronized (store()) {
            List<Store.Order> orders = orders(user);
            assertEquals(2, orders.size());
            Store.Order copy = orders.get(1);
            // The copy gets a new id but keeps the edited total, the receiver and the back photo
            // of its source.
            assertNotEquals(order.order_id, copy.order_id);
            assertEquals("30.00", copy.total);
            assertEquals("张三", copy.receiver.name);
            assertEquals(SERVER.baseUrl() + "b.png", copy.back_idcard_photo);
        }
    }

    /**
     * Reads the text of the TextView with this id under root. The cast fails if the id names a
     * view of another type.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
