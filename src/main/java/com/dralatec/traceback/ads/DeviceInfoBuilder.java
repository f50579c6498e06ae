package com.dralatec.traceback.ads;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/** Adds the device's fields, and the app's package on request, to what the SDK sends. */
public class DeviceInfoBuilder {

    private final Context context;
    protected final SecureSettings secureSettings;

    public DeviceInfoBuilder(Context context, SecureSettings secureSettings) {
        this.context = context.getApplicationContext();
        this.secureSettings = secureSettings;
    }

    public JSONObject buildPayload(JSONObject payload, boolean addDeviceInfo, boolean addLastTouch, boolean addPackageInfo)
            throws JSONException {
        JSONObject result = payload != null ? payload : new JSONObject();
        if (addDeviceInfo) {
            DeviceInfo.putDeviceInfo(context, result);
        }
        if (addPackageInfo) {
            PackageInfoHelper.putPackageInfo(context, result);
        }
        return result;
    }
}
