/*
 * Tests how NetworkSubscriber turns failures into ApiException codes, toasts and screen changes.
 * Recorder keeps the last exception passed to onFail and then runs the base handling. The first
 * test makes a real API call while logged out. The second feeds errors straight into onError.
 */
package com.norvevia.app.net;

import android.app.Activity;

import com.norvevia.app.AppTest;
import com.norvevia.app.MyApplication;
import com.norvevia.app.R;
import com.norvevia.app.model.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.SocketException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class NetworkSubscriberTest extends AppTest {

    /**
     * Records the failure and leaves onSuccess empty; the base class still shows toasts and starts
     * login.
     */
    private static class Recorder extends NetworkSubscriber<Object> {
        ApiException failed;

        Recorder(Activity activity) {
            super(activity);
        }

        @Override
        public void onSuccess(Object o) {
        }

        @Override
        public void onFail(ApiException e) {
            failed = e;
            super.onFail(e);
        }
    }

    @Test
    public void serverErrorReachesOnFailAndNotLoggedInOpensLogin() {
        Recorder recorder = new Recorder(host());
        ApiWrapper.getInstance().getMineData().subscribe(recorder);
        until("the answer", () -> recorder.failed != null);
        assertEquals("-2008", recorder.failed.getCode());
        assertEquals("请先登录", recorder.failed.getMessage());
        assertEquals("请先登录", toast());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void errorsBecomeCodesAndOnlyAnExpiredSessionLogsOut() {
        logIn("1", "1");
        Activity activity = host();
        Recorder recorder = new Recorder(activity);
        // An HTTP 500 becomes code "500", and the toast is the http_error string formatted with
        // that status.
        recorder.onError(new HttpException(Response.error(500, ResponseBody.create(null, ""))));
        assertEquals("500", recorder.failed.getCode());
        assertEquals(activity.getString(R.string.http_error, 500), toast());
        // OkHttp's timeout carries the socket's exception as its cause
        recorder.onError(new SocketTimeoutException("timeout").initCause(new SocketException("Socket closed")));
        // The timeout maps to "-1002" even though its cause is a SocketException, so the outer
        // exception type decides the code.
        assertEquals("-1002", recorder.failed.getCode());

        // Cleared so that the null toast below proves "-2036" shows none, rather than reading the
        // earlier one.
        ShadowToast.reset();
        recorder.onError(new ApiException("-2036", "not registered"));
        assertNull(toast());
        assertNull(nextStarted());
        recorder.onError(new ApiException("-1", "refused"));
        assertEquals("refused", toast());

        // Only "-2018" of these codes opens login and clears the stored token to "".
        recorder.onError(new ApiException("-2018", "expired"));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("", MyApplication.getToken());
    }
}
