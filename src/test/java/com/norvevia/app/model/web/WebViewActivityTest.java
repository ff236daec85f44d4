/*
 * Checks that WebViewActivity serves two entry points. The right toolbar button on the "mine" tab
 * loads the customer-service page from the test server's URL. The agreement link on the register
 * screen shows the terms as inline HTML. In both cases the confirm button stays hidden.
 */
package com.norvevia.app.model.web;

import android.view.View;
import android.webkit.WebView;

import com.norvevia.app.AppTest;
import com.norvevia.app.MainActivity;
import com.norvevia.app.R;
import com.norvevia.app.model.register.RegisterActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebViewActivityTest extends AppTest {

    @Test
    public void showsTheCustomerServicePageAndTheTerms() {
        logIn("1", "1");
        MainActivity main = open(MainActivity.class);
        click(main, R.id.nav_mine);
        // The button is looked up inside the view of the fragment tagged "tab_mine", so that tab
        // must already be attached by the nav click above.
        main.getSupportFragmentManager().findFragmentByTag("tab_mine").getView()
                .findViewById(R.id.ib_toolbar_right2).performClick();
        WebViewActivity service = follow(WebViewActivity.class);
        assertEquals(service.getString(R.string.customer_service), text(service, R.id.tv_toolbar_title));
        assertEquals(SERVER.baseUrl() + "service.html",
                shadowOf((WebView) service.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertEquals(View.GONE, service.findViewById(R.id.btn_sure).getVisibility());

        click(open(RegisterActivity.class), R.id.tv_agreement);
        WebViewActivity terms = follow(WebViewActivity.class);
        assertEquals("物流服务协议", text(terms, R.id.tv_toolbar_title));
        // The terms come from loadDataWithBaseURL rather than a URL, so the HTML to search is read
        // from the shadow's last such call, not from getLastLoadedUrl.
        String html = shadowOf((WebView) terms.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("寄件人应如实申报包裹内物品"));
        assertEquals(View.GONE, terms.findViewById(R.id.btn_sure).getVisibility());
    }
}
