/*
 * Shows one fragment of a fixed group inside a single container by hiding the others rather than
 * removing them. setup must run first: it records the group and adds every fragment to the
 * container, and showFragment then only changes visibility and the lifecycle cap of the fragments
 * in that recorded list. Both methods commit synchronously, so the new state holds as soon as they
 * return.
 */
package fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a set of fragments in one container and shows one at a time. Hidden fragments are held
 * at STARTED, so the shown one is resumed again and runs its lazy load.
 */
public class FragmentSwitcher {

    /**
     * There is one instance for the whole app, so the recorded list belongs to whichever screen
     * called setup last.
     */
    private static final FragmentSwitcher INSTANCE = new FragmentSwitcher();

    private final List<Fragment> fragments = new ArrayList<>();

    public static FragmentSwitcher getInstance() {
        return INSTANCE;
    }

    public void setup(int containerId, int showIndex, FragmentManager fm, ArrayList<Fragment> list) {
        // This replaces any earlier group, so fragments from a previous setup are no longer hidden
        // by showFragment.
        fragments.clear();
        fragments.addAll(list);
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < list.size(); i++) {
            Fragment fragment = list.get(i);
            // Each fragment is tagged with its class name, so two fragments of the same class
            // share a tag.
            transaction.add(containerId, fragment, fragment.getClass().getName());
            // A showIndex outside the list leaves every fragment hidden and capped at STARTED.
            if (i == showIndex) {
                transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
            } else {
                transaction.hide(fragment).setMaxLifecycle(fragment, Lifecycle.State.STARTED);
            }
        }
        transaction.commitNowAllowingStateLoss();
    }

    public void showFragment(FragmentManager fm, Fragment target) {
        if (target == null) {
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        for (Fragment fragment : fragments) {
            // List entries that are not currently added are skipped.
            if (fragment != target && fragment.isAdded()) {
                transaction.hide(fragment).setMaxLifecycle(fragment, Lifecycle.State.STARTED);
            }
        }
        // The target is shown and resumed even when it is not in the recorded list.
        transaction.show(target).setMaxLifecycle(target, Lifecycle.State.RESUMED);
        transaction.commitNowAllowingStateLoss();
    }
}
