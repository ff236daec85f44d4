package com.norvevia.app.model.address;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.norvevia.app.AppTest;
import com.norvevia.app.R;
import com.norvevia.app.bean.RecipientSelectBean;
import com.norvevia.app.bean.SenderSelectBean;

import org.junit.Test;

import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SelectAddressActivityTest extends AppTest {

    @Test
    public void senderBookPagesSearchesDeletesAndPicks() {
        Store.User user = logIn("1", "1");
        // Sixteen senders with tels "55501101" to "55501116", one more than the first page holds.
        for (int i = 1; i <= 16; i++) addSender(user, "Amy " + i, "55501" + (100 + i));
        SelectAddressActivity.startSelectSenderActivityForResult(host(), 2);
        SelectAddressActivity book = follow(SelectAddressActivity.class);
        RecyclerView list = book.findViewById(R.id.rcy_address_info);
        assertEquals(book.getString(R.string.fill_select_send_info_title), text(book, R.id.tv_toolbar_title));
        // The first page shows 15 of the 16.
        assertEquals(15, list.getAdapter().getItemCount());
        // The failed page request must not lose the sixteenth row; the retry brings it in.
        loadMoreAfterAFailedPage(list, "app.v1.Sender.SenderSelect");
        assertEquals(16, list.getAdapter().getItemCount());

        // Only "Amy 3" contains this text; "Amy 13" does not, so exactly one row is left.
        type(book, R.id.et_search, "Amy 3");
        click(book, R.id.tv_search);
        assertEquals(1, list.getAdapter().getItemCount());
        // The right toolbar button toggles edit mode. While editing it reads complete and rows
        // show their delete icons.
        click(book, R.id.tv_toolbar_right);
        assertEquals(book.getString(R.string.comm_text_complete), text(book, R.id.tv_toolbar_right));
        row(list, 0).findViewById(R.id.iv_delect).performClick();
        settle();
        // Deleting asks for confirmation; the dialog's positive button carries its default text.
        clickInDialog(book.getString(R.string.widget_dialog_positive_default));
        assertEquals(0, list.getAdapter().getItemCount());
        synchronized (store()) {
            // The delete reached the server: 15 of the user's senders remain and "Amy 3" is gone.
            assertEquals(15, store().senders.stream().filter(s -> s.uid.equals(user.uid)).count());
            assertTrue(store().senders.stream().noneMatch(s -> s.name.equals("Amy 3")));
        }

        click(book, R.id.tv_toolbar_right);
        type(book, R.id.et_search, "");
        click(book, R.id.tv_search);
        // Row 0 is "Amy 16" after the empty search, so the list puts the last-added sender first.
        row(list, 0).performClick();
        settle();
        assertTrue(book.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(book).getResultCode());
        SenderSelectBean.SenderSelectItem picked = (SenderSelectBean.SenderSelectItem)
                shadowOf(book).getResultIntent().getSerializableExtra("key_sender");
        assertEquals("Amy 16", picked.getName());
    }

    @Test
    public void aFailedFirstSenderPageEndsTheLoadingView() {
        logIn("1", "1");
        // The very first page fails. The loading text must still be gone afterwards.
        SERVER.failNext("app.v1.Sender.SenderSelect");
        SelectAddressActivity.startSelectSenderActivityForResult(host(), 2);
        SelectAddressActivity book = follow(SelectAddressActivity.class);
        assertNull(findText(book.getWindow().getDecorView(), book.getString(R.string.widget_status_loading)));
    }

    @Test
    public void recipientBookShowsTheLineEditsARowInPlaceAndPicksTheFetchedRecipient() {
        Store.User user = logIn("1", "1");
        Store.Recipient zhang = addRecipient(user, "2", "张三");
        // This recipient is for line "3", so the line "2" book must leave it out.
        addRecipient(user, "3", "李四");
        SelectAddressActivity.startSelectRecipientActivityForResult(host(), "2", 1, true);
        SelectAddressActivity book = follow(SelectAddressActivity.class);
        RecyclerView list = book.findViewById(R.id.rcy_address_info);
        assertEquals(1, list.getAdapter().getItemCount());

        // Edit mode shows an edit icon on each row.
        click(book, R.id.tv_toolbar_right);
        row(list, 0).findViewById(R.id.iv_edt).performClick();
        settle();
        RecipientInfoEdtActivity editor = follow(RecipientInfoEdtActivity.class);
        assertEquals(editor.getString(R.string.recipient_info_edt_title), text(editor, R.id.tv_title));
        type(editor, R.id.et_tell, "13900139000");
        click(editor, R.id.btn_save);
        synchronized (store()) {
            // The server updated the same Store object this test holds.
            assertEquals("13900139000", zhang.tel);
        }
        assertTrue(editor.isFinishing());
        // The editor's result is handed to the book by hand, since the two activities were built
        // separately.
        shadowOf(book).receiveResult(editor.getIntent(), Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        settle();
        // The row is updated in place from the returned result.
        assertEquals("13900139000", ((TextView) row(list, 0).findViewById(R.id.tv_tel)).getText().toString());

        // Leaving edit mode, so a row click picks the recipient instead of editing it.
        click(book, R.id.tv_toolbar_right);
        row(list, 0).performClick();
        settle();
        assertTrue(book.isFinishing());
        RecipientSelectBean.RecipientSelectItem picked = (RecipientSelectBean.RecipientSelectItem)
                shadowOf(book).getResultIntent().getSerializableExtra("key_recipient");
        assertEquals(zhang.id, picked.getId());
        // cre_type and the new tel must match the server's record, which the row does not show.
        assertEquals("ID", picked.getCre_type());
        assertEquals("13900139000", picked.getTel());
    }

    static Store.Sender addSender(Store.User user, String name, String tel) {
        Store.Sender s = new Store.Sender();
        s.id = store().nextId();
        s.uid = user.uid;
        s.name = name;
        s.tel = tel;
        s.country = "U.S.A";
        s.state = "California";
        s.city = "Los Angeles";
        s.street = "1 Main St";
        s.postal_code = "90001";
        synchronized (store()) {
            store().senders.add(s);
        }
        return s;
    }

    static Store.Recipient addRecipient(Store.User user, String lineId, String name) {
        Store.Recipient x = new Store.Recipient();
        x.id = store().nextId();
        x.uid = user.uid;
        x.line_id = lineId;
        x.name = name;
        x.cre_type = "ID";
        x.cre_num = "440301199001011234";
        x.tel = "13800138000";
        x.province = "广东省";
        x.city = "深圳市";
        x.town = "南山区";
        x.address = "科技园1号";
        x.postal_code = "518051";
        synchronized (store()) {
            store().recipients.add(x);
        }
        return x;
    }
}
