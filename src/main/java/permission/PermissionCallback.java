package permission;

import java.util.List;

/**
 * The outcome of a permission request: all granted, or the ones refused.
 */
public interface PermissionCallback {

    void onGranted();

    /**
     * Lists only the refused permissions. PermissionManager never calls it with an empty list.
     */
    void onDenied(List<String> deniedPermissions);
}
