/*
 * What DialogManager needs from a queued dialog. The dismiss callback must run when the dialog
 * closes, or the queue stays blocked behind it.
 */
package dialogqueue;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

import popup.DismissCallback;

/**
 * A dialog that DialogManager can queue.
 */
public interface DialogHandler {

    void showIfAlive(Activity activity, FragmentManager fragmentManager);

    String getTag();

    void setDismissCallback(DismissCallback dismissCallback);
}
