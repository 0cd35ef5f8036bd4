package com.gamesdk.lib.core.util;

import org.json.JSONObject;

import app.core.SdkConfig;

public final class DeviceInfo {
    /**
     * Written only by setUserInfo.
     */
    private static JSONObject userInfo;

    /**
     * The id a game set on SdkConfig, in StringCodec's encoded form.
     */
    public static String getDeviceId() {
        // Returned still encoded; the common params carry the decoded id.
        return SdkConfig.getInstance().getDeviceId();
    }

    /**
     * Keeps the user info of the last token check.
     */
    public static void setUserInfo(JSONObject info) {
        userInfo = info;
    }
}
