/*
 * showNext shows the first allowed config in the priority-ordered queue, and the dismiss callback
 * set on that config shows the next one.
 */
package dialogqueue;

import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Shows queued dialogs one at a time. A dialog waits until its tag is allowed, and a skipped tag
 * leaves the queue; when the showing dialog closes, the next allowed one shows.
 */
public class DialogManager {

    /**
     * A single queue and a single showing dialog for the whole process.
     */
    private static final DialogManager INSTANCE = new DialogManager();

    private final List<DialogConfig> queue = new ArrayList<>();
    private final Set<String> allowedTags = new HashSet<>();
    /**
     * While this is non-null, showNext does nothing.
     */
    private DialogConfig showing;

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    public void addDialog(DialogConfig config) {
        int index = 0;
        // The new config goes after every config of equal or higher priority. Example: with
        // priorities 5, 3, 3, adding another 3 puts it at index 3, after the other 3s.
        while (index < queue.size() && queue.get(index).priority >= config.priority) {
            index++;
        }
        queue.add(index, config);
    }

    public void skipDialog(String tag) {
        // Also removes the tag from the allowed set, so a config with that tag queued later will
        // not show.
        allowedTags.remove(tag);
        // The loop runs backwards so that each removal does not shift the indices it has yet to
        // visit.
        for (int i = queue.size() - 1; i >= 0; i--) {
            if (queue.get(i).tag.equals(tag)) {
                queue.remove(i);
            }
        }
    }

    public void allowDialog(String tag) {
        // Only marks the tag as allowed; the caller must then call showNext for a waiting dialog
        // to appear.
        allowedTags.add(tag);
    }

    public void showNext(Activity activity, FragmentManager fragmentManager) {
        if (showing != null) {
            return;
        }
        // The queue is ordered by priority, so the first allowed config found is the
        // highest-priority allowed one.
        for (DialogConfig config : queue) {
            if (allowedTags.contains(config.tag)) {
                // Removing during the for-each is allowed only because the method returns right
                // after. If the loop went on, it would throw ConcurrentModificationException.
                queue.remove(config);
                showing = config;
                if (config.handler instanceof Dialog) {
                    ((Dialog) config.handler).setCancelable(config.cancelable);
                }
                // The callback is set before the dialog is shown, so a dialog that closes right
                // away still moves the queue on.
                config.handler.setDismissCallback(() -> {
                    showing = null;
                    // The next dialog uses the activity and fragment manager captured when this
                    // one was shown.
                    showNext(activity, fragmentManager);
                });
                config.handler.showIfAlive(activity, fragmentManager);
                return;
            }
        }
    }

    public void release() {
        queue.clear();
        allowedTags.clear();
        // The showing dialog is forgotten but not dismissed.
        showing = null;
    }
}
