/*
 * Holds one integer resource id as a compile-time constant, like ResourceIdsPrimary.
 */
package app.ids;

public final class ResourceIdsSecondary {
    public static final int resId = 2131165278;
}
