package app.sync;

import android.content.Context;

import com.gardevex.securitycomsdk.bean.LatestApkInfo;
import com.gardevex.securitycomsdk.bean.RequestInfo;
import com.syleno.client.R;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The update server of the security component. The request names the installed component and a
 * fresh AES key and IV; the server answers with the latest package's details encrypted under
 * them (AES/CBC, Base64), which parseLatestApkInfo reads back.
 */
public final class LatestApkApi {

    public static final String COMPONENT_PACKAGE = "com.gardevex.securitycom";

    /** Returns null when the request cannot be built. */
    public static RequestInfo buildRequestInfo(Context context, int envType, String appName, long currentVersionCode) {
        try {
            // A new key and IV for each request; each is the first 16 characters of a generated
            // key.
            String aesKey = AesUtils.generateKey().substring(0, 16);
            String aesIv = AesUtils.generateKey().substring(0, 16);
            JSONObject body = new JSONObject()
                    .put("packageName", COMPONENT_PACKAGE)
                    .put("hostApp", appName)
                    .put("versionCode", currentVersionCode)
                    .put("env", envType)
                    .put("aesKey", aesKey)
                    .put("aesIv", aesIv);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), body.toString());
            // The key and IV stay in the RequestInfo, because the answer can only be read with
            // this same pair.
            return new RequestInfo(context.getString(R.string.sdk_update_url), requestBody, aesKey, aesIv, "");
        } catch (Exception e) {
            AppLogger.error("buildRequestInfo failed: " + e);
            return null;
        }
    }

    /** Returns null when the answer cannot be read. */
    public static LatestApkInfo parseLatestApkInfo(String response, RequestInfo requestInfo) {
        try {
            // trim drops whitespace around the Base64 text. A null response or wrong key ends in
            // the catch and returns null.
            String plain = AesUtils.decrypt(requestInfo.getAesKey(), requestInfo.getAesIvKey(), response.trim());
            JSONObject json = new JSONObject(plain);
            // Missing fields become "" or 0 rather than failing.
            return new LatestApkInfo(json.optString("url"), json.optString("md5"),
                    json.optLong("size"), json.optLong("versionCode"));
        } catch (Exception e) {
            AppLogger.error("parseLatestApkInfo failed: " + e);
            return null;
        }
    }
}
