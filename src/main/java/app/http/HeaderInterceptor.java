/*
 * Adds identity, app and language headers to each outgoing OkHttp request. A builder is made from
 * the chain's request, and uid and token are added only when UserManager returns non-empty values.
 * Package, version, language, appSign and Connection headers are always added, and the chain
 * proceeds with the rebuilt request.
 */
package app.http;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;

import java.io.IOException;

import language.LanguageManager;
import manager.UserManager;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 拦截器：设置请求头
 */
public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        String uid = UserManager.getInstance().getUid();
        if (!TextUtils.isEmpty(uid)) {
            // addHeader appends rather than replaces, so a uid already on the request would be
            // sent twice.
            builder.addHeader("uid", uid);
        }

        String token = UserManager.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            builder.addHeader("token", token);
        }

        builder.addHeader("packageName", AppUtils.getAppPackageName());
        builder.addHeader("X-App-VerCode", AppUtils.getAppVersionCode() + "");
        builder.addHeader("X-App-VerName", AppUtils.getAppVersionName());
        //多语言
        builder.addHeader("Accept-Language", LanguageManager.getLanguage());
        builder.addHeader("appSign", UserManager.getInstance().getAppSign());
        // Connection: close asks the server to drop the connection after each response instead of
        // keeping it alive.
        builder.addHeader("Connection", "close");
        return chain.proceed(builder.build());
    }
}
