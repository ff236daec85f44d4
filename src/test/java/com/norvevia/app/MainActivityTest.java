package com.norvevia.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.norvevia.app.model.login.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class MainActivityTest extends AppTest {

    @Test
    public void launcherWithoutUserOpensLogin() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        assertEquals(MainActivity.class.getName(), info.activityInfo.name);
        open(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launch);

        follow(LoginActivity.class);
    }
}
