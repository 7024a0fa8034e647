/*
 * Keeps one count per module id for the whole process, held by a single shared instance.
 */
package common;

import android.util.SparseIntArray;

/**
 * How many initialisations of each module are running.
 */
public final class ModuleStats {

    private static final ModuleStats INSTANCE = new ModuleStats();
    private final SparseIntArray counts = new SparseIntArray();

    public static ModuleStats getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces the stored count for the module rather than adding to it. The method is
     * synchronized because SparseIntArray is not thread-safe.
     */
    public synchronized void updateModuleCount(int moduleId, int count) {
        counts.put(moduleId, count);
    }
}
