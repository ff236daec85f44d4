/*
 * Opens the screen named by a tapped push notification. It reads type and key from the jpushUrl
 * object in the notification's JSON extra and passes them to JumpUtils.jump2JPush.
 */
package com.norvevia.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import com.norvevia.app.utils.JumpUtils;

import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {

	private static final String TAG = "JIGUANG-Example";

	@Override
	public void onReceive(Context context, Intent intent) {
		// A receiver's context is no Activity: the screens it opens start in a new task.
		context = new ContextWrapper(context) {
			@Override
			public void startActivity(Intent intent) {
				super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}
		};
		try {
			Bundle bundle = intent.getExtras();
			if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
				String json = bundle != null ? bundle.getString("cn.jpush.android.EXTRA") : null;
				// Malformed JSON, or a jpushUrl that is absent or not an object, throws a
				// JSONException that is caught below.
				JSONObject jsonObject = new JSONObject(json);
				JSONObject jpushUrl = jsonObject.getJSONObject("jpushUrl");
				String type = jpushUrl.optString("type");
				String key = jpushUrl.optString("key");
				JumpUtils.jump2JPush(context, type, key);
			}
		} catch (Exception e) {
			// Any failure opens the main screen, or login when MyApplication holds no token.
			JumpUtils.jump2MainActivity(context);
		}
	}
}
