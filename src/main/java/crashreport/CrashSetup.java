package crashreport;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.AppUtils;

/**
 * What every crash record says about the app and the device.
 */
public final class CrashSetup {

    /**
     * Empty until init runs, so records written earlier carry no app or device line.
     */
    public static String header = "";

    public static void init(Context context) {
        header = "app=" + context.getPackageName() + " version=" + AppUtils.getAppVersionName()
                + " model=" + Build.MODEL + " sdk=" + Build.VERSION.SDK_INT;
    }
}
