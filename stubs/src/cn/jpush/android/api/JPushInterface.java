// Stands in for the JPush SDK, which can't be had: init gives the app one registration id, kept
// in its preferences; no pushes are ever delivered.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class JPushInterface {

	private static boolean debugMode;

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void init(Context context) {
		SharedPreferences preferences = preferences(context);
		if (!preferences.contains("registration_id")) {
			// In this stub the id is a random UUID made on the device at the first init; the JPush
			// SDK gets its registration id by registering with JPush's servers.
			preferences.edit().putString("registration_id", UUID.randomUUID().toString().replace("-", "")).commit();
		}
		if (debugMode) {
			Log.d("JPush", "registration id " + getRegistrationID(context));
		}
	}

	/** "" until init has run, as before registration. */
	public static String getRegistrationID(Context context) {
		return preferences(context).getString("registration_id", "");
	}

	private static SharedPreferences preferences(Context context) {
		return context.getApplicationContext().getSharedPreferences("jpush", Context.MODE_PRIVATE);
	}
}
