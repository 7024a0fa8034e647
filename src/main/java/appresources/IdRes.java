package appresources;

import com.syleno.client.R;

/**
 * The security SDK's view ids.
 */
public final class IdRes {
    /**
     * Maps the SDK's view names onto the host app's ids.
     */
    public static final int progressBar = R.id.sdk_progress_bar;
    public static final int loadingBar = R.id.sdk_loading_bar;
}
