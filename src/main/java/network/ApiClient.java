/*
 * Builds one Retrofit instance lazily on the first create call and reuses it for every service.
 * Each request passes through the security, header and logging interceptors, in that order of
 * addition. The custom call adapter wraps RxJava2's adapter, so a service method that returns an
 * Observable subscribes on the IO scheduler and delivers on the main thread.
 */
package network;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import app.config2.AppGlobals;
import app.http.HeaderInterceptor;
import app.http.LoggingInterceptor;
import app.http.SecurityInterceptor;
import com.syleno.client.R;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Creates the API services over one OkHttp client. Calls run on the IO scheduler and answer on
 * the main thread. The base URL is the string resource base_url.
 */
public final class ApiClient {

    private static Retrofit retrofit;

    public static <T> T create(Class<T> service) {
        return retrofit().create(service);
    }

    /**
     * The method is synchronized so that two threads asking at once build only one client. The
     * base URL is read from resources only once, so a later change is not seen.
     */
    private static synchronized Retrofit retrofit() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new SecurityInterceptor())
                    .addInterceptor(new HeaderInterceptor())
                    .addInterceptor(new LoggingInterceptor("http"))
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(AppGlobals.getApplication().getString(R.string.base_url))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(new MainThreadCallAdapterFactory())
                    .build();
        }
        return retrofit;
    }

    /**
     * RxJava2's adapter on the IO scheduler, with each Observable observed on the main thread.
     */
    private static final class MainThreadCallAdapterFactory extends CallAdapter.Factory {

        /**
         * createWithScheduler makes every adapted call subscribe on Schedulers.io(), so the
         * network work runs off the main thread.
         */
        private final RxJava2CallAdapterFactory rxFactory = RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io());

        @Override
        @SuppressWarnings("unchecked")
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            CallAdapter<Object, Object> delegate = (CallAdapter<Object, Object>) rxFactory.get(returnType, annotations, retrofit);
            // Returning null tells Retrofit that this factory cannot handle the return type, so
            // Retrofit tries the next factory.
            if (delegate == null) {
                return null;
            }
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    return delegate.responseType();
                }

                @Override
                public Object adapt(Call<Object> call) {
                    // observeOn only moves where results are delivered; the subscription itself
                    // stays on the IO scheduler.
                    return ((Observable<?>) delegate.adapt(call)).observeOn(AndroidSchedulers.mainThread());
                }
            };
        }
    }
}
