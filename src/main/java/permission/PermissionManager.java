/*
 * Checks each requested permission against the context first, and calls onGranted at once when
 * none is missing. Otherwise it adds a RequestFragment with no view to the request's activity.
 * That fragment asks the system once it starts, then removes itself when the answer comes and
 * reports to the callback. The callback is therefore called either synchronously from request or
 * later from the fragment.
 */
package permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for runtime permissions through a headless fragment, so the screen needs no result
 * handling of its own. Permissions already held are not asked for again.
 */
public class PermissionManager {

    private static final String FRAGMENT_TAG = "permission_request";
    /**
     * The context is used only for the permission checks. The fragment is attached to
     * request.activity, which can be a different object.
     */
    private final Context context;

    private PermissionManager(Context context) {
        this.context = context;
    }

    public static PermissionManager with(Context context) {
        return new PermissionManager(context);
    }

    public void request(PermissionRequest request, PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : request.permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.callback = callback;
        FragmentManager fm = request.activity.getSupportFragmentManager();
        // commitNow attaches the fragment before request returns. Each call adds a new fragment
        // under the same tag, so two requests in flight are held by separate fragments.
        fm.beginTransaction().add(fragment, FRAGMENT_TAG).commitNowAllowingStateLoss();
    }

    /**
     * Holds one request and hands its result to the callback, then removes itself.
     */
    public static class RequestFragment extends Fragment {

        private static final int REQUEST_CODE = 0x7e1;
        String[] permissions;
        PermissionCallback callback;

        @Override
        public void onStart() {
            super.onStart();
            // Only the first onStart asks, because permissions is set to null after the request;
            // returning to the screen does not ask again.
            if (permissions != null && callback != null) {
                requestPermissions(permissions, REQUEST_CODE);
                permissions = null;
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            List<String> denied = new ArrayList<>();
            for (int i = 0; i < names.length; i++) {
                // A name with no matching result entry counts as denied.
                if (i >= results.length || results[i] != PackageManager.PERMISSION_GRANTED) {
                    denied.add(names[i]);
                }
            }
            PermissionCallback result = callback;
            // The callback is cleared before it runs, so a repeated result for this fragment is
            // ignored.
            callback = null;
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (denied.isEmpty()) {
                result.onGranted();
            } else {
                result.onDenied(denied);
            }
        }
    }
}
