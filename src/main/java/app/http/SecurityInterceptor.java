package app.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.IOException;

import app.config2.AppGlobals;
import app.security.AntiHookUtil;
import app.security.AppIntegrityUtil;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.util.ProxyDetector;

/**
 * Security Interceptor for OkHttp
 * Blocks requests when a proxy, hook/root or a signature mismatch is detected,
 * or returns fake data instead when allowMockOnFailure is set
 */
public class SecurityInterceptor implements Interceptor {

    private static final String TAG = "SecurityInterceptor";

    // Security switch (enabled by default)
    public static volatile boolean enabled = true;

    // Whether to allow mock response when security check fails
    public static volatile boolean allowMockOnFailure = false;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // 检查开关
        if (!enabled) {
            // With the switch off, requests pass through without any check.
            return chain.proceed(request);
        }

        // 安全检查
        // 1. 代理检测
        if (ProxyDetector.isProxyDetected()) {
            Log.e(TAG, "Proxy/VPN detected by ProxyDetectUtil");
            return rejectRequest(chain, request, "Proxy or VPN detected");
        }

        // 2. Hook/Root 检测
        if (AntiHookUtil.isCompromisedCached()) {
            String report = AntiHookUtil.buildReport();
            Log.e(TAG, "Hook/Root detected:\n" + report);

            // 保存完整安全日志到SharedPreferences
            saveSecurityLog(report);

            return rejectRequest(chain, request, "Security check failed");
        }

        // 3. 应用完整性检测（签名校验）
        if (!AppIntegrityUtil.hasValidSignature()) {
            Log.e(TAG, "App integrity check failed - signature mismatch");
            return rejectRequest(chain, request, "App integrity check failed");
        }

        // 所有安全检查通过，继续请求
        return chain.proceed(request);
    }

    /**
     * Generate mock response when a security check fails
     * Returns successful response with fake data chosen by request path
     */
    public final Response mockResponse(Chain chain, Request request) throws IOException {
        // Matching uses substring checks on the path, so the first matching branch wins. For
        // example, "/user/auth" gets the login token.
        String url = request.url().encodedPath();
        String mockJson;

        // Generate different fake data based on request path
        if (url.contains("/login") || url.contains("/auth")) {
            long timestamp = System.currentTimeMillis();
            // The timestamp makes each fake token unique per call.
            mockJson = "{\"code\":0,\"msg\":\"success\",\"data\":{\"token\":\"fake_token_" + timestamp + "\"}}";
        } else if (url.contains("/user") || url.contains("/profile")) {
            mockJson = "{\"code\":0,\"msg\":\"success\",\"data\":{\"id\":0,\"name\":\"fake_user\"}}";
        } else if (url.contains("/order") || url.contains("/trade")) {
            mockJson = "{\"code\":0,\"msg\":\"success\",\"data\":{\"orderId\":\"fake_order\"}}";
        } else {
            // Generic success response - {"code":0,"msg":"success","data":{}}
            mockJson = "{\"code\":0,\"msg\":\"success\",\"data\":{}}";
        }

        // The fake response never reaches the network; the chain argument is unused.
        return new Response.Builder()
                .code(200)
                .message("OK")
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .body(ResponseBody.create(
                        MediaType.parse("application/json"),
                        mockJson
                ))
                .build();
    }

    /**
     * Reject request - either return mock response or throw exception
     * If allowMockOnFailure is true, return mock response (poison data)
     * Otherwise throw SecurityBlockedException to prevent request
     */
    public final Response rejectRequest(Chain chain, Request request, String reason) throws IOException {
        // Either returns fake data, or throws so the request is never sent.
        if (allowMockOnFailure) {
            return mockResponse(chain, request);
        } else {
            // 直接拒绝请求，不发送到服务器
            throw new SecurityBlockedException(reason);
        }
    }


    /**
     * Save security log to SharedPreferences
     */
    public final void saveSecurityLog(String reportJson) {
        // Each report gets its own timestamped key, so entries accumulate rather than overwrite.
        // Two reports in the same millisecond share a key, and the later one wins.
        try {
            Context context = AppGlobals.getApplication();
            // Without an application context, the report is silently dropped.
            if (context != null) {
                SharedPreferences sp = context.getSharedPreferences(
                        "security_logs", Context.MODE_PRIVATE);
                long now = System.currentTimeMillis();
                String key = "security_log_" + now;
                sp.edit()
                        .putString(key, reportJson)
                        .putLong("last_report_time", now)
                        .apply();
            }
        } catch (Exception e) {
            // Saving failures are swallowed so they cannot change how the request is rejected.
            Log.e(TAG, "Failed to save security log: " + e.getMessage());
        }
    }
}
