/*
 * Downloads an image by URL through Glide into a local file, then copies it into the device's
 * shared picture storage under a configured folder and reports the outcome with a toast. loadImage
 * starts the download, and its FileTarget callbacks either hand the file to saveFile or show a
 * failure message. saveFile writes through MediaStore on Android Q and later, and by a direct file
 * copy on older versions. The loading indicator from AppSettings is hidden before each success or
 * failure toast.
 */
package image.save;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import common.AppSettings;
import common.ImageSaveMessages;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;

import storage.FileSaver;
import storage.MediaScanner;

import target.FileTarget;

import toast.Toaster;

import com.bumptech.glide.request.transition.Transition;

public final class ImageSaver {

    /**
     * Shared instance; onResourceReady reaches saveFile through it.
     */
    public static final ImageSaver INSTANCE = new ImageSaver();

    /**
     * Starts an asynchronous, download-only Glide request bound to the activity's lifecycle;
     * requestCode is passed on to saveFile once the file is ready.
     */
    public void loadImage(final Activity activity, final int requestCode, String url) {
        com.bumptech.glide.Glide.with(activity)
                .downloadOnly()
                .load(url)
                .into(new FileTarget() {
                    // Set once the load has ended; a later clear (the activity destroyed) is no failure
                    private boolean ended;

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        super.onLoadCleared(placeholder);
                        // Hidden on every clear, whether or not the load had already ended.
                        AppSettings.STORE.get().hideLoading();

                        // A clear that arrives before any result counts as a failed save and shows
                        // SAVE_FAILED.
                        if (!ended) {
                            Toaster.INSTANCE.get().show(activity, activity.getString(ImageSaveMessages.SAVE_FAILED));
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        // Marked before the toast so that a clear arriving afterwards does not
                        // show a second, SAVE_FAILED message.
                        ended = true;
                        AppSettings.STORE.get().hideLoading();

                        // A failed download shows the LOAD_FAILED string, not SAVE_FAILED as
                        // onLoadCleared does.
                        Toaster.INSTANCE.get().show(activity, activity.getString(ImageSaveMessages.LOAD_FAILED));
                        super.onLoadFailed(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        super.onResourceReady(resource, transition);
                        // Set before saving so that a later clear shows no failure toast; saveFile
                        // reports its own outcome.
                        ended = true;
                        ImageSaver.INSTANCE.saveFile(activity, resource, requestCode);
                    }
                });
    }

    /**
     * Names the copy after the current time in milliseconds plus the source file's extension, so
     * two saves in the same millisecond get the same name. For example, a time of 1234567890123
     * and an extension of png from getExtension give 1234567890123.png.
     */
    public void saveFile(Activity activity, File resource, int requestCode) {
        AppSettings.Store store = AppSettings.STORE;
        String dir = store.get().getSaveDir();

        String fileName = "" + System.currentTimeMillis();
        ImageFileHelper publisher = ImageFileHelper.INSTANCE;
        String absolutePath = resource.getAbsolutePath();
        String type = publisher.getExtension(absolutePath);
        String fullName = fileName + "." + type;

        // On Android 10 (Q) and later the image is added to the shared Pictures collection through
        // MediaStore instead of being written to an external storage path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentResolver resolver = activity.getContentResolver();
            //设置ContentValues
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fullName);
            contentValues.put(MediaStore.Images.Media.DESCRIPTION, fullName);
            // The MIME type is built from the extension; png gives image/png.
            contentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/" + type);
            // The file goes under Pictures/<dir>/ in shared storage, so a dir of shots gives
            // Pictures/shots/.
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + dir + "/");
            //insertUri表示文件保存的uri路径
            Uri insertUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            OutputStream os = null;
            BufferedInputStream bis = null;
            try {
                // A missing or unreadable source raises FileNotFoundException, which is an
                // IOException, so it lands in the failure branch.
                bis = new BufferedInputStream(new FileInputStream(resource.getAbsolutePath()));

                // insert may return null, or no stream may open. The copy is then skipped and the
                // failure toast below is shown.
                if (insertUri != null) {
                    os = resolver.openOutputStream(insertUri);
                }
                if (os != null) {
                    // Copies in 4096-byte chunks. read returns -1 at the end of the source, and
                    // only len bytes of each chunk are written, so a short final read adds no
                    // extra bytes.
                    byte[] buffer = new byte[4096];
                    int len;
                    while ((len = bis.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                    }
                    os.flush();
                } else {
                    // Throwing here sends a missing output stream to the same catch block as a
                    // failed copy.
                    throw new IOException("No output stream for " + insertUri);
                }
                // Reached only after the whole copy and the flush have succeeded.
                AppSettings.STORE.get().hideLoading();

                // The success message names the relative folder Pictures/<dir>, not a full file
                // path.
                Toaster.INSTANCE.get().show(
                        activity,
                        activity.getString(ImageSaveMessages.SAVE_SUCCESS, Environment.DIRECTORY_PICTURES + "/" + dir)
                );

                if (insertUri != null) {
                    publisher.refreshMedia(insertUri, resolver);
                }
            } catch (IOException e) {
                e.printStackTrace();

                AppSettings.STORE.get().hideLoading();

                Toaster.INSTANCE.get().show(activity, activity.getString(ImageSaveMessages.SAVE_FAILED));

            } finally {
                // Each stream is closed in its own try, so a failure while closing the output
                // still lets the input close.
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (bis != null) {
                    try {
                        bis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            //旧版本直接复制到外部存储目录并通知媒体扫描
            String picPath = Environment.getExternalStorageDirectory().toString() +
                    "/" + dir + "/";
            FileSaver.Helper helper = FileSaver.INSTANCE;
            // The target is picPath plus the name, for example <external
            // root>/shots/1234567890123.png.
            helper.prepareFile(picPath + fullName);
            boolean ok = helper.copy(resource, picPath, fullName);
            // copy reports its result as a boolean rather than throwing, so both outcomes are
            // handled here.
            if (ok) {
                AppSettings.STORE.get().hideLoading();

                Toaster.INSTANCE.get().show(
                        activity,
                        activity.getString(ImageSaveMessages.SAVE_SUCCESS, picPath)
                );

                // Scans the new file at its full path so it shows up in the media store; the
                // listener does nothing when the scan completes.
                new MediaScanner(activity, picPath + fullName, new MediaScanner.ScanListener() {
                    @Override
                    public void onScanned() {
                    }
                });
            } else {
                AppSettings.STORE.get().hideLoading();

                Toaster.INSTANCE.get().show(activity, activity.getString(ImageSaveMessages.SAVE_FAILED));
            }
        }
    }
}
