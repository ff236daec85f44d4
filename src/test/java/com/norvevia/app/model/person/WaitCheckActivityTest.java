/*
 * Opens the review-waiting screen with the personal_info extra set to the refused value. It checks
 * that the screen shows the refusal, hides the waiting text and labels its button with back.
 * Tapping submit again must open the profile form and finish this screen.
 */
package com.norvevia.app.model.person;

import android.content.Intent;
import android.view.View;

import com.norvevia.app.AppTest;
import com.norvevia.app.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WaitCheckActivityTest extends AppTest {

    @Test
    public void refusedProfileOffersToSubmitAgain() {
        WaitCheckActivity refused = open(WaitCheckActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WaitCheckActivity.class).putExtra("personal_info", "personal_info_refuse"));
        assertEquals(View.VISIBLE, refused.findViewById(R.id.tv_refuse).getVisibility());
        assertEquals(View.GONE, refused.findViewById(R.id.tv_wait).getVisibility());
        assertEquals(refused.getString(R.string.back), text(refused, R.id.btn));
        click(refused, R.id.tv_submit_again);
        follow(CompleteInfoActivity.class);
        assertTrue(refused.isFinishing());
    }
}
