package storage;

import android.app.Activity;
import android.media.MediaScannerConnection;

/**
 * Makes a new file visible to the gallery, then tells the listener.
 */
public final class MediaScanner {

    public interface ScanListener {
        void onScanned();
    }

    public MediaScanner(Activity activity, String path, ScanListener listener) {
        // A null MIME type lets the scanner infer it from the file. The listener runs on the
        // scanner's callback thread, which may not be the UI thread.
        MediaScannerConnection.scanFile(activity, new String[]{path}, null, (scannedPath, uri) -> listener.onScanned());
    }
}
