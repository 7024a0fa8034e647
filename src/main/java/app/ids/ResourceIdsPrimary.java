/*
 * Holds a single integer resource id as a compile-time constant.
 */
package app.ids;

public final class ResourceIdsPrimary {
    public static final int resId = 2130968910;
}
