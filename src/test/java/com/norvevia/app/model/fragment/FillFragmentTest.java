/*
 * Exercises the main screen's order form end to end: choosing a shipping line, filling the
 * recipient, sender and goods from the screens it launches, attaching ID photos, and submitting to
 * the in-process server whose store is then inspected. Launched screens are never run; answer
 * takes the intent started last, checks its target and feeds a RESULT_OK result back into the
 * host. The static helpers are reused by other test classes. The field user is set by
 * openWithDefaultSender, which every test here calls first.
 */
package com.norvevia.app.model.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.norvevia.app.AppTest;
import com.norvevia.app.MainActivity;
import com.norvevia.app.R;
import com.norvevia.app.bean.GoodsItemBean;
import com.norvevia.app.bean.RecipientSelectBean;
import com.norvevia.app.bean.SenderSelectBean;
import com.norvevia.app.model.address.SelectAddressActivity;
import com.norvevia.app.model.address.SenderInfoEdtActivity;
import com.norvevia.app.model.goods.GoodsEdtActivity;
import com.norvevia.app.model.order.OrderDetailsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.Serializable;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import apiserver.Store;
import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A 3000dp-tall screen keeps every row of the form laid out, so rows looked up by adapter position
 * exist.
 */
@Config(qualifiers = "w400dp-h3000dp")
public class FillFragmentTest extends AppTest {

    /**
     * The one line in these tests whose orders need ID photos; the other line used needs only an
     * ID number.
     */
    static final String LINE_PHOTOS = "美国-中国 BC直邮（需身份证照片）";
    /**
     * The ID number here is what the submit test expects to find on the order's receiver.
     */
    static final String RECIPIENT = "{\"id\":\"7\",\"name\":\"张三\",\"cre_type\":\"ID\",\"cre_num\":\"110101199003071234\","
            + "\"tel\":\"13800138000\",\"province\":\"广东省\",\"city\":\"深圳市\",\"town\":\"南山区\",\"address\":\"科技园1号\","
            + "\"postal_code\":\"518051\"}";
    /**
     * is_default is true so that the main screen fills the sender block with John Smith on
     * opening.
     */
    static final String SENDER = "{\"id\":\"9\",\"name\":\"John Smith\",\"tel\":\"2125550100\",\"country\":\"U.S.A\","
            + "\"state\":\"New York\",\"city\":\"New York\",\"street\":\"1 Main St\",\"postal_code\":\"10001\",\"is_default\":true}";

    /**
     * Only the second category, count and price vary; the rest of the item is fixed dairy data
     * under brand Goldmilk.
     */
    public static GoodsItemBean goods(String category, String number, String price) {
        return new Gson().fromJson("{\"category_one\":\"1\",\"category_one_name\":\"食品\",\"category_two\":\"" + category
                + "\",\"category_two_name\":\"奶粉\",\"brand\":\"Goldmilk\",\"detail\":\"婴儿奶粉\",\"catname\":\"900\","
                + "\"specification\":\"900\",\"spec_unit\":\"g\",\"number\":\"" + number + "\",\"price\":\"" + price
                + "\"}", GoodsItemBean.class);
    }

    /** Answers the screen the app started last with RESULT_OK, as that screen does. */
    public static Intent answer(Activity host, Class<?> expected, String key, Serializable value) {
        // The request is returned so callers can check what the app sent, as lineRecipientGoods
        // does with key_is_need_idcard.
        Intent request = nextStarted();
        assertNotNull("nothing started", request);
        assertEquals(expected.getName(), request.getComponent().getClassName());
        shadowOf(host).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra(key, value));
        settle();
        return request;
    }

    static void tap(View view) {
        view.performClick();
        settle();
    }

    public static String tax(Activity activity) {
        // The tax label is found next to the submit button, inside the same parent view.
        View footer = (View) activity.findViewById(R.id.btn_submit).getParent();
        return ((TextView) footer.findViewById(R.id.tv_tax)).getText().toString();
    }

    /**
     * Set by openWithDefaultSender; orders(user) uses it to keep only this user's orders.
     */
    Store.User user;

    MainActivity openWithDefaultSender() {
        user = logIn("1", "1");
        Store.Sender sender = new Gson().fromJson(SENDER, Store.Sender.class);
        sender.uid = user.uid;
        // The sender is stored before MainActivity opens so the form finds it on its first load.
        synchronized (store()) {
            store().senders.add(sender);
        }
        return open(MainActivity.class);
    }

    /**
     * Picks the line from its dialog, answers the recipient book with RECIPIENT, then adds two
     * units at 100 of category 101. Both lines used here require an ID, so the recipient request
     * must carry key_is_need_idcard true.
     */
    static void lineRecipientGoods(MainActivity main, String line) {
        click(main, R.id.ll_select_line);
        clickInDialog(line);
        tap(main.findViewById(R.id.view_recipient).findViewById(R.id.tv_books));
        Intent pick = answer(main, SelectAddressActivity.class, "key_recipient",
                new Gson().fromJson(RECIPIENT, RecipientSelectBean.RecipientSelectItem.class));
        assertTrue(pick.getBooleanExtra("key_is_need_idcard", false));
        click(main, R.id.btn_add_goods);
        answer(main, GoodsEdtActivity.class, "key_goods", goods("101", "2", "100"));
    }

    static void photos(MainActivity main, byte[] front, byte[] back) throws Exception {
        // Permissions are granted first so the photo buttons open the picker rather than a
        // permission prompt.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        click(main, R.id.btn_photo_front);
        // Each photo is written to the cache directory, and its path is fed to the picker, which
        // must accept it.
        assertTrue(RxGalleryFinalApi.pick(Files.write(new File(dir, "front.png").toPath(), front).toString()));
        click(main, R.id.btn_photo_background);
        assertTrue(RxGalleryFinalApi.pick(Files.write(new File(dir, "back.png").toPath(), back).toString()));
        settle();
    }

    static void senderUploads(MainActivity main) {
        // Choosing the sender-uploads option is what makes the order need photos and gives it
        // upload_type sender.
        click(main, R.id.ll_select_photo_way);
        clickInDialog(main.getString(R.string.fill_text_sender_update_photo));
    }

    /** The user's orders on the server (call with the store locked). */
    public static List<Store.Order> orders(Store.User user) {
        List<Store.Order> list = new ArrayList<>();
        // Filtering by uid keeps orders of other users in the shared store out of the count.
        for (Store.Order o : store().orders) if (o.uid.equals(user.uid)) list.add(o);
        return list;
    }

    static byte[] file(String url) {
        // Stored files are keyed by path, so the server base URL is stripped from the order's
        // photo URL.
        return store().files.get(url.replace(SERVER.baseUrl(), ""));
    }

    @Test
    public void fillsAnOrderWithPhotosAndGoodsThenOpensIt() throws Exception {
        MainActivity main = openWithDefaultSender();
        assertEquals("John Smith", ((TextView) main.findViewById(R.id.view_send).findViewById(R.id.tv_name)).getText().toString());
        lineRecipientGoods(main, LINE_PHOTOS);
        tap(main.findViewById(R.id.view_send).findViewById(R.id.ll_address_container));
        SenderSelectBean.SenderSelectItem edited = new Gson().fromJson(SENDER, SenderSelectBean.SenderSelectItem.class);
        // Only the phone changes, so the order's sender phone proves the edited sender replaced
        // the default.
        edited.setTel("2125550199");
        answer(main, SenderInfoEdtActivity.class, "key_sender", edited);
        click(main, R.id.btn_add_goods);
        answer(main, GoodsEdtActivity.class, "key_goods", goods("201", "1", "10"));
        // 33.00 covers both goods. After the first is cut to one unit and the second is deleted,
        // the tax drops to 15.00, which is also the order total checked later.
        assertEquals("$ 33.00", tax(main));
        RecyclerView list = main.findViewById(R.id.rcy_fill);
        // Adapter positions 1 and 2 hold the two goods rows, in the order they were added.
        tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_edt));
        answer(main, GoodsEdtActivity.class, "key_goods", goods("101", "1", "100"));
        tap(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_delete));
        // The delete is confirmed on the dialog's negative-default button, as the single goods
        // left on the order shows.
        clickInDialog(main.getString(R.string.widget_dialog_negative_default));
        assertEquals("$ 15.00", tax(main));
        senderUploads(main);
        byte[] front = {1, 2, 3}, back = {4, 5, 6};
        photos(main, front, back);
        click(main, R.id.btn_submit);

        Store.Order order;
        synchronized (store()) {
            assertEquals(1, orders(user).size());
            order = orders(user).get(0);
            assertEquals("1", order.line_id);
            assertEquals("sender", order.upload_type);
            assertArrayEquals(front, file(order.front_idcard_photo));
            assertArrayEquals(back, file(order.back_idcard_photo));
            assertEquals("2125550199", order.sender.tel);
            assertEquals("110101199003071234", order.receiver.cre_num);
            assertEquals("15.00", order.total);
            JsonArray goods = new JsonParser().parse(order.goods_list).getAsJsonArray();
            assertEquals(1, goods.size());
            assertEquals("1", goods.get(0).getAsJsonObject().get("number").getAsString());
        }
        // After submit a dialog offers to view the new order; choosing it opens the details screen
        // for that order number.
        clickInDialog(main.getString(R.string.fill_text_check_order));
        OrderDetailsActivity details = follow(OrderDetailsActivity.class);
        assertTrue(text(details, R.id.tv_order_no).contains(order.order_no));
    }

    @Test
    public void submitWaitsForEveryPartAndPhotosOfThisOrder() throws Exception {
        MainActivity main = openWithDefaultSender();
        View submit = main.findViewById(R.id.btn_submit);
        // Submit stays off until a line, a recipient and goods are all set.
        assertFalse(submit.isEnabled());
        lineRecipientGoods(main, LINE_PHOTOS);
        assertTrue(submit.isEnabled());
        senderUploads(main);
        // Picking sender uploads turns submit off again until both photos are attached.
        assertFalse(submit.isEnabled());
        // Dialogs are counted before the tap so the check below sees exactly one new prompt for
        // the missing permissions.
        int shown = ShadowDialog.getShownDialogs().size();
        click(main, R.id.btn_photo_front);
        assertEquals("one prompt for the missing permissions", shown + 1, ShadowDialog.getShownDialogs().size());
        dialog().dismiss();
        photos(main, new byte[]{1}, new byte[]{2});
        assertTrue(submit.isEnabled());

        lineRecipientGoods(main, "美国-中国 经济线（需身份证号）");
        lineRecipientGoods(main, LINE_PHOTOS);
        // Leaving the photo line and coming back must drop the photos already picked.
        assertFalse("photos of another line kept", submit.isEnabled());
        photos(main, new byte[]{3}, new byte[]{4});
        click(main, R.id.btn_submit);
        // Choosing to continue after submitting resets the form, so submit is off again.
        clickInDialog(main.getString(R.string.fill_text_continue));
        assertFalse(submit.isEnabled());

        lineRecipientGoods(main, LINE_PHOTOS);
        senderUploads(main);
        // A fresh photo order must not reuse the last order's photos. The server still holds one
        // order, and it has the second set of photos.
        assertFalse("photos of the last order kept", submit.isEnabled());
        synchronized (store()) {
            assertEquals(1, orders(user).size());
            assertArrayEquals(new byte[]{3}, file(orders(user).get(0).front_idcard_photo));
        }
    }

    @Test
    public void aDoubleTappedSubmitLeavesNoProgressOnScreen() {
        MainActivity main = openWithDefaultSender();
        lineRecipientGoods(main, "美国-中国 经济线（需身份证号）");
        // Two taps land before any pending work runs; once it settles, no progress dialog may be
        // left showing.
        main.findViewById(R.id.btn_submit).performClick();
        main.findViewById(R.id.btn_submit).performClick();
        settle();
        assertFalse("a progress dialog left on screen", progressShown());
    }
}
