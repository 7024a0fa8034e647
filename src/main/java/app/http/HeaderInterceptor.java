package app.http;

import android.text.TextUtils;

import com.blankj.utilcode.util.h_2;

import java.io.IOException;

import app.local.LanguageManager;
import app.user.UserManager;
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
            // uid and token are only attached when non-empty, so requests made before login go out
            // without them.
            builder.a("uid", uid);
        }

        String token = UserManager.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            builder.a("token", token);
        }

        // The package and version headers are sent on every request, whether or not the user is
        // logged in.
        builder.a("packageName", h_2.a());
        builder.a("X-App-VerCode", h_2.f() + "");
        builder.a("X-App-VerName", h_2.h());
        //多语言
        builder.a("Accept-Language", LanguageManager.getLanguage());
        builder.a("appSign", UserManager.getInstance().getAppSign());
        // Asking for "close" stops each connection from being reused after its response.
        builder.a("Connection", "close");
        return chain.proceed(builder.build());
    }
}
