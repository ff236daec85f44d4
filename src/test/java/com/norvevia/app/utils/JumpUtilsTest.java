/*
 * Checks where JumpUtils' recharge and consume-record jumps send the user for each pair of stored
 * flags, improve-info and identify. Each table row sets both flags, calls both jumps, and compares
 * the started screens. Only the verified pair "1"/"1" reaches the target screens.
 */
package com.norvevia.app.utils;

import android.app.Activity;

import com.norvevia.app.AppTest;

import org.junit.Test;

import android.content.Intent;

import static org.junit.Assert.assertEquals;

public class JumpUtilsTest extends AppTest {

    /**
     * Returns the started activity's simple name plus its personal_info extra when present, e.g.
     * "WaitCheckActivity personal_info_check".
     */
    private static String opened() {
        Intent intent = nextStarted();
        String name = intent.getComponent().getShortClassName();
        String info = intent.getStringExtra("personal_info");
        return name.substring(name.lastIndexOf('.') + 1) + (info == null ? "" : " " + info);
    }

    @Test
    public void rechargeAndConsumeOpenOnlyForAVerifiedProfile() {
        Activity caller = host();
        // Columns: improve-info flag, identify flag, expected result of the recharge jump,
        // expected result of the consume jump.
        String[][] cases = {
                {"0", "0", "CompleteInfoActivity", "CompleteInfoActivity"},
                {"1", "0", "WaitCheckActivity personal_info_check", "WaitCheckActivity personal_info_check"},
                {"1", "2", "WaitCheckActivity personal_info_refuse", "WaitCheckActivity personal_info_refuse"},
                {"0", "2", "WaitCheckActivity personal_info_refuse", "CompleteInfoActivity"},
                {"1", "1", "RechargeOnlineActivity", "ConsumeRecordActivity"}};
        for (String[] c : cases) {
            SPManager.getInstance().putIsImproveInfo(c[0]);
            SPManager.getInstance().putIdentify(c[1]);
            JumpUtils.jump2RechargeOnlineActivity(caller);
            // The message names the case, e.g. "recharge 0/2"; that row is the only one where the
            // two jumps differ, so they do not weigh the flags alike.
            assertEquals("recharge " + c[0] + "/" + c[1], c[2], opened());
            JumpUtils.jump2ConsumeRecordActivity(caller);
            assertEquals("consume " + c[0] + "/" + c[1], c[3], opened());
        }
    }
}
