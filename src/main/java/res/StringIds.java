/*
 * Exposes lib_common's network settings title string id as a constant.
 */
package res;

import com.syleno.lib_common.R;

/**
 * lib_common's string ids.
 */
public final class StringIds {
    public static final int networkSettingTitle = R.string.network_setting_title;
}
