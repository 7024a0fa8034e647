/*
 * Uploads the app's log files to a cloud storage bucket, at most once every 20 minutes per
 * successful upload. onStartCommand checks for a user ID and the time since the last upload, then
 * hands the work to a pool thread. That thread lists the files in two log folders under the
 * external cache directory and uploads them one by one. uploadFile gzips each file in memory,
 * signs a PUT request with HMAC-SHA1 and sends it over HTTPS. On HTTP 200 it records the upload
 * time and deletes the file unless its path carries today's date.
 */
package com.syleno.lib_common.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.util.Calendar;
import java.util.Vector;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;

import util.AppLog;
import util.LogStoreSigner;
import util.DateFormatter;
import util.PreferenceStore;

import app.config2.AppGlobals;

import manager.UserManager;

import executor.ThreadPoolManager;

public class LogUploadService extends Service {
    public static final String TAG = "LogUploadService";


    /**
     * Set in onStartCommand before any upload starts, and used by uploadFile to build the object
     * path.
     */
    public String userId;

    /**
     * Has no members, so a bound client gets no methods through it.
     */
    public class LocalBinder extends Binder {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A new binder is made for each bind call.
        return new LocalBinder();
    }


    /**
     * Reads the whole file into memory, then gzips that buffer into a second in-memory buffer, so
     * memory use grows with the file size. Returns null if reading or compressing throws an
     * IOException.
     */
    public static byte[] gzipFile(File file) {

        byte[] data = null;
        try {

            InputStream fileInputStream = new FileInputStream(file);
            ByteArrayOutputStream tempByteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len = -1;

            while (-1 != (len = fileInputStream.read(buf))) {
                tempByteArrayOutputStream.write(buf, 0, len);
            }

            data = tempByteArrayOutputStream.toByteArray();

            ByteArrayOutputStream compressedByteArrayOutputStream = new ByteArrayOutputStream();
            GZIPOutputStream zipOutputStream = new GZIPOutputStream(compressedByteArrayOutputStream);
            zipOutputStream.write(data);

            // Closing the gzip stream writes the gzip trailer, so the compressed bytes are
            // complete only after this call.
            zipOutputStream.close();
            fileInputStream.close();

            byte[] compressedData = compressedByteArrayOutputStream.toByteArray();

            compressedByteArrayOutputStream.flush();
            compressedByteArrayOutputStream.close();

            return compressedData;

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }



    /**
     * Returns the absolute paths of the plain files directly in the folder, without walking
     * subfolders. Returns null when File.listFiles does, for example when the path is not a
     * directory.
     */
    public final Vector<String> listFiles2(String s) {
        Vector<String> localArrayList = new Vector<String>();
        File[] array = new File(s).listFiles();

        if (array == null)
            return null;
        for (int i = 0; i < array.length; i++) {
            if (!array[i].isDirectory()) {
                String filename = array[i].getName();
                String filepath = array[i].getAbsolutePath();
                localArrayList.add(filepath);
            }
        }
        return localArrayList;
    }

    /**
     * Synchronized, so uploads through the same service instance run one at a time.
     */
    public final synchronized void uploadFile(String filePath) {

        String fileName = filePath.substring(filePath.lastIndexOf(File.separator) + 1);
        Calendar calendar = Calendar.getInstance();

        // Hour and minute are not zero-padded. For userId "u1", file "main.xlog" at 9:05, the
        // object name ends in "/u1/u1_main95.gzip".
        String hour = "" + calendar.get(Calendar.HOUR_OF_DAY);
        String min = "" + calendar.get(Calendar.MINUTE);

        String objectName = "/pd-client/" + AppGlobals.getLogStorePathPrefix() + this.userId + "/" + this.userId + "_" + fileName.replace(".xlog", "") + hour + min + ".gzip";
        String url = "https://" + AppGlobals.getLogStoreBucket() + "." + AppGlobals.getLogStoreEndpoint() + objectName;

        // The same date string goes into both the Date header and the signed string, so the two
        // always match.
        String date = LogStoreSigner.currentDate();

        // The resource in the signature must match the bucket-prefixed path the server sees, so it
        // is built from the same bucket and objectName as the URL.
        String canonicalizedResource = "/" + AppGlobals.getLogStoreBucket() + objectName;

        // OSS-style request signature: verb, empty MD5, content type, date, resource
        String stringToSign = "PUT\n" + "\n" + "application/x-gzip" + "\n" + date + "\n" + canonicalizedResource;
        AppLog.debug(TAG, "StringToSign : [" + stringToSign + "]");
        String authorization = "";
        try {
            String hmacSha1 = LogStoreSigner.sign(AppGlobals.getLogStoreAccessKeySecret(), stringToSign);
            // If signing throws, authorization stays an empty string and the request is still
            // sent.
            authorization = "OSS " + AppGlobals.getLogStoreAccessKeyId() + ":" + hmacSha1;
        } catch (Exception e) {
            AppLog.error(TAG, "UnsupportedEncodingException " + "sign error : " + e.getMessage());
        }

        File file = new File(filePath);
        HttpsURLConnection conn = null;
        try {
            URL u = new URL(url);
            conn = openConnection(u);
            conn.setRequestMethod("PUT");
            conn.setRequestProperty("Date", date);
            conn.setRequestProperty("Content-Type", "application/x-gzip");
            conn.setRequestProperty("connection", "close");
            conn.setRequestProperty("Authorization", authorization);
            conn.setDoOutput(true);
            OutputStream out = conn.getOutputStream();
            byte[] gzipFile = gzipFile(file);
            out.write(gzipFile);
            out.flush();
            out.close();
            // HttpURLConnection throws from getInputStream on status codes of 400 and above. Those
            // cases end in the catch below, so the non-OK branch sees only other codes, such as
            // 204.
            int responseCode = conn.getResponseCode();
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line;
            StringBuilder resultBuffer = new StringBuilder();
            while ((line = bufferedReader.readLine()) != null) {
                resultBuffer.append(line);
            }
            bufferedReader.close();
            AppLog.debug(TAG, "Response Body : " + resultBuffer);
            if (responseCode == HttpsURLConnection.HTTP_OK) {
                AppLog.debug(TAG, "-----SUCCESS");
                // The stored time makes onStartCommand skip the next run for 20 minutes, and it
                // also gives the day used for the deletion check.
                long lastUploadTime = System.currentTimeMillis();
                PreferenceStore.putLong(this, "log_upload_last_time", lastUploadTime);
                // Files whose path contains today's date are not deleted
                if (!filePath.contains(DateFormatter.getYear(lastUploadTime) + DateFormatter.getMonth(lastUploadTime) + DateFormatter.getDay(lastUploadTime))) {
                    File deleteFile = new File(filePath);
                    if (deleteFile.exists()) {
                        boolean deleteState = deleteFile.delete();
                        AppLog.debug(TAG, "-----deleteState---===" + deleteState + "----filePath======" + filePath);
                    } else
                        AppLog.debug(TAG, "-----file-non exists--===----filePath======" + filePath);
                }
            } else {
                AppLog.debug(TAG, ("------NOT--SUCCESS : " + responseCode));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closes the connection's streams on every path as well
            if (conn != null) {
                conn.disconnect();
            }
        }

    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // A null intent means the system restarted the service with no command, so no upload is
        // done.
        if (intent == null) {
            stopSelf();
            return super.onStartCommand(null, flags, startId);
        }
        this.userId = UserManager.getInstance().getUserId();
        if (TextUtils.isEmpty(this.userId)) {
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }
        long lastUploadTime = PreferenceStore.getLong(this, "log_upload_last_time");
        // The limit is 1,200,000 ms. The time is saved only after a 200 response, so failed
        // uploads do not start the wait.
        if ((System.currentTimeMillis() - lastUploadTime) <= 1000 * 60 * 20) {
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }


        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Every plain file in the mars log folder is uploaded, with no name filter.
                Vector<String> mars = listLogFiles(LogUploadService.this, getExternalCacheDir() + "/mars/log/");
                if (mars != null) {
                    for (String logFile : mars) {
                        uploadLogFile(LogUploadService.this, logFile);
                    }
                }
                Vector<String> xlog = listLogFiles(LogUploadService.this, getExternalCacheDir() + "/xlog/");
                if (xlog != null) {
                    for (String logFile : xlog) {
                        // In the xlog folder, only paths containing ".xlog" are uploaded.
                        if (logFile.contains(".xlog")) {
                            uploadLogFile(LogUploadService.this, logFile);
                        }
                    }
                }
                // Stopping with this startId stops the service only if no later start command has
                // arrived.
                stopSelf(startId);
            }
        });
        return super.onStartCommand(intent, flags, startId);
    }


    public static HttpsURLConnection openConnection(URL u) throws IOException {
        HttpsURLConnection conn = (HttpsURLConnection) u.openConnection();
        // Both the connect and the read timeout are 60 seconds.
        conn.setConnectTimeout(60000);
        conn.setReadTimeout(60000);
        conn.setUseCaches(false);
        conn.setDoInput(true);
        return conn;
    }

    /**
     * A static helper that calls listFiles2 on the given service.
     */
    public static Vector<String> listLogFiles(LogUploadService logUploadService, String path) {
        return logUploadService.listFiles2(path);
    }

    /**
     * A static helper that calls the synchronized uploadFile on the given service.
     */
    public static void uploadLogFile(LogUploadService logUploadService, String filePath) {
        logUploadService.uploadFile(filePath);
    }
}
