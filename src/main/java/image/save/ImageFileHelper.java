package image.save;

import android.content.ContentResolver;
import android.graphics.BitmapFactory;
import android.net.Uri;

/**
 * The picture type of a downloaded file, and the media index refresh after saving.
 */
public final class ImageFileHelper {

    public static final ImageFileHelper INSTANCE = new ImageFileHelper();

    /**
     * The image type read from the file's content ("png", "jpeg", ...), since cache files carry no
     * extension of their own; "jpg" when it cannot be told.
     */
    public String getExtension(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        String mime = options.outMimeType;
        if (mime != null && mime.startsWith("image/")) {
            return mime.substring("image/".length());
        }
        return "jpg";
    }

    public void refreshMedia(Uri uri, ContentResolver resolver) {
        resolver.notifyChange(uri, null);
    }
}
