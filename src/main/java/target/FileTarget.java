package target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

/**
 * Glide target of a downloaded file; subclasses handle the outcomes they need.
 */
public abstract class FileTarget extends CustomTarget<File> {

    /**
     * Empty defaults, so subclasses override only what they need. Other outcomes keep
     * CustomTarget's behavior.
     */
    @Override
    public void onResourceReady(File resource, Transition<? super File> transition) {
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
