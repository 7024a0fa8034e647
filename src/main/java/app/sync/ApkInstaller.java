/*
 * Launches the system installer for an APK that is already downloaded. The path or File is first
 * checked for existence. A content URI is then built through FileProvider, and an ACTION_VIEW
 * intent carrying that URI and the APK MIME type is started. Failures while starting the activity
 * are logged rather than thrown.
 */
package app.sync;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

import androidx.core.content.FileProvider;

/**
 * apk安装服务
 */
public class ApkInstaller {

    /**
     * apk安装-从文件路径构建
     *
     * @param filePath 已下载好的apk文件路径（确保文件是apk）
     * @param context  Context
     */
    public static void installFromPath(String filePath, Context context) {
        install(new File(filePath), context);
    }

    /**
     * apk安装
     *
     * @param file    已下载好的apk文件（确保文件是apk）
     * @param context Context
     */
    public static void install(File file, Context context) {
        // A null or missing file is skipped without any log entry.
        if (!isValidFile(file)) {
            return;
        }

        AppLogger.info("installApp");
        try {
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, which
            // createInstallIntent adds when this is true.
            boolean isNewTask = !(context instanceof Activity);
            context.startActivity(createInstallIntent(file, isNewTask, context));
        } catch (Exception e) {
            AppLogger.error("installApp exception: " + e.toString());
        }
    }

    public static boolean isValidFile(File file) {
        return file != null && file.exists();
    }

    public static Intent createInstallIntent(File file, boolean isNewTask, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The authority is the app's package name plus a fixed suffix, and it must match a
        // FileProvider declared for this app or getUriForFile throws.
        String authority = context.getPackageName() + ".scorpio.sdk.fileprovider";
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri fileUri = FileProvider.getUriForFile(context, authority, file);
        // Read access is also granted directly to the named installer package, on top of the flag
        // set on the intent.
        context.grantUriPermission("com.google.android.packageinstaller", fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);

        intent.setDataAndType(fileUri, "application/vnd.android.package-archive");

        if (isNewTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

}
