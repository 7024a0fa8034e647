/*
 * Turns a JSON string into a business type, code and message. parseParameterInfo logs and returns
 * null when the input is null, empty or not valid JSON; otherwise a missing key falls back to 0, 0
 * or an empty string.
 */
package com.gardevex.securitycomsdk.bean;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.sync.AppLogger;

public class SdkParameterInfoBean {
    public int businessType;
    public int code;
    public String message;

    public SdkParameterInfoBean(int businessType, int code, String message) {
        this.businessType = businessType;
        this.code = code;
        this.message = message;
    }

    public int getBusinessType() {
        return businessType;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public static SdkParameterInfoBean parseParameterInfo(String parameterInfo) {
        if(TextUtils.isEmpty(parameterInfo)) {
            AppLogger.error("parameterInfo is empty");
            return null;
        }

        try {
            JSONObject object = new JSONObject(parameterInfo);
            // optInt also converts numeric strings, so "code":"7" gives 7, while a non-numeric
            // value gives the default 0.
            int businessType = object.optInt("businessType", 0);
            int code = object.optInt("code", 0);
            String message = object.optString("message", "");
            return new SdkParameterInfoBean(businessType, code, message);
        } catch (JSONException e ) {
            // A parse failure is logged and falls through to the null return instead of throwing
            // to the caller.
            AppLogger.error("parseParameterInfo error: " + e.getMessage());
        }

        return null;
    }


}
