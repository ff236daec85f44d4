package com.norvevia.app.model.address;

import android.view.View;

import com.norvevia.app.AppTest;
import com.norvevia.app.R;
import com.norvevia.app.bean.RecipientSelectBean;

import org.junit.Test;

import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RecipientInfoEdtActivityTest extends AppTest {

    @Test
    public void pastedAddressIsAnalysedTheZoneChangedInTheSheetsAndTheRecipientSaved() {
        Store.User user = logIn("1", "1");
        // Line "2" with both flags true: the ID field shows and saving writes to the server. The
        // second test sets both flags false.
        RecipientInfoEdtActivity.startRecipientInfoEdtActivityForResult(host(), "2", null, 1, true, true);
        RecipientInfoEdtActivity editor = follow(RecipientInfoEdtActivity.class);
        assertEquals(editor.getString(R.string.recipient_info_new_title), text(editor, R.id.tv_title));
        // Analyse stays disabled until the pasted-address box has text.
        assertFalse(editor.findViewById(R.id.btn_analysi).isEnabled());
        type(editor, R.id.et_smart_address, "张三 13800138000 广东省深圳市南山区科技园1号");
        click(editor, R.id.btn_analysi);
        assertEquals("张三", text(editor, R.id.et_name));
        assertEquals("13800138000", text(editor, R.id.et_tell));
        assertEquals("广东省 深圳市 南山区", text(editor, R.id.tv_zone));
        assertEquals("科技园1号", text(editor, R.id.et_detail_address));
        assertEquals("518051", text(editor, R.id.et_postal_code));
        // Save is still disabled after analysis because the ID number is empty.
        assertFalse(editor.findViewById(R.id.btn_save).isEnabled());

        click(editor, R.id.tv_zone);
        // The zone sheets go province, city, district. "北京市" is picked at both of the first two
        // levels, hence two clicks.
        clickInDialog("北京市");
        clickInDialog("北京市");
        clickInDialog("朝阳区");
        assertEquals("北京市 北京市 朝阳区", text(editor, R.id.tv_zone));
        // Changing the zone also replaces the postal code with the new district's.
        assertEquals("100020", text(editor, R.id.et_postal_code));
        type(editor, R.id.et_card_num, "11010519900101123X");
        click(editor, R.id.btn_save);

        // Locked while reading lists that request threads may change.
        synchronized (store()) {
            Store.Recipient x = store().recipients.stream().filter(r -> r.uid.equals(user.uid)).findFirst().get();
            assertEquals("2", x.line_id);
            assertEquals("张三", x.name);
            assertEquals("11010519900101123X", x.cre_num);
            assertEquals("北京市", x.province);
            assertEquals("朝阳区", x.town);
            assertEquals("科技园1号", x.address);
            assertEquals("100020", x.postal_code);
        }
        // A server save finishes the screen and returns the recipient under "key_recipient".
        assertTrue(editor.isFinishing());
        RecipientSelectBean.RecipientSelectItem result = (RecipientSelectBean.RecipientSelectItem)
                shadowOf(editor).getResultIntent().getSerializableExtra("key_recipient");
        assertEquals("朝阳区", result.getTown());
    }

    @Test
    public void idNumberIsCheckedOnlyWhenTheLineNeedsItAndALocalEditOnlyReturns() {
        Store.User user = logIn("1", "1");
        RecipientInfoEdtActivity.startRecipientInfoEdtActivityForResult(host(), "2", null, 1, true, true);
        RecipientInfoEdtActivity editor = follow(RecipientInfoEdtActivity.class);
        fill(editor, "Zhang");
        // Save stays disabled until the ID field has text.
        assertFalse(editor.findViewById(R.id.btn_save).isEnabled());
        type(editor, R.id.et_card_num, "12345");
        click(editor, R.id.btn_save);
        // The name is checked before the number. "Zhang" is rejected first, and the short number's
        // error only shows once the name passes.
        assertEquals(editor.getString(R.string.recipient_toast_name_not_error), toast());
        type(editor, R.id.et_name, "张三");
        click(editor, R.id.btn_save);
        assertEquals(editor.getString(R.string.recipient_toast_cardnum_not_error), toast());
        assertFalse(editor.isFinishing());
        synchronized (store()) {
            assertTrue(store().recipients.stream().noneMatch(r -> r.uid.equals(user.uid)));
        }

        // Line "3" with both flags false: there is no ID field, and saving only returns the
        // recipient without writing to the server.
        RecipientInfoEdtActivity.startRecipientInfoEdtActivityForResult(host(), "3", null, 1, false, false);
        editor = follow(RecipientInfoEdtActivity.class);
        assertEquals(View.GONE, editor.findViewById(R.id.ll_idcard_container).getVisibility());
        fill(editor, "李四");
        click(editor, R.id.btn_save);
        assertTrue(editor.isFinishing());
        RecipientSelectBean.RecipientSelectItem result = (RecipientSelectBean.RecipientSelectItem)
                shadowOf(editor).getResultIntent().getSerializableExtra("key_recipient");
        assertEquals("李四", result.getName());
        // Without an ID field, the result carries an empty ID number rather than null.
        assertEquals("", result.getCre_num());
        synchronized (store()) {
            assertTrue(store().recipients.stream().noneMatch(r -> r.uid.equals(user.uid)));
        }
    }

    private static void fill(RecipientInfoEdtActivity editor, String name) {
        type(editor, R.id.et_smart_address, "广东省深圳市福田区中心路2号");
        click(editor, R.id.btn_analysi);
        type(editor, R.id.et_name, name);
        type(editor, R.id.et_tell, "13800138000");
    }
}
