/*
 * Drives the sender editor through its UI and checks both what a save writes to the shared server
 * store and what it hands back to the screen that opened it. Each test logs in, then opens the
 * editor in one of two ways: through the address book's new button, or directly with
 * startSenderInfoEdtActivityForResult. It types into the form, then reads the store while holding
 * its lock. The last boolean passed to the start method decides the outcome: with true a save
 * changes the store, and with false the store is left alone and the edited sender only comes back
 * under key_sender.
 */
package com.norvevia.app.model.address;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.norvevia.app.AppTest;
import com.norvevia.app.R;
import com.norvevia.app.bean.SenderSelectBean;

import org.junit.Test;

import apiserver.Store;

import static com.norvevia.app.model.address.SelectAddressActivityTest.addSender;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SenderInfoEdtActivityTest extends AppTest {

    @Test
    public void newSenderFromTheBookIsSavedAsDefaultAndListedFirst() {
        Store.User user = logIn("1", "1");
        // Amy is made the default first so the test can show that saving another default sender
        // clears her flag.
        Store.Sender old = addSender(user, "Amy Old", "5550100");
        old.is_default = true;
        SelectAddressActivity.startSelectSenderActivityForResult(host(), 2);
        SelectAddressActivity book = follow(SelectAddressActivity.class);
        click(book, R.id.btn_new);
        SenderInfoEdtActivity editor = follow(SenderInfoEdtActivity.class);
        assertEquals(editor.getString(R.string.sender_info_new_title), text(editor, R.id.tv_title));
        fill(editor, "Bob Lee", "(212) 555-0100", "10001");
        // Every text field is filled but no state has been picked yet, so save must still be off;
        // it turns on only once the state dialog has been answered.
        assertFalse(editor.findViewById(R.id.btn_save).isEnabled());
        click(editor, R.id.tv_state);
        clickInDialog("New York");
        assertEquals("New York", text(editor, R.id.tv_state));
        // Tapping ll_default marks the new sender as default, which the store check on is_default
        // confirms.
        click(editor, R.id.ll_default);
        click(editor, R.id.btn_save);

        // The store is read only while holding its monitor, as every store access in these tests
        // does.
        synchronized (store()) {
            Store.Sender bob = store().senders.stream().filter(s -> s.name.equals("Bob Lee")).findFirst().get();
            assertEquals(user.uid, bob.uid);
            assertEquals("New York", bob.state);
            // The country was never typed: the editor supplies U.S.A itself.
            assertEquals("U.S.A", bob.country);
            assertEquals("10001", bob.postal_code);
            assertTrue(bob.is_default);
            assertFalse(old.is_default);
        }
        assertTrue(editor.isFinishing());
        // The result is not delivered on its own here, so the editor's result intent is passed to
        // the address book by hand, paired with the editor's starting intent as the request.
        shadowOf(book).receiveResult(editor.getIntent(), Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        settle();
        RecyclerView list = book.findViewById(R.id.rcy_address_info);
        // Two senders now exist, Amy Old and Bob Lee; Bob in row 0 with a visible default badge
        // shows the default sender is listed first.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, findText(row(list, 0), "Bob Lee").getVisibility());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.btn_default).getVisibility());
    }

    @Test
    public void saveRefusesBadNamePhoneAndPostalCode() {
        Store.User user = logIn("1", "1");
        // A null sender opens the editor for a new entry; true lets the save reach the store.
        SenderInfoEdtActivity.startSenderInfoEdtActivityForResult(host(), null, 2, true);
        SenderInfoEdtActivity editor = follow(SenderInfoEdtActivity.class);
        click(editor, R.id.tv_state);
        clickInDialog("Texas");
        // Each step fixes the field the previous step broke and breaks the next one, so each toast
        // is tied to exactly one field: a digit in the name, a two-digit phone, a three-digit
        // postal code.
        fill(editor, "Bob 2", "(212) 555-0100", "10001");
        click(editor, R.id.btn_save);
        assertEquals(editor.getString(R.string.sender_toast_name_not_error), toast());
        fill(editor, "Bob", "12", "10001");
        click(editor, R.id.btn_save);
        assertEquals(editor.getString(R.string.recipient_toast_tell_not_error), toast());
        fill(editor, "Bob", "555-0100", "123");
        click(editor, R.id.btn_save);
        assertEquals(editor.getString(R.string.recipient_toast_details_postalcode_not_error), toast());
        // After three refused saves the editor is still open and the user has no sender on the
        // server.
        assertFalse(editor.isFinishing());
        synchronized (store()) {
            assertTrue(store().senders.stream().noneMatch(s -> s.uid.equals(user.uid)));
        }
    }

    @Test
    public void editingUpdatesTheServerOrOnlyReturnsTheSender() {
        Store.User user = logIn("1", "1");
        Store.Sender amy = addSender(user, "Amy", "5550100");
        // Round-tripping the store record through Gson builds the bean the editor takes, relying
        // on both types using the same field names.
        SenderSelectBean.SenderSelectItem item = new Gson().fromJson(new Gson().toJson(amy), SenderSelectBean.SenderSelectItem.class);

        // With false the default switch is hidden and the save only returns the edited bean; Amy's
        // record keeps Los Angeles.
        SenderInfoEdtActivity.startSenderInfoEdtActivityForResult(host(), item, 2, false);
        SenderInfoEdtActivity editor = follow(SenderInfoEdtActivity.class);
        assertEquals(View.GONE, editor.findViewById(R.id.ll_default).getVisibility());
        type(editor, R.id.et_city, "San Diego");
        click(editor, R.id.btn_save);
        assertEquals("San Diego", ((SenderSelectBean.SenderSelectItem) shadowOf(editor).getResultIntent()
                .getSerializableExtra("key_sender")).getCity());
        synchronized (store()) {
            assertEquals("Los Angeles", amy.city);
        }

        // The same untouched bean is reused, now with true: the title switches to edit mode and
        // Amy's record is updated in place, with no second copy added.
        SenderInfoEdtActivity.startSenderInfoEdtActivityForResult(host(), item, 2, true);
        editor = follow(SenderInfoEdtActivity.class);
        assertEquals(editor.getString(R.string.sender_info_edt_title), text(editor, R.id.tv_title));
        type(editor, R.id.et_city, "Fresno");
        click(editor, R.id.btn_save);
        assertTrue(editor.isFinishing());
        synchronized (store()) {
            assertEquals("Fresno", amy.city);
            assertEquals(1, store().senders.stream().filter(s -> s.uid.equals(user.uid)).count());
        }
    }

    /**
     * Fills the five text fields, with a fixed city and street; the state is left out because it
     * can only be picked from a dialog.
     */
    private static void fill(SenderInfoEdtActivity editor, String name, String tel, String postalCode) {
        type(editor, R.id.et_name, name);
        type(editor, R.id.et_tell, tel);
        type(editor, R.id.et_city, "New York");
        type(editor, R.id.et_detail_address, "5th Ave 1");
        type(editor, R.id.et_postal_code, postalCode);
    }
}
