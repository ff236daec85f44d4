/*
 * Fills the profile form of a logged-in user, picks a state and a document type from dialogs, and
 * attaches an ID photo written to the cache as a small PNG. Next stays disabled until the photo is
 * picked. After that, a web page built from the typed data is shown, and confirming it leads to
 * the waiting-for-review screen. The store must then mark the user as improved, hold every typed
 * value in the profile, and keep the uploaded photo bytes unchanged under the path taken from its
 * url.
 */
package com.norvevia.app.model.person;

import android.Manifest;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import com.norvevia.app.AppTest;
import com.norvevia.app.R;
import com.norvevia.app.model.web.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;

import apiserver.Store;
import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CompleteInfoActivityTest extends AppTest {

    @Test
    public void submitsTheProfileWithItsPhotoThroughTheQualificationPage() throws Exception {
        Store.User user = logIn("0", "0");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "id.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8 by 5 PNG is enough to compare the uploaded bytes with the file on disk.
            Bitmap.createBitmap(8, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // These are granted up front so that picking the photo does not stop at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        CompleteInfoActivity info = open(CompleteInfoActivity.class);
        type(info, R.id.et_surname, "Smith");
        type(info, R.id.et_name, "John");
        type(info, R.id.et_tell, "4155550100");
        click(info, R.id.iv_arrow_country);
        clickInDialog("California");
        type(info, R.id.et_city, "San Jose");
        type(info, R.id.et_detail_address, "1 Main St");
        click(info, R.id.iv_arrow_papers);
        clickInDialog(info.getString(R.string.comm_passport));
        type(info, R.id.et_papers_number, "X1234567");
        // Every field but the photo is filled, and next must still be disabled.
        assertFalse(info.findViewById(R.id.btn_next).isEnabled());
        click(info, R.id.iv_card);
        // pick must accept the cached file after the tap on iv_card asked for a photo.
        assertTrue(RxGalleryFinalApi.pick(photo.getPath()));
        settle();
        click(info, R.id.btn_next);
        assertTrue(info.isFinishing());

        WebViewActivity web = follow(WebViewActivity.class);
        assertEquals("入驻自贸区申请", text(web, R.id.tv_toolbar_title));
        // The page is loaded as data with a base URL, so its HTML is read straight from the
        // WebView shadow.
        String page = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
        // The applicant line joins surname and given name with no space between them.
        assertTrue(page, page.contains("X1234567") && page.contains("San Jose") && page.contains("申请人：SmithJohn"));
        click(web, R.id.btn_sure);

        WaitCheckActivity wait = follow(WaitCheckActivity.class);
        assertEquals(View.VISIBLE, wait.findViewById(R.id.tv_wait).getVisibility());
        synchronized (store()) {
            assertEquals("1", user.is_improve);
            assertEquals("John", user.profile.get("first_name"));
            assertTrue(user.profile.values().containsAll(Arrays.asList("Smith", "John", "4155550100", "U.S.A",
                    "California", "San Jose", "1 Main St", info.getString(R.string.comm_passport), "X1234567")));
            // Cutting the server base URL off the stored photo url gives the key of the upload in
            // the store's files.
            String path = user.profile.get("idcard_photo").substring(SERVER.baseUrl().length());
            assertArrayEquals(Files.readAllBytes(photo.toPath()), store().files.get(path));
        }
    }
}
