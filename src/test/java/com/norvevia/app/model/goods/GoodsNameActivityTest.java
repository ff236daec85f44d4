/*
 * Drives the goods-name search screen under the AppTest harness. Typing filters the recycler list,
 * and a query with no match shows the no-result text. Tapping complete then finishes the screen
 * with the typed text as its result.
 */
package com.norvevia.app.model.goods;

import android.app.Activity;
import android.view.View;

import com.norvevia.app.AppTest;
import com.norvevia.app.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsNameActivityTest extends AppTest {

    @Test
    public void searchesNamesAndTakesATypedOne() {
        logIn("1", "1");
        GoodsNameActivity names = open(GoodsNameActivity.class);
        View list = names.findViewById(R.id.recyclerview);
        type(names, R.id.et_search, "奶粉");
        assertNotNull(findText(list, "婴儿奶粉"));
        assertNull(findText(list, "鱼油"));
        // This query matches no name at all, yet complete still returns it. The result under
        // goods_name is the raw typed text, not a list entry.
        type(names, R.id.et_search, "奶粉罐");
        assertNull(findText(list, "婴儿奶粉"));
        assertNotNull(findText(list, names.getString(R.string.goods_text_no_result)));
        click(names, R.id.tv_complete);

        assertTrue(names.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(names).getResultCode());
        assertEquals("奶粉罐", shadowOf(names).getResultIntent().getStringExtra("goods_name"));
    }
}
