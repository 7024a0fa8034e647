/*
 * Runs an in-app update inside a dialog. On binding it asks the server for the latest APK info and
 * compares its version code with the current one, then downloads, checks the MD5 and installs the
 * package. checkLatestVersion and downloadApk each register their callbacks on the shared
 * FileDownloader before starting work. UI changes from callbacks go through the handler created in
 * bindViews. A file already in the cache directory is judged by its size first; one that is too
 * large or fails the MD5 check is deleted and fetched again.
 */
package app.sync;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.gardevex.securitycomsdk.bean.DownloadState;
import com.gardevex.securitycomsdk.bean.LatestApkInfo;
import com.gardevex.securitycomsdk.bean.RequestInfo;
import com.gardevex.securitycomsdk.ui.PyDownloadProgressBar;

import java.io.File;
import java.io.IOException;

import appresources.IdRes;
import appresources.LayoutRes;
import appresources.StringRes;
import okhttp3.Call;
import okhttp3.Response;

/**
 * 检查更新对话框
 */
public class UpdateDialog extends BaseDialog {

    /**
     * Holds at most one dialog at a time; getInstance fills it, and the dismiss and detach
     * handlers reset it to null.
     */
    @SuppressLint("StaticFieldLeak")
    public static UpdateDialog instance;

    public Context context;
    public Handler handler;
    public PyDownloadProgressBar progressBar;
    public ProgressBar loadingBar;

    // 当前应用版本号
    public long currentVersionCode = 0;

    /**
     * The arguments are used only when no dialog exists, so an existing instance is returned
     * unchanged even if the version code passed now differs.
     */
    public static UpdateDialog getInstance(Context context, long currentVersionCode) {
        if (instance == null) {
            synchronized (UpdateDialog.class) {
                if (instance == null) {
                    instance = new UpdateDialog(context, currentVersionCode);
                }
            }
        }
        return instance;
    }

    public UpdateDialog(Context context, long currentVersionCode) {
        super(context);
        this.context = context;
        this.currentVersionCode = currentVersionCode;
    }

    @Override
    public void bindViews() {
        setCanceledOnTouchOutside(false);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                AppLogger.info("onDismiss");
                // Clearing the static reference lets a later getInstance create a fresh dialog
                // instead of returning this dismissed one.
                instance = null;
            }
        });

        progressBar = findViewById(IdRes.progressBar);
        loadingBar = findViewById(IdRes.loadingBar);
        // The handler uses the looper of the thread running bindViews, and showResult and the
        // failure callbacks post their UI work to it.
        handler = new Handler();

        // 点击后重新请求最新版信息
        progressBar.setOnRetryListener(new PyDownloadProgressBar.OnRetryListener() {
            @Override
            public void onRetry() {
                checkLatestVersion();
            }
        });

        // 进入页面自动触发请求最新版信息
        checkLatestVersion();
    }

    /**
     * 请求最新版信息
     */
    public final void checkLatestVersion() {
        loadingBar.setVisibility(View.VISIBLE);
        progressBar.setState(DownloadState.NO_TEXT);

        // The environment type stays 0 and becomes 2 only when this property reads exactly test;
        // it goes into the request info built below.
        String env = SystemProperties.get("debug.securitycomsdk.env");
        int envType = 0;
        if (env.equals("test")) {
            envType = 2;
        }
        String appName = context.getString(StringRes.appName);
        final RequestInfo requestInfo = LatestApkApi.buildRequestInfo(
                context, envType, appName, currentVersionCode);
        // Without request info nothing is sent: the bar shows the no-URL state and the loading
        // spinner is hidden.
        if (requestInfo == null) {
            AppLogger.error("getLatestApk fail requestInfo is null");
            progressBar.setState(DownloadState.NULL_URL);
            showResult(false, 0, true);
            return;
        }

        // 获取FileDownloader的实例
        final FileDownloader downloader = FileDownloader.getInstance();
        // 设置回调监听
        downloader.setPostCallback(new FileDownloader.CallListener() {
            @Override
            public void onSuccess(Call call, Response response) {
                String responseInfo = null;
                try {
                    responseInfo = response.body().string();
                } catch (Exception e) {
                    AppLogger.error(
                            "DownloadDialog getSuccess exception: " + e.toString());
                    progressBar.setState(DownloadState.NULL_URL);
                    showResult(false, 0, true);
                    return;
                }

                if (responseInfo == null) {
                    AppLogger.error("DownloadDialog getSuccess result is null");
                    progressBar.setState(DownloadState.NULL_URL);
                    showResult(false, 0, true);
                    return;
                }

                LatestApkInfo apkInfo = LatestApkApi.parseLatestApkInfo(responseInfo, requestInfo);
                AppLogger.info("getLatestApk success, apkInfo: " + apkInfo);
                if (apkInfo != null) {
                    long apkSize = apkInfo.getSize();
                    long newVersionCode = apkInfo.getVersionCode();
                    // Data counts as usable only with a non-empty URL and MD5, a positive size and
                    // a positive version code; the positive size is what downloadApk later divides
                    // by.
                    boolean isDataOk = !TextUtils.isEmpty(apkInfo.getUrl())
                            && !TextUtils.isEmpty(apkInfo.getMd5())
                            && apkSize > 0
                            && newVersionCode > 0;
                    // For example, current 5 and server 7 means an update, while an equal or lower
                    // server version means up to date.
                    boolean hasUpdate = currentVersionCode < newVersionCode;

                    progressBar.setTotalSize(apkSize);
                    // 无更新
                    showResult(!isDataOk, StringRes.noUpdate, true);
                    if (isDataOk) {
                        if (hasUpdate) {
                            // 下载安装包
                            downloadApk(apkInfo.getUrl(), apkInfo.getMd5(), apkSize);
                        } else {
                            // When already up to date, a toast is shown and the dialog closes.
                            showResult(true, StringRes.upToDate, false);
                            dismiss();
                        }
                    } else {
                        AppLogger.warn("getLatestApk bad data");
                        progressBar.setState(DownloadState.NULL_URL);
                        showResult(false, 0, true);
                    }
                } else {
                    progressBar.setState(DownloadState.NULL_URL);
                    showResult(false, 0, true);
                }
            }

            @Override
            public void onFailure(Call call, Exception ex) {
                final String errorMsg = ex.toString();
                // A cancelled call is recognised only by the text Canceled in the exception
                // message, and in that case no failure toast is shown.
                final boolean canceled = errorMsg.contains("Canceled");
                AppLogger.error("getLatestApk fail msg: " + errorMsg + ", type: " + (canceled ? 1 : 0));
                progressBar.setState(DownloadState.NULL_URL);
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            loadingBar.setVisibility(View.GONE);
                            if (!canceled) {
                                Toast.makeText(
                                                context,
                                                StringRes.downloadFailed,
                                                Toast.LENGTH_SHORT)
                                        .show();
                            }
                        }
                    });
                }
            }
        });
        // 发起请求
        downloader.postRequest(requestInfo.getUrl(), requestInfo.getRequestBody());
    }

    /**
     * 下载apk
     */
    public final void downloadApk(final String url, final String md5, final long size) {
        String dir = getDownloadDir(context);
        final File file = new File(dir);
        // The download directory is created on demand; if that fails, the download is abandoned
        // with only a log entry.
        if (!file.exists()) {
            boolean isSuccess = file.mkdirs();
            if (!isSuccess) {
                AppLogger.error("mkdirs fail, dir: " + dir);
                return;
            }
        }

        // The last URL segment becomes the file name only when it resolves to a direct child of
        // the directory. For example, a URL ending in /app-2.apk saves as app-2.apk, while a
        // segment like .. falls back to security.apk.
        String apkName = "security.apk";
        String[] ads = url.split("/");
        if (ads.length > 0 && isFileNameInDir(file, ads[ads.length - 1])) {
            apkName = ads[ads.length - 1];
        }
        final File apkFile = new File(file, apkName);
        // An empty file is created when none exists, so its length of 0 below leads to a fresh
        // download.
        if (!apkFile.exists()) {
            try {
                boolean isOk = apkFile.createNewFile();
                if (!isOk) {
                    AppLogger.error(
                            "createNewFile fail, file: " + apkFile.getAbsolutePath());
                    return;
                }
            } catch (IOException e) {
                e.printStackTrace();
                AppLogger.error(
                        "createNewFile exception, file: " + apkFile.getAbsolutePath());
                return;
            }
        }

        final FileDownloader downloader = FileDownloader.getInstance();
        // The listener is replaced on every call, so after a restart only this call's file and
        // expected values are used.
        downloader.setDownloadListener(new FileDownloader.DownloadListener() {
            @Override
            public void downloadProgress(int progress) {
                AppLogger.info("downloadProgress progress: " + progress + "%");
                progressBar.setProgress(progress);
            }

            @Override
            public void onComplete() {
                AppLogger.info("downloadSuccess");
                // The finished file is compared with the expected md5 string. On a mismatch the
                // file is deleted and downloadApk starts over, which recreates an empty file.
                String md5s = Md5Utils.getFileMd5(apkFile);
                if (!md5.equals(md5s)) {
                    // 检查到文件不完整，删除且再次开始下载
                    boolean isDeleted = apkFile.delete();
                    if (isDeleted) {
                        downloadApk(url, md5, size);
                    } else {
                        AppLogger.error("delete bad download file fail, do nothing");
                    }
                } else {
                    progressBar.setProgress(100);
                    ApkInstaller.installFromPath(apkFile.getAbsolutePath(), context);
                    UpdateDialog.this.dismiss();
                }
            }

            @Override
            public void onError(int errorType) {
                AppLogger.info("downloadFail type: " + errorType);
                progressBar.setState(DownloadState.IDLE);
                // Error type 1 only resets the bar to idle; other types also show a failure toast.
                if (errorType != 1 && handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(
                                            context,
                                            StringRes.downloadFailed,
                                            Toast.LENGTH_SHORT)
                                    .show();
                        }
                    });
                }
            }
        });

        // The existing file length picks the path: a file longer than expected is deleted and
        // restarted, an equal length is checked and installed, and a shorter one continues as a
        // download.
        long fileLength = apkFile.length();
        if (fileLength > size) {
            boolean isDeleted = apkFile.delete();
            if (!isDeleted) {
                AppLogger.warn("delete bad file fail, file: " + apkFile.getAbsolutePath());
            } else {
                downloadApk(url, md5, size);
            }
        } else if (fileLength == size) {
            String md5s = Md5Utils.getFileMd5(apkFile);
            if (md5.equals(md5s)) {
                // 准备安装apk
                progressBar.setState(DownloadState.COMPLETED);
                ApkInstaller.installFromPath(apkFile.getAbsolutePath(), context);
                UpdateDialog.this.dismiss();
            } else {
                boolean isDeleted = apkFile.delete();
                if (isDeleted) {
                    AppLogger.error("delete bad file");
                    downloadApk(url, md5, size);
                } else {
                    AppLogger.error("delete bad file fail, do nothing");
                }
            }
        } else {
            // Multiplying in long before dividing avoids int overflow, so 25,000,000 of 50,000,000
            // bytes gives 50.
            int progress = (int) (fileLength * 100L / size);
            progressBar.initProgress(progress);

            // Pause cancels the current call, and resume calls download again for the same file
            // path. Install hands the file to ApkInstaller and closes the dialog.
            progressBar.setOnActionListener(new PyDownloadProgressBar.OnActionListener() {
                @Override
                public void onResume() {
                    downloader.download(url, apkFile.getAbsolutePath());
                }

                @Override
                public void onInstall() {
                    ApkInstaller.installFromPath(apkFile.getAbsolutePath(), context);
                    UpdateDialog.this.dismiss();
                }

                @Override
                public void onPause() {
                    downloader.cancelCall();
                }
            });

            // The bar enters RUNNING and the download starts for the file path, so progress,
            // completion and errors arrive through the listener set above.
            progressBar.setState(DownloadState.RUNNING);
            downloader.download(url, apkFile.getAbsolutePath());
        }
    }

    /**
     * Both paths are resolved canonically, and the name is accepted only when its parent is
     * exactly dir; an IOException counts as a rejection.
     */
    private static boolean isFileNameInDir(File dir, String name) {
        try {
            File target = new File(dir, name).getCanonicalFile();
            return dir.getCanonicalFile().equals(target.getParentFile());
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Posting to the handler lets callback threads call this. Nothing happens before bindViews has
     * created the handler. A toast shows only when showToast is true and messageRes is non-zero.
     */
    public final void showResult(final boolean showToast, final int messageRes, final boolean hideLoading) {
        if (handler != null && context != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (hideLoading) {
                        loadingBar.setVisibility(View.GONE);
                    }
                    if (showToast && messageRes != 0) {
                        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT)
                                .show();
                    }
                }
            });
        }
    }

    public static String getDownloadDir(Context context) {
        // The external cache is preferred; when it returns null the internal cache is used, and
        // both get the same fixed subfolder.
        File cacheFile = context.getExternalCacheDir();
        if (cacheFile == null) {
            return context.getCacheDir() + "/scorpio";
        } else {
            return cacheFile + "/scorpio";
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppLogger.info("onDetachedFromWindow");
        // Detaching also clears the instance, as onDismiss does.
        instance = null;
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes.downloadDialog;
    }
}
