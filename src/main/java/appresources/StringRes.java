/*
 * Points names used by the security component's screens at the host app's string resource ids, so
 * those screens take their text from the app's resources.
 */
package appresources;

import com.syleno.client.R;

/**
 * The security SDK's strings.
 */
public final class StringRes {
    public static final int appName = R.string.app_name;
    public static final int noUpdate = R.string.sdk_no_update;
    public static final int upToDate = R.string.sdk_up_to_date;
    public static final int downloadFailed = R.string.download_failed;
}
