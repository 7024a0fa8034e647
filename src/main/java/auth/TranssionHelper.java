/*
 * Chains three asynchronous SDK calls: initialise, read the status, then read the device tag. Each
 * step starts only inside the previous step's success listener, and every path ends in a single
 * callback method. The singleton keeps no state; each request's data lives in its listeners.
 */
package auth;

import android.content.Context;

import com.gardevex.securitycomsdk.SecurityComManager;

/**
 * Activation of a phone sold through the TRANSSION channel: the device-lock SDK vouches for the
 * device, and its device tag is the token that completes the order.
 */
public class TranssionHelper {

    /**
     * onSuccess receives the device tag, onFailure the SDK's or this class's message, and onCancel
     * is used when initialisation reports the device as not supported.
     */
    public interface TranssionCallback {
        void onSuccess(String authToken);

        void onFailure(String message);

        void onCancel();
    }

    private static final TranssionHelper INSTANCE = new TranssionHelper();

    public static TranssionHelper getInstance() {
        return INSTANCE;
    }

    /**
     * With mustLock, a device whose lock component is not activated is refused.
     */
    public void verify(Context context, boolean mustLock, TranssionCallback callback) {
        SecurityComManager sdk = SecurityComManager.getInstance();
        sdk.initEasily(context, context.getPackageName(), "", new SecurityComManager.IInitListener() {
            @Override
            public void initSuccess() {
                sdk.getStatus(new SecurityComManager.IStatusListener() {
                    @Override
                    public void getStatusSuccess(int status) {
                        // The status is a bit set, and only the STATUS_ACTIVATED bit is tested.
                        // Without mustLock the status is read but never checked.
                        if (mustLock && (status & SecurityComManager.STATUS_ACTIVATED) == 0) {
                            callback.onFailure("device lock is not activated");
                            return;
                        }
                        sdk.getDeviceTag(new SecurityComManager.IDeviceTagListener() {
                            @Override
                            public void getDeviceTagSuccess(String deviceTag) {
                                callback.onSuccess(deviceTag);
                            }

                            @Override
                            public void getDeviceTagFail(SecurityComManager.Result result) {
                                callback.onFailure(result.getMsg());
                            }
                        });
                    }

                    @Override
                    public void getStatusFail(SecurityComManager.Result result) {
                        callback.onFailure(result.getMsg());
                    }
                });
            }

            @Override
            public void initFail(SecurityComManager.Result result) {
                // A not-supported result is reported as a cancel, so the caller can tell it apart
                // from a real error; every other init error becomes onFailure with the SDK
                // message.
                if (result.getCode() == SecurityComManager.ERROR_CODE_NOT_SUPPORT) {
                    callback.onCancel();
                } else {
                    callback.onFailure(result.getMsg());
                }
            }
        });
    }
}
