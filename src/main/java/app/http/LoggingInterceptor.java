/*
 * Logs each request and response and rebuilds the request before sending it. intercept logs the
 * original request, sends a rebuilt copy (a GET without a body, or a POST whose body buildBodyInfo
 * may rewrite), times the rest of the chain, then passes the response through logResponse.
 * logResponse may hand back a new response carrying a re-created body.
 */
package app.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.mars.xlog.Log;

import java.io.IOException;
import java.util.HashMap;

import app.contact.ObjectHolder;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.json.JSONObject;

import util.AppLog;
import util.PreferenceStore;

public class LoggingInterceptor implements Interceptor {
    public final String tag;
    public final Gson gson;
    /**
     * Computed once at class load, so every instance built with an empty tag shares the same tag.
     */
    public static final String DEFAULT_TAG = "http_" + System.currentTimeMillis();

    /**
     * Creates the interceptor; an empty tag falls back to DEFAULT_TAG.
     *
     * @param tag the logger tag.
     */
    public LoggingInterceptor(String tag) {
        this.tag = TextUtils.isEmpty(tag) ? DEFAULT_TAG : tag;
        this.gson = new Gson();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        logRequest(request);
        long startTime = System.currentTimeMillis();
        // The rebuilt request is what reaches the server, not the one just logged.
        Response response = chain.proceed(rebuildRequest(request));
        // The elapsed milliseconds cover the rest of the chain, including the network round trip.
        AppLog.debug(tag, request.url() + " ResponseTime : " + (System.currentTimeMillis() - startTime));
        return logResponse(response);
    }

    /**
     * important! read requestBody to string;
     */
    public final String readRequestBody(Request request) {
        try {
            // Writes the body into an in-memory buffer and decodes it as UTF-8; on an IOException
            // the fixed message is returned in place of the body.
            Request copy = request.newBuilder().build();
            Buffer buffer = new Buffer();
            copy.body().writeTo(buffer);
            return buffer.readUtf8();
        } catch (IOException e) {
            return "something error when show requestBody.";
        }
    }

    /**
     * Returns a map with "body_string", the text to log, and "format_data", the RequestBody to
     * send; rebuildRequest reads both keys.
     */
    public final HashMap<String, Object> buildBodyInfo(Request request) {
        HashMap<String, Object> bodyInfo = new HashMap<>();
        String bodyString = "";

        try {
            bodyString = readRequestBody(request);

            RequestBody body = request.body();
            if (body != null) {
                MediaType mediaType = body.contentType();
                if (mediaType != null) {
                    String formatBodyString = "";
                    if (isPrintableType(mediaType)) {
                        // bodies without a "data" field are wrapped before sending
                        boolean isForm = true;
                        // Throws for printable bodies that are not a JSON object, such as XML or
                        // plain text; the catch below then falls back to the unchanged body.
                        JSONObject obj = new JSONObject(bodyString);
                        if (obj.has("data")) {
                            isForm = false;
                            AppLog.debug(tag, "分页功能 请求体：" + bodyString);
                        }
                        if (isForm) {
                            // A JSON object without "data" is parsed to a generic Object, wrapped
                            // in ObjectHolder and serialized again, so the server receives the
                            // wrapped form.
                            ObjectHolder holder = new ObjectHolder(gson.fromJson(bodyString, Object.class));
                            formatBodyString = new Gson().toJson(holder);
                        } else {
                            formatBodyString = bodyString;
                        }
                        bodyInfo.put("body_string", formatBodyString);
                        // The replacement body keeps the original media type, but its content is
                        // the formatted string.
                        bodyInfo.put("format_data", RequestBody.create(mediaType, formatBodyString));
                    } else {
                        bodyInfo.put("format_data", body);
                    }
                    return bodyInfo;
                }

                // Reached only when the body has no content type; that body is passed on
                // unchanged.
                AppLog.debug(tag, "formatBody requestBody's content :  maybe [file part] , too large too print , ignored!");
            }
        } catch (Exception e) {
            AppLog.error(tag, "formatBody exception:" + e.getMessage());
        }

        // Fallback for a missing body, a missing content type or any exception: the body is sent
        // as it arrived.
        bodyInfo.put("body_string", bodyString);
        bodyInfo.put("format_data", request.body());
        return bodyInfo;
    }

    /**
     * Printable means top-level type "text" or subtype json, xml, html or webviewhtml; for
     * example, application/json is printable, while image/png and multipart/form-data are not.
     */
    public final boolean isPrintableType(MediaType mediaType) {
        if (mediaType.type().equals("text")) {
            return true;
        } else if (mediaType.subtype().equals("json") || mediaType.subtype().equals("xml") || mediaType.subtype().equals("html") || mediaType.subtype().equals("webviewhtml")) {
            return true;
        } else {
            return false;
        }
    }

    public final void logRequest(Request request) {
        try {
            String url = request.url().toString();
            Headers headers = request.headers();
            if (headers.size() > 0) {
                AppLog.debug(tag, "headers:\n" + headers + "request\u3000url : " + url);
            }

            RequestBody body = request.body();
            if (body != null) {
                MediaType mediaType = body.contentType();
                if (mediaType != null) {
                    if (isPrintableType(mediaType)) {
                        String requestBodyString = readRequestBody(request);
                        AppLog.debug(tag, "requestBody's content : " + requestBodyString);
                    } else {
                        AppLog.debug(tag, "requestBody's content :  maybe [file part] , too large too print , ignored!");
                    }
                }
            }
        } catch (Exception e) {
            AppLog.debug(tag, "logForRequest" + e.getMessage());
        }

    }

    public final Response logResponse(Response response) {
        try {
            // Response fields such as URL, code and headers are read from a copy built from the
            // same response.
            Response clone = response.newBuilder().build();
            AppLog.debug(tag, "Response Url: " + clone.request().url() + " code: " + clone.code() + " message: " + clone.message() + " headers : " + clone.headers());

            ResponseBody body = clone.body();
            // On a 401 that has X-Afmobi-Timestamp, the server-minus-device offset in seconds is
            // stored and the response returns without body logging. For example, a header of 1000
            // with a device clock of 995000 ms gives an offset of 5. A non-numeric header makes
            // parseLong throw, and the catch returns the response.
            if (clone.code() == 401) {
                String timeStamp = response.headers().get("X-Afmobi-Timestamp");
                if (!TextUtils.isEmpty(timeStamp)) {
                    PreferenceStore.setTimeOffset(Long.parseLong(timeStamp) - System.currentTimeMillis() / 1000);
                    AppLog.debug(tag, "--401--" + timeStamp);
                    return response;
                }
            }

            if (body != null) {
                MediaType mediaType = body.contentType();
                if (mediaType != null) {
                    if (isPrintableType(mediaType)) {
                        // string() consumes the body stream, so a new response is built from the
                        // captured text; returning the original would leave the caller an
                        // already-read body.
                        String resp = body.string();
                        logLongMessage(tag, "responseBody's contentType : " + resp + " url:" + clone.request().url());
                        return response.newBuilder().body(ResponseBody.create(mediaType, resp)).build();
                    } else {
                        AppLog.debug(tag, "responseBody's content :  maybe [file part] , too large too print , ignored!");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.error(tag, "logForResponse====" + e.getMessage());
        }

        return response;
    }


    public final void logLongMessage(String tag, String message) {
        // Each chunk is 2001 characters minus the tag length. With tag "http" a chunk is 1997
        // characters, so a 5000-character message goes out as two Log.i chunks, then the last 1006
        // characters through AppLog.debug.
        int max = 2000 + 1;
        max = max - tag.length();
        while (message.length() > max) {
            Log.i(tag, message.substring(0, max));
            message = message.substring(max);
        }
        AppLog.debug(tag, message);
    }

    public final Request rebuildRequest(Request request) {
        Request clone;
        // A GET is rebuilt with the same URL and no body.
        if ("GET".equals(request.method())) {
            clone = request.newBuilder()
                    .url(request.url())
                    .get()
                    .build();

        } else {
            // important! rebuild requestBody;
            HashMap<String, Object> bodyInfo = buildBodyInfo(request);
            // Falls back to an empty string if the map value is not a String.
            String bodyString = "";
            try {
                bodyString = (String) bodyInfo.get("body_string");
            } catch (Exception ee) {
                AppLog.error(DEFAULT_TAG, ee.getMessage());
            }
            AppLog.debug(tag, "bodyString: " + bodyString);


            RequestBody reBuildedBody = null;
            try {
                reBuildedBody = (RequestBody) bodyInfo.get("format_data");
            } catch (Exception ee) {
                AppLog.error(DEFAULT_TAG, ee.getMessage());
            }

            // Every request that is not a GET is sent as POST with the body from buildBodyInfo,
            // whatever its original method.
            clone = request.newBuilder()
                    .url(request.url())
                    .post(reBuildedBody)
                    .build();

        }

        return clone;
    }
}
