/*
 * Checks the brand picker: it loads brands, pages on to 17 after a failed page, filters as the
 * search box is typed, and finishes with RESULT_OK and the tapped name under goods_brand.
 */
package com.norvevia.app.model.goods;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.norvevia.app.AppTest;
import com.norvevia.app.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsBrandActivityTest extends AppTest {

    @Test
    public void searchesAndPicksABrand() {
        logIn("1", "1");
        GoodsBrandActivity brands = open(GoodsBrandActivity.class);
        RecyclerView list = brands.findViewById(R.id.recyclerview);
        assertNotNull(findText(list, "Acme"));
        loadMoreAfterAFailedPage(list, "app.v1.order.BrandList");
        assertEquals(17, list.getAdapter().getItemCount());
        // Lowercase gold still matches Goldmilk, and Acme drops out of the filtered list.
        type(brands, R.id.et_search, "gold");
        assertNull(findText(list, "Acme"));
        findText(list, "Goldmilk").performClick();

        assertTrue(brands.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(brands).getResultCode());
        assertEquals("Goldmilk", shadowOf(brands).getResultIntent().getStringExtra("goods_brand"));
    }
}
