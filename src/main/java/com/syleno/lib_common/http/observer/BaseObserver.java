package com.syleno.lib_common.http.observer;

import android.content.Context;

import base.BaseMvpActivity;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import response.BaseResponse;

/**
 * Unwraps the backend's envelope: code "0" reaches onSuccess, any other code, a failed request or
 * an unreadable answer reaches onFail. With showLoading the host screen shows its loading dialog
 * while the call runs.
 */
public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {

    /** Code handed to onFail when no answer came from the backend. */
    public static final String CODE_NETWORK = "-1";

    public final Context context;
    public final boolean showLoading;

    public BaseObserver(Context context) {
        this(context, true);
    }

    public BaseObserver(Context context, boolean showLoading) {
        this.context = context;
        this.showLoading = showLoading;
    }

    public abstract void onSuccess(T data);

    public abstract void onFail(String code, String msg);

    /**
     * The whole answer, paging included; by default only its data goes on.
     */
    public void onSuccess(BaseResponse<T> response) {
        onSuccess(response.getData());
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Only a BaseMvpActivity host gets the dialog. Any other context, such as an application
        // context, runs without one.
        if (showLoading && context instanceof BaseMvpActivity) {
            ((BaseMvpActivity<?, ?>) context).showLoading();
        }
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        // Loading ends before either callback runs. After a normal answer onComplete dismisses a
        // second time.
        dismissLoading();
        if (response == null) {
            // A null answer is reported like a network failure, with code -1.
            onFail(CODE_NETWORK, "empty response");
        } else if (response.isSuccess()) {
            onSuccess(response);
        } else {
            onFail(response.getCode(), response.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        dismissLoading();
        // Falls back to toString when the exception has no message, so msg is never null on this
        // path.
        onFail(CODE_NETWORK, e.getMessage() == null ? e.toString() : e.getMessage());
    }

    @Override
    public void onComplete() {
        dismissLoading();
    }

    private void dismissLoading() {
        if (showLoading && context instanceof BaseMvpActivity) {
            ((BaseMvpActivity<?, ?>) context).dismissLoading();
        }
    }
}
