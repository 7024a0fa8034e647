/*
 * Exposes lib_common's generated layout resource ids as constants, so code in this module can
 * refer to them through one class.
 */
package res;

import com.syleno.lib_common.R;

/**
 * lib_common's layout ids.
 */
public final class LayoutIds {
    /**
     * Each value is copied from lib_common's R when this class initializes.
     */
    public static final int activityBaseWeb = R.layout.activity_base_web;
    public static final int activityNetworkSetting = R.layout.activity_network_setting;
    public static final int layoutMaterialEditText = R.layout.layout_material_edit_text;
    public static final int itemNormal = R.layout.item_normal;
    public static final int dialogLoading = R.layout.dialog_loading;
    public static final int layoutLoadLoading = R.layout.layout_load_loading;
    public static final int dialogOfficialUpdate = R.layout.dialog_official_update;
    public static final int dialogGoogleUpdate = R.layout.dialog_google_update;
}
