package appresources;

import com.syleno.client.R;

/**
 * The security SDK's layouts.
 */
public final class LayoutRes {
    /**
     * Maps the SDK's layout onto the host app's resources.
     */
    public static final int downloadDialog = R.layout.sdk_download_dialog;
}
