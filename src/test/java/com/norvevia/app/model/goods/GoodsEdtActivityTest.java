package com.norvevia.app.model.goods;

import android.app.Activity;
import android.content.Intent;

import com.norvevia.app.AppTest;
import com.norvevia.app.R;
import com.norvevia.app.bean.GoodsItemBean;
import com.uuzuche.lib_zxing.activity.QRCodeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static com.norvevia.app.model.fragment.FillFragmentTest.answer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsEdtActivityTest extends AppTest {

    static GoodsEdtActivity openEditor() {
        logIn("1", "1");
        return open(GoodsEdtActivity.class, new Intent(RuntimeEnvironment.getApplication(), GoodsEdtActivity.class)
                .putExtra("key_line_id", "1").putExtra("key_goods", new GoodsItemBean()));
    }

    @Test
    public void scansThenEditsTheGoodsWithLiveTax() {
        GoodsEdtActivity edit = openEditor();
        click(edit, R.id.ll_scan);
        answer(edit, QRCodeActivity.class, "qr_scan_result_key", "4901234567894");
        assertEquals(edit.getString(R.string.goods_info_text_bar_code) + "4901234567894", text(edit, R.id.tv_bar_code));
        assertEquals("化妆品 护肤品", text(edit, R.id.tv_goods_category));
        assertEquals("Coral Beauty", text(edit, R.id.tv_bran));
        assertEquals("精华液", text(edit, R.id.tv_name));
        assertEquals("ml", text(edit, R.id.et_spec_unit));

        // The category dialog has two levels, first level then second; this choice is saved as
        // category 2 and subcategory 202.
        click(edit, R.id.tv_goods_category);
        clickInDialog("化妆品");
        clickInDialog("彩妆");
        click(edit, R.id.iv_spec_unit);
        clickInDialog("g");
        click(edit, R.id.tv_bran);
        answer(edit, GoodsBrandActivity.class, "goods_brand", "Everleaf");
        click(edit, R.id.tv_name);
        answer(edit, GoodsNameActivity.class, "goods_name", "面霜");
        type(edit, R.id.et_spec, "50");
        type(edit, R.id.et_num, "2");
        type(edit, R.id.et_goods_price, "100");
        // Two units at 100 in the chosen category show a tax of 60.00, the same value saved on the
        // item.
        assertEquals("$ 60.00", text(edit, R.id.tv_tax));
        click(edit, R.id.ll_is_suit);
        click(edit, R.id.btn_save);

        assertTrue(edit.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        GoodsItemBean item = (GoodsItemBean) shadowOf(edit).getResultIntent().getSerializableExtra("key_goods");
        assertEquals("4901234567894", item.getBarcode());
        assertEquals("2", item.getCategory_one());
        assertEquals("202", item.getCategory_two());
        assertEquals("Everleaf", item.getBrand());
        assertEquals("面霜", item.getDetail());
        assertEquals("50", item.getCatname());
        assertEquals("g", item.getSpec_unit());
        // The scanned goods is a set; the click unticks it.
        assertEquals(0, item.getIs_suit());
        assertEquals("2", item.getNumber());
        assertEquals("100", item.getPrice());
        assertEquals("60.00", item.getTax());
    }

    @Test
    public void refusesAnIncompleteForm() {
        GoodsEdtActivity edit = openEditor();
        // The unit picker is refused until a category is chosen.
        click(edit, R.id.iv_spec_unit);
        assertEquals(edit.getString(R.string.goods_toast_select_cate_first), toast());
        click(edit, R.id.tv_goods_category);
        clickInDialog("化妆品");
        clickInDialog("彩妆");
        click(edit, R.id.ll_scan);
        answer(edit, QRCodeActivity.class, "qr_scan_result_key", "6901234567892");
        click(edit, R.id.iv_spec_unit);
        clickInDialog("kg");
        assertEquals("kg", text(edit, R.id.et_spec_unit));
        type(edit, R.id.et_spec, "900");
        type(edit, R.id.et_num, "1");
        // Even with category, unit, spec and count filled, save is refused with the fill-in toast
        // and the editor stays open.
        click(edit, R.id.btn_save);
        assertEquals(edit.getString(R.string.goods_toast_please_entry_info_frist), toast());
        assertFalse(edit.isFinishing());
    }
}
