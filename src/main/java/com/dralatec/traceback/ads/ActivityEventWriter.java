package com.dralatec.traceback.ads;

import android.app.Activity;

import com.dralatec.traceback.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An {@link com.dralatec.traceback.ads.ActivityListener} implementation that writes data related to
 * activities to the session tracker. Events written here are {@link #onActivityResumed(android.app.Activity)}
 * and {@link #onActivityPaused(android.app.Activity)}.
 */
final class ActivityEventWriter implements ActivityListener {
	private SessionTracker tracker;

	ActivityEventWriter(SessionTracker tracker) {
		this.tracker = tracker;
	}

	@Override
	public final void onActivityResumed(Activity activity) {
		tracker.sendEvent("foreground",
				buildActivityJson(activity));
	}
	
	@Override
	public final void onActivityPaused(Activity activity) {
		tracker.sendEvent("background", buildActivityJson(activity));
	}

	private static JSONObject buildActivityJson(Activity activity) {
		JSONObject data = new JSONObject();
		try {
			data.put("activity", activity.getClass().getName());
		} catch (JSONException e) {
			LogUtils.LogError("DRALATEC ActivityEventWriter", "Failed to add the activity");
		}

		return data;
	}
}
