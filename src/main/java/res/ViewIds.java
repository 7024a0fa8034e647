/*
 * Exposes lib_common's generated view ids as constants, taken from that library's R, so callers
 * look up views with findViewById without importing lib_common's R.
 */
package res;

import com.syleno.lib_common.R;

/**
 * lib_common's view ids.
 */
public final class ViewIds {
    /**
     * Ids are only unique within one layout, so the view that owns the lookup decides which layout
     * a given id resolves against.
     */
    public static final int progressBar = R.id.progressBar;
    public static final int topView = R.id.topView;
    public static final int tvAgree = R.id.tvAgree;
    public static final int tvPolicyTips = R.id.tvPolicyTips;
    public static final int webView = R.id.webView;
    public static final int networkTopView = R.id.networkTopView;
    public static final int etContent = R.id.etContent;
    public static final int tvRightContent = R.id.tvRightContent;
    public static final int tvName = R.id.tvName;
    public static final int givPhoto = R.id.givPhoto;
    public static final int linearProgressBar = R.id.linearProgressBar;
    public static final int llContent = R.id.llContent;
    public static final int llUpdate = R.id.llUpdate;
    public static final int tvCancel = R.id.tvCancel;
    public static final int tvUpdate = R.id.tvUpdate;
    public static final int tvUpdateContent = R.id.tvUpdateContent;
    public static final int tvUpdatingInstall = R.id.tvUpdatingInstall;
    public static final int tvVersionName = R.id.tvVersionName;
}
