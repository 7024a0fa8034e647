/*
 * Writes a Bitmap as a JPEG at quality 95 into Pictures/Syleno and returns whether the write
 * succeeded. On Android 10 and later it inserts a MediaStore entry and writes through its Uri; on
 * older versions it writes a file directly into the public Pictures folder.
 */
package util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Saves a picture as a JPEG in the gallery (Pictures/Syleno); true when it was written.
 */
public final class BitmapUtils {

    public static boolean saveToGallery(Context context, Bitmap bitmap) {
        // Naming the file with the current millisecond time keeps two saves from colliding unless
        // they happen within the same millisecond.
        String name = "contract_" + System.currentTimeMillis() + ".jpg";
        // From Android 10 the shared Pictures folder is reached through MediaStore with a relative
        // path instead of a direct file path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = context.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Syleno/");
            // insert returns null if the entry cannot be created, and then nothing is written.
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return false;
            }
            try (OutputStream out = resolver.openOutputStream(uri)) {
                return out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            } catch (IOException e) {
                // Removes the entry inserted above so that a failed write leaves no empty item in
                // the gallery.
                resolver.delete(uri, null, null);
                return false;
            }
        }
        // Creates the folder if it is missing; if it cannot be created, the save fails before any
        // stream is opened.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Syleno");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(new File(dir, name))) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            return false;
        }
    }
}
