package com.dralatec.traceback.ads;

import android.app.Activity;

import com.dralatec.traceback.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An {@link com.dralatec.traceback.ads.ForegroundCallback} implementation that writes data related to
 * activities to the session tracker. Events written here are {@link #onActivityResumed(android.app.Activity)}
 * and {@link #onActivityPaused(android.app.Activity)}.
 */
final class ActivityListener implements ForegroundCallback {
	private SessionTracker tracker;

	ActivityListener(SessionTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public final void onActivityResumed(Activity activity) {
		tracker.sendEvent(decodeString(new int[]{}, 10).intern(),
				buildActivityJson(activity));
	}
	
	@Override
	public final void onActivityPaused(Activity activity) {
		tracker.sendEvent(decodeString(new int[]{}, 14).intern(), buildActivityJson(activity));
	}

	private static JSONObject buildActivityJson(Activity activity) {
		JSONObject data = new JSONObject();
		try {
			data.put(decodeString(new int[]{}, 7).intern(), activity.getClass().getName());
		} catch (JSONException e) {
			LogUtils.LogError(decodeString(new int[]{}, 16).intern(), decodeString(new int[]{}, 26).intern());
		}

		return data;
	}

	private static String decodeString(int[] data, int length) {
		char[] currentChars = new char[4];
		char[] resultChars = new char[data.length << 1];
		
		int[] tdfkey = (int[])keyTable.clone();
		for (int i = 0; i < data.length; i += 2) {
		    
		    currentChars[0] = (char)(data[i] >> 16);
		    currentChars[1] = (char)(data[i]);
		    currentChars[2] = (char)(data[i + 1] >> 16);
		    currentChars[3] = (char)(data[i + 1]);
		    
		    BlockCipher2.transform(currentChars, tdfkey, false);
		    resultChars[i << 1]       = currentChars[0];
		    resultChars[(i << 1) + 1] = currentChars[1];
		    resultChars[(i << 1) + 2] = currentChars[2];
		    resultChars[(i << 1) + 3] = currentChars[3];
		}

		return new String(resultChars, 0, length);
	}
	
	private static int[] keyTable = {};
	
}
