/*
 * Collects permission names in a Builder and ties them to the target activity. Duplicate names are
 * kept. The Builder can be reused: activity copies the list, so names added later do not change a
 * request already built.
 */
package permission;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runtime permissions to ask for on behalf of one screen. The builder's activity(..) call ends it.
 */
public class PermissionRequest {

    public final FragmentActivity activity;
    public final List<String> permissions;

    private PermissionRequest(FragmentActivity activity, List<String> permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    public static class Builder {

        private final List<String> permissions = new ArrayList<>();

        public Builder permission(String permission) {
            permissions.add(permission);
            return this;
        }

        public Builder permissions(String[] permissions) {
            this.permissions.addAll(Arrays.asList(permissions));
            return this;
        }

        public PermissionRequest activity(FragmentActivity activity) {
            // This copy keeps requests apart when one Builder builds several of them; the list
            // stored in the request is still a mutable ArrayList.
            return new PermissionRequest(activity, new ArrayList<>(permissions));
        }
    }
}
