/*
 * String resource ids for the three outcomes of saving a picture: the save failed, the image could
 * not be loaded, or it was saved.
 */
package common;

import com.syleno.client.R;

/**
 * Messages of saving a picture.
 */
public final class ImageSaveMessages {
    public static final int SAVE_FAILED = R.string.save_image_failed;
    public static final int LOAD_FAILED = R.string.load_image_failed;
    public static final int SAVE_SUCCESS = R.string.save_image_success;
}
