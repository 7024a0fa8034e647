package device.identifier;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import config.ConfigKeys;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * desc   : 设备唯一标识：读取或生成UUID，并缓存到多个存储位置。
 */
public class DeviceIdentifier {

    public static final String TAG = "i";

    /**
     * Null until resolveUniqueIdentifier (on SDK 28 and below) or cacheUuidInDirs creates it, and
     * the read helpers record only when it is non-null. Keys and values are equal, so only
     * presence matters: each key names a location whose read came back empty, which
     * cacheUuidInDirs then writes to.
     */
    public static HashMap<String, String> cacheKeys;

    /**
     * 读取外部缓存目录及公共文件夹下保存的UUID，只要有值即可；未读取到的目录记录到 cacheKeys
     */
    public static String readUuidFromPublicDirs(Context context) {

        // Reads the app's external cache first, then eight public folders in a fixed order:
        // Pictures, Movies, Music, DCIM, Ringtones, Podcasts, Notifications, Alarms. The first
        // non-empty value wins, so this order sets precedence. Every folder is read even after a
        // hit, so that cacheKeys lists every folder without a readable file.
        String uuid = readUuidFromExternalCache(context);

        File fileDIR = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), ConfigKeys.fileName);
        String picturesUuid = readUuidFile(fileDIR);
        // A folder that holds a value while an earlier one already won is neither recorded nor
        // rewritten, so it keeps its own, possibly different, value.
        if (!TextUtils.isEmpty(picturesUuid) && TextUtils.isEmpty(uuid)) {
            uuid = picturesUuid;
        } else if (TextUtils.isEmpty(picturesUuid) && cacheKeys != null) {
            cacheKeys.put(Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_PICTURES);
        }

        fileDIR = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), ConfigKeys.fileName);
        String moviesUuid = readUuidFile(fileDIR);
        if (!TextUtils.isEmpty(moviesUuid) && TextUtils.isEmpty(uuid)) {
            uuid = moviesUuid;
        } else if (TextUtils.isEmpty(moviesUuid) && cacheKeys != null) {
            cacheKeys.put(Environment.DIRECTORY_MOVIES, Environment.DIRECTORY_MOVIES);
        }

        fileDIR = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), ConfigKeys.fileName);
        String musicUuid = readUuidFile(fileDIR);
        if (!TextUtils.isEmpty(musicUuid) && TextUtils.isEmpty(uuid)) {
            uuid = musicUuid;
        } else if (TextUtils.isEmpty(musicUuid) && cacheKeys != null) {
            cacheKeys.put(Environment.DIRECTORY_MUSIC, Environment.DIRECTORY_MUSIC);
        }

        fileDIR = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ConfigKeys.fileName);
        String dcimUuid = readUuidFile(fileDIR);
        if (!TextUtils.isEmpty(dcimUuid) && TextUtils.isEmpty(uuid)) {
            uuid = dcimUuid;
        } else if (TextUtils.isEmpty(dcimUuid) && cacheKeys != null) {
            cacheKeys.put(Environment.DIRECTORY_DCIM, Environment.DIRECTORY_DCIM);
        }

        fileDIR = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES), ConfigKeys.fileName);
        String ringtonesUuid = readUuidFile(fileDIR);
        if (!TextUtils.isEmpty(ringtonesUuid) && TextUtils.isEmpty(uuid)) {
            uuid = ringtonesUuid;
        } else if (TextUtils.isEmpty(ringtonesUuid) && cacheKeys != null) {
            cacheKeys.put(Environment.DIRECTORY_RINGTONES, Environment.DIRECTORY_RINGTONES);
        }

        fileDIR = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PODCASTS), ConfigKeys.fileName);
        String podcastsUuid = readUuidFile(fileDIR);
        if (!TextUtils.isEmpty(podcastsUuid) && TextUtils.isEmpty(uuid)) {
            uuid = podcastsUuid;
        } else if (TextUtils.isEmpty(podcastsUuid) && cacheKeys != null) {
            cacheKeys.put(Environment.DIRECTORY_PODCASTS, Environment.DIRECTORY_PODCASTS);
        }

        fileDIR = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_NOTIFICATIONS), ConfigKeys.fileName);
        String notificationsUuid = readUuidFile(fileDIR);
        if (!TextUtils.isEmpty(notificationsUuid) && TextUtils.isEmpty(uuid)) {
            uuid = notificationsUuid;
        } else if (TextUtils.isEmpty(notificationsUuid) && cacheKeys != null) {
            cacheKeys.put(Environment.DIRECTORY_NOTIFICATIONS, Environment.DIRECTORY_NOTIFICATIONS);
        }

        fileDIR = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_ALARMS), ConfigKeys.fileName);
        String alarmsUuid = readUuidFile(fileDIR);
        if (!TextUtils.isEmpty(alarmsUuid) && TextUtils.isEmpty(uuid)) {
            uuid = alarmsUuid;
        } else if (TextUtils.isEmpty(alarmsUuid) && cacheKeys != null) {
            cacheKeys.put(Environment.DIRECTORY_ALARMS, Environment.DIRECTORY_ALARMS);
        }
        return uuid;
    }

    /**
     * Returns "" when the file is missing or unreadable, or null when its content is neither a
     * plain UUID nor decryptable. An empty result records "pd_cache" so that cacheUuidInDirs
     * writes the cache file.
     */
    public static String readUuidFromExternalCache(Context context) {

        String uuid;
        File fileDIR;
        fileDIR = new File(context.getExternalCacheDir(), ConfigKeys.fileName);
        uuid = readUuidFile(fileDIR);
        if (!TextUtils.isEmpty(uuid)) {
            return uuid;
        }
        if (cacheKeys != null) cacheKeys.put("pd_cache", "pd_cache");
        return uuid;
    }

    /**
     * Returns the first non-empty value from uris, taken in the newest-first order of
     * queryMediaUris. Returns null for an empty list, or the last empty result when no entry is
     * readable. The folder is recorded in dirss when the list is empty or when any entry before
     * the hit is empty, and it stays recorded even if a later entry has a value. dirss must be
     * non-null.
     */
    public static String pickUuidFromUris(Context context, List<Uri> uris, String keys, Uri contentUri, ArrayMap<String, Uri> dirss) {
        String picterUuid = null;
        boolean absent = uris == null || uris.size() == 0;
        if (absent) {
            dirss.put(keys, contentUri);
        } else {
            for (Uri uri : uris) {
                picterUuid = readUuidFromUri(context, uri);
                if (TextUtils.isEmpty(picterUuid)) {
                    dirss.put(keys, contentUri);
                } else {
                    break;
                }
            }
        }
        return picterUuid;
    }


    /**
     * 获取应用的设备识别码, 根据 Android 版本使用不同的策略。
     *
     * @param context ApplicationContext or Activity/Service Context
     * @return 唯一标识符
     */
    public static String getUniqueIdentifier(Context context) {
        // Passes true, so on SDK 29 without write permission this throws rather than returning.
        return resolveUniqueIdentifier(context, /*needCheckPermission=*/true);

    }

    /**
     * 获取应用的设备识别码, 根据 Android 版本使用不同的策略。
     *
     * @param context              ApplicationContext or Activity/Service Context
     * @param needCheckPermission  检查Android 10 手机没有存储权限
     * @return 唯一标识符
     */
    @SuppressLint("WrongConstant")
    public static synchronized String resolveUniqueIdentifier(Context context, boolean needCheckPermission) {

        String uuid = "";
        // True means a value was already read locally, which skips the external cache write at the
        // end. On SDK 29 and above it turns false only when the external cache was empty.
        boolean isLocalCache = true;
        // SDK 28 and below reads and writes plain files in the public folders. Later versions go
        // through MediaStore, because scoped storage from Android 10 limits direct file access to
        // those folders.
        if (Build.VERSION.SDK_INT <= 28) {
            // Reset on every call so that entries from an earlier call do not trigger writes. The
            // method is synchronized because this static map is shared.
            cacheKeys = new HashMap<>();
            uuid = readUuidFromPublicDirs(context);
            logVerbose(TAG, "android 10以下的UUID:" + uuid);
            isLocalCache = !TextUtils.isEmpty(uuid);
            if (TextUtils.isEmpty(uuid)) {
                uuid = java.util.UUID.randomUUID().toString();//默认生成
                logVerbose(TAG, "android 10以下新生成的UUID:" + uuid);
            }
            try {
                cacheUuidInDirs(uuid, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Only SDK 29 is checked, and the exception is not caught here, so it reaches the
            // caller.
            if (needCheckPermission && Build.VERSION.SDK_INT == 29 && androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                logVerbose(TAG, "android 10: not write external storage");
                throw new RuntimeException("Please use the getUniqueIdentifier interface before granting storage permission");
            }
            // Maps a folder name to the collection URI for each folder lacking a readable entry.
            // Keyed by folder, so each folder is written at most once after the final value is
            // chosen.
            ArrayMap<String, Uri> dirss = new ArrayMap<>();
            uuid = readUuidFromExternalCache(context);
            try {
                if (TextUtils.isEmpty(uuid)) {
                    //(外部存储)公共目录查询
                    Log.i(TAG, "ExternalCache is null-----");
                    uuid = readUuidFromPublicDirs(context);
                    isLocalCache = false;
                    Log.i(TAG, ".gid deviceId UUID-----" + uuid);
                }

            } catch (Exception e) {
                Log.i(TAG, e.getMessage());
            }


            /**
             * 查询/Pictures 下保存的UUID
             */
            saveUuidCache(context, uuid);
            // MediaStore precedence is Pictures, Music, DCIM, Movies, Ringtones, Podcasts, Alarms,
            // Notifications. This differs from the order used on SDK 28 and below. The relative
            // path carries a trailing separator, e.g. "Pictures/". The query looks for the display
            // name plus ".jpg", while the insert passes the bare name with an image/jpeg type.
            // Changing either side can stop existing entries from being found.
            try {
                String picterUuid = pickUuidFromUris(context, queryMediaUris(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.RELATIVE_PATH},
                        MediaStore.Images.ImageColumns.DISPLAY_NAME + "=? and " + MediaStore.Images.ImageColumns.RELATIVE_PATH + "=?",
                        new String[]{ConfigKeys.displayName + ".jpg", Environment.DIRECTORY_PICTURES + File.separator}), Environment.DIRECTORY_PICTURES,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, dirss);
                // A value found here is used only when nothing earlier was found; a differing
                // value is ignored.
                if (TextUtils.isEmpty(uuid) && !TextUtils.isEmpty(picterUuid)) {
                    uuid = picterUuid;
                }
            } catch (Exception e) {
                Log.i(TAG, e.getMessage());
            }

            /**
             * 查询/Music 下保存的UUID
             */

            saveUuidCache(context, uuid);
            try {
                String musicUuid = pickUuidFromUris(context, queryMediaUris(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.AudioColumns.RELATIVE_PATH},
                        MediaStore.Audio.Media.DISPLAY_NAME + "=? and " + MediaStore.Audio.AudioColumns.RELATIVE_PATH + "=?",
                        new String[]{ConfigKeys.displayName + ".mp3", Environment.DIRECTORY_MUSIC + File.separator}), Environment.DIRECTORY_MUSIC,
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, dirss);
                if (TextUtils.isEmpty(uuid) && !TextUtils.isEmpty(musicUuid)) {
                    uuid = musicUuid;
                }
            } catch (Exception e) {
                Log.i(TAG, e.getMessage());
            }


            /**
             * 查询/DCIM 下保存的UUID
             */
            saveUuidCache(context, uuid);
            try {
                String dcimUuid = pickUuidFromUris(context, queryMediaUris(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.RELATIVE_PATH},
                        MediaStore.Images.ImageColumns.DISPLAY_NAME + "=? and " + MediaStore.Images.ImageColumns.RELATIVE_PATH + "=?",
                        new String[]{ConfigKeys.displayName + ".jpg", Environment.DIRECTORY_DCIM + File.separator}), Environment.DIRECTORY_DCIM,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, dirss);
                if (TextUtils.isEmpty(uuid) && !TextUtils.isEmpty(dcimUuid)) {
                    uuid = dcimUuid;
                }
            } catch (Exception e) {
                Log.i(TAG, e.getMessage());
            }


            /**
             * 查询/Movies 下保存的UUID
             */
            saveUuidCache(context, uuid);
            try {
                // The RELATIVE_PATH constant from Images names the same shared media column as the
                // Video one.
                String mediaUuid = pickUuidFromUris(context, queryMediaUris(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Video.Media._ID, MediaStore.Images.ImageColumns.RELATIVE_PATH},
                        MediaStore.Video.Media.DISPLAY_NAME + "=? and " + MediaStore.Images.ImageColumns.RELATIVE_PATH + "=?",
                        new String[]{ConfigKeys.displayName + ".mp4", Environment.DIRECTORY_MOVIES + File.separator}), Environment.DIRECTORY_MOVIES,
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, dirss);
                if (TextUtils.isEmpty(uuid) && !TextUtils.isEmpty(mediaUuid)) {
                    uuid = mediaUuid;
                }
            } catch (Exception e) {
                Log.i(TAG, e.getMessage());
            }


            /**
             * 查询/Ringtones 下保存的UUID
             */
            saveUuidCache(context, uuid);
            try {
                String ringtonesUuid = pickUuidFromUris(context, queryMediaUris(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.AudioColumns.RELATIVE_PATH},
                        MediaStore.Audio.Media.DISPLAY_NAME + "=? and " + MediaStore.Audio.AudioColumns.RELATIVE_PATH + "=?",
                        new String[]{ConfigKeys.displayName + ".mp3", Environment.DIRECTORY_RINGTONES + File.separator}), Environment.DIRECTORY_RINGTONES,
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, dirss);
                if (TextUtils.isEmpty(uuid) && !TextUtils.isEmpty(ringtonesUuid)) {
                    uuid = ringtonesUuid;
                }
            } catch (Exception e) {
                Log.i(TAG, e.getMessage());
            }

            /**
             * 查询/Podcasts 下保存的UUID
             */

            saveUuidCache(context, uuid);
            try {
                String podcastsUuid = pickUuidFromUris(context, queryMediaUris(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.AudioColumns.RELATIVE_PATH},
                        MediaStore.Audio.Media.DISPLAY_NAME + "=? and " + MediaStore.Audio.AudioColumns.RELATIVE_PATH + "=?",
                        new String[]{ConfigKeys.displayName + ".mp3", Environment.DIRECTORY_PODCASTS + File.separator}), Environment.DIRECTORY_PODCASTS,
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, dirss);
                if (TextUtils.isEmpty(uuid) && !TextUtils.isEmpty(podcastsUuid)) {
                    uuid = podcastsUuid;
                }
            } catch (Exception e) {
                Log.i(TAG, e.getMessage());
            }


            /**
             * 查询/Alarms 下保存的UUID
             */

            saveUuidCache(context, uuid);
            try {
                String alarmsUuid = pickUuidFromUris(context, queryMediaUris(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.AudioColumns.RELATIVE_PATH},
                        MediaStore.Audio.Media.DISPLAY_NAME + "=? and " + MediaStore.Audio.AudioColumns.RELATIVE_PATH + "=?",
                        new String[]{ConfigKeys.displayName + ".mp3", Environment.DIRECTORY_ALARMS + File.separator}), Environment.DIRECTORY_ALARMS,
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, dirss);
                if (TextUtils.isEmpty(uuid) && !TextUtils.isEmpty(alarmsUuid)) {
                    uuid = alarmsUuid;
                }
            } catch (Exception e) {
                Log.i(TAG, e.getMessage());
            }


            /**
             * 查询/Notifications 下保存的UUID
             */
            saveUuidCache(context, uuid);
            try {
                String notificationsUuid = pickUuidFromUris(context, queryMediaUris(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Audio.Media._ID, MediaStore.Audio.AudioColumns.RELATIVE_PATH},
                        MediaStore.Audio.Media.DISPLAY_NAME + "=? and " + MediaStore.Audio.AudioColumns.RELATIVE_PATH + "=?",
                        new String[]{ConfigKeys.displayName + ".mp3", Environment.DIRECTORY_NOTIFICATIONS + File.separator}), Environment.DIRECTORY_NOTIFICATIONS,
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, dirss);
                if (TextUtils.isEmpty(uuid) && !TextUtils.isEmpty(notificationsUuid)) {
                    uuid = notificationsUuid;
                }
            } catch (Exception e) {
                Log.i(TAG, e.getMessage());
            }


            // saveUuidCache ignores an empty value, so the repeated calls before each step only
            // store once something has been found.
            saveUuidCache(context, uuid);
            // A fresh random UUID is made only when every source came back empty.
            if (TextUtils.isEmpty(uuid)) {
                uuid = java.util.UUID.randomUUID().toString(); //都没有读取到则新生成
                saveUuidCache(context, uuid);
            }
            //缓存到本地
            String cacheKey = "deviceIdSdkCashKey1";
            // Key and format must match saveUuidCache, which writes the same entry.
            String deviceId = uuid + DeviceModelCodec.encode(Build.MODEL);
            SpStore.putString(context, cacheKey, deviceId);
            //缓存UUID到未读取到记录的媒体目录
            try {
                // Every URI in dirss is one of the three collections, so a MIME type is always
                // chosen before the save.
                String mimeType = "";
                // One try wraps the whole loop, so an exception thrown outside
                // saveUuidToMediaStore skips the remaining folders.
                for (String key : dirss.keySet()) {
                    Uri uri = dirss.get(key);
                    if (MediaStore.Images.Media.EXTERNAL_CONTENT_URI.equals(uri)) {
                        mimeType = "image/jpeg";
                    } else if (MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.equals(uri)) {
                        mimeType = "audio/mpeg";
                    } else if (MediaStore.Video.Media.EXTERNAL_CONTENT_URI.equals(uri)) {
                        mimeType = "video/mp4";
                    }
                    saveUuidToMediaStore(uri, context, mimeType, ConfigKeys.displayName, key, uuid);
                }
            } catch (Exception e) {
                Log.i(TAG, e.getMessage());
            }
        }
        //缓存UUID到应用外部缓存目录
        try {
            // Runs on SDK 28 and below when nothing was read, and on later versions when the
            // external cache was empty.
            if (!isLocalCache)
                writeUuidFile(uuid, ConfigKeys.fileName, context.getExternalCacheDir());
        } catch (Exception e) {
            Log.i(TAG, e.getMessage());
        }
        // Only the returned value is trimmed; the stored and cached values keep whatever
        // whitespace was read.
        return uuid.trim();
    }

    /**
     * Returns content URIs built as the collection URI plus "/" plus the row _ID, e.g.
     * ".../images/media/42", newest DATE_ADDED first. projections[0] must be the _ID column. A
     * null cursor or any failure is logged, and the rows collected so far are returned, possibly
     * none.
     */
    public static List<Uri> queryMediaUris(Context context, Uri mediaUri, String[] projections, String selectionCause, String[] selectionValues) {
        List<Uri> uris = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(mediaUri, projections, selectionCause, selectionValues, MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex(projections[0]));
                Uri sUri = Uri.parse(mediaUri + File.separator + id);
                uris.add(sUri);
            }

        } catch (Exception e) {
            Log.i(TAG, e.getMessage());
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    Log.i(TAG, e.getMessage());
                }
            }
        }
        return uris;
    }


    /**
     * 将UUID（加密后）写入 MediaStore 中指定的公共目录，返回新建条目的 Uri 字符串，失败时返回 null
     */
    public static String saveUuidToMediaStore(Uri uri, Context context, String mimeType, String cacheFile, String safire, String uuid) {
        // safire must be one of the eight folder names; any other value leaves the insert without
        // a name, type or path. The encrypted value is written, with a fallback to the plain UUID
        // when encryption returns null. normalizeUuid accepts both forms.
        String pathResult = null;
        final ContentValues values = new ContentValues();
        logVerbose(TAG, "android 10 save UUID:" + uuid + "----path--" + safire + "---mimeType---" + mimeType + "---displayName---" + cacheFile);
        if (Environment.DIRECTORY_PICTURES.equals(safire)) {
            values.put(MediaStore.Images.Media.DISPLAY_NAME, cacheFile);
            values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
            values.put(MediaStore.Images.Media.RELATIVE_PATH, safire);
        } else if (Environment.DIRECTORY_DCIM.equals(safire)) {
            values.put(MediaStore.Images.Media.DISPLAY_NAME, cacheFile);
            values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
            values.put(MediaStore.Images.Media.RELATIVE_PATH, safire);
        } else if (Environment.DIRECTORY_MOVIES.equals(safire)) {
            values.put(MediaStore.Video.Media.DISPLAY_NAME, cacheFile);
            values.put(MediaStore.Video.Media.MIME_TYPE, mimeType);
            values.put(MediaStore.Video.Media.RELATIVE_PATH, safire);
        } else if (Environment.DIRECTORY_MUSIC.equals(safire)) {
            values.put(MediaStore.Audio.Media.DISPLAY_NAME, cacheFile);
            values.put(MediaStore.Audio.Media.MIME_TYPE, mimeType);
            values.put(MediaStore.Audio.Media.RELATIVE_PATH, safire);
        } else if (Environment.DIRECTORY_RINGTONES.equals(safire)) {
            values.put(MediaStore.Audio.Media.DISPLAY_NAME, cacheFile);
            values.put(MediaStore.Audio.Media.MIME_TYPE, mimeType);
            values.put(MediaStore.Audio.Media.RELATIVE_PATH, safire);
        } else if (Environment.DIRECTORY_PODCASTS.equals(safire)) {
            values.put(MediaStore.Audio.Media.DISPLAY_NAME, cacheFile);
            values.put(MediaStore.Audio.Media.MIME_TYPE, mimeType);
            values.put(MediaStore.Audio.Media.RELATIVE_PATH, safire);
        } else if (Environment.DIRECTORY_NOTIFICATIONS.equals(safire)) {
            values.put(MediaStore.Audio.Media.DISPLAY_NAME, cacheFile);
            values.put(MediaStore.Audio.Media.MIME_TYPE, mimeType);
            values.put(MediaStore.Audio.Media.RELATIVE_PATH, safire);
        } else if (Environment.DIRECTORY_ALARMS.equals(safire)) {
            values.put(MediaStore.Audio.Media.DISPLAY_NAME, cacheFile);
            values.put(MediaStore.Audio.Media.MIME_TYPE, mimeType);
            values.put(MediaStore.Audio.Media.RELATIVE_PATH, safire);
        }

        ContentResolver resolver = context.getContentResolver();
        Uri fileUri = null;
        ParcelFileDescriptor pfd = null;
        try {
            fileUri = resolver.insert(uri, values);
            if (fileUri == null)
                return pathResult;
            Log.i(TAG, "path-----" + fileUri.getPath());
            // "w" opens the new entry for writing.
            pfd = resolver.openFileDescriptor(fileUri, "w");
            FileOutputStream fos = new FileOutputStream(pfd.getFileDescriptor());
            String encodeUUID = UuidCipher.encrypt(uuid, ConfigKeys.cipherKey);
            if (null != encodeUUID) {
                fos.write(encodeUUID.getBytes(StandardCharsets.UTF_8));
            } else {
                fos.write(uuid.getBytes(StandardCharsets.UTF_8));
            }
            fos.flush();
            logVerbose(TAG, "android 10 save UUID:" + uuid + "----path---" + safire);
        } catch (Exception e) {
            Log.i(TAG, e.getMessage());
            // Deleting the half-written row keeps a later query from finding an empty entry, which
            // readUuidFromUri would otherwise have to remove.
            if (fileUri != null) {
                // Don't leave an orphan entry in the MediaStore
                resolver.delete(fileUri, null, null);
                fileUri = null;
            }
        } finally {
            if (pfd != null) {
                try {
                    pfd.close();
                } catch (Exception e) {
                    Log.i(TAG, e.getMessage());
                }
            }
        }
        // Returns the inserted entry's URI as a string, or null when the insert or the write
        // failed.
        pathResult = fileUri != null ? fileUri.toString() : null;
        return pathResult;
    }

    /**
     * Reads the whole entry and normalizes it. Returns "" on open or read failure, and may return
     * null when decryption fails.
     */
    public static String readUuidFromUri(Context context, Uri uri) {

        String uuid = "";
        AssetFileDescriptor assetFileDescriptor = null;
        InputStream inputStream = null;
        ByteArrayOutputStream bytstream = null;
        try {
            assetFileDescriptor = context.getContentResolver().openAssetFileDescriptor(uri, "r");
            inputStream = assetFileDescriptor.createInputStream();
            // The loop copies in 1024-byte chunks, so entries of any size are read in full.
            byte[] buffer = new byte[1024];
            StringBuilder sb = new StringBuilder();
            int len = -1;
            bytstream = new ByteArrayOutputStream();
            while ((len = inputStream.read(buffer)) != -1) {
                bytstream.write(buffer, 0, len);
            }
            uuid = normalizeUuid(sb.append(new String(bytstream.toByteArray(), StandardCharsets.UTF_8)).toString());
            logVerbose(TAG, "android 10获取UUID:" + uuid + "----路径---" + uri.getPath());
            // An entry that is neither a plain UUID nor decryptable is deleted, so later lookups
            // skip it and the folder gets recorded for rewriting.
            if (TextUtils.isEmpty(uuid)) {
                logVerbose(TAG, "android 10无法解析，删除文件,路径---" + uri.getPath());
                context.getContentResolver().delete(uri, null, null);
            }
        } catch (Exception e) {
            Log.i(TAG, e.getMessage());
        } finally {
            if (assetFileDescriptor != null) {
                try {
                    assetFileDescriptor.close();
                } catch (Exception e) {
                    Log.i(TAG, e.getMessage());
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    Log.i(TAG, e.getMessage());
                }
            }
            if (bytstream != null) {
                try {
                    bytstream.close();
                } catch (Exception e) {
                    Log.i(TAG, e.getMessage());
                }
            }
        }
        return uuid;
    }


    /**
     * Returns "" when the file is missing or unreadable. The buffer is sized from available() and
     * filled by a single read.
     */
    public static String readUuidFile(File file) {

        FileInputStream fi = null;
        String deviceId = "";
        try {
            fi = new FileInputStream(file);
            //获取文件长度
            int i = fi.available();
            byte[] buff = new byte[i];
            //将文件内容读取到buff字节缓存里
            fi.read(buff);
            deviceId = normalizeUuid(new String(buff, StandardCharsets.UTF_8));
            logVerbose(TAG, "android 10以下获取UUID:" + deviceId + "----路径---" + file.getPath());

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fi != null) {
                    fi.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return deviceId;
    }

    /**
     * Accepts plain form when the trimmed text is 36 characters in five dash-separated parts, e.g.
     * 8-4-4-4-12 hex digits plus 4 dashes = 36. It returns the untrimmed input. Anything else goes
     * to decryptValue. uuid must be non-null.
     */
    public static String normalizeUuid(String uuid) {
        if (uuid.trim().length() == 36) {
            if (uuid.trim().split("-").length == 5) {
                return uuid;
            }
        }
        return decryptValue(uuid);
    }

    /**
     * 缓存UUID到 cacheKeys 中记录的、未读取到UUID的本地目录
     */
    public static String cacheUuidInDirs(String uuid, Context context) {
        // With no map recorded, an empty one is created and nothing is written.
        if (cacheKeys == null) {
            cacheKeys = new HashMap<>();
        }
        if (cacheKeys.containsKey("pd_cache")) {
            writeUuidFile(uuid, ConfigKeys.fileName, context.getExternalCacheDir());
        }
        if (cacheKeys.containsKey(Environment.DIRECTORY_PICTURES)) {
            writeUuidFile(uuid, ConfigKeys.fileName, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        }
        if (cacheKeys.containsKey(Environment.DIRECTORY_MOVIES)) {
            writeUuidFile(uuid, ConfigKeys.fileName, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES));
        }
        if (cacheKeys.containsKey(Environment.DIRECTORY_MUSIC)) {
            writeUuidFile(uuid, ConfigKeys.fileName, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC));
        }
        if (cacheKeys.containsKey(Environment.DIRECTORY_DCIM)) {
            writeUuidFile(uuid, ConfigKeys.fileName, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        }
        if (cacheKeys.containsKey(Environment.DIRECTORY_ALARMS)) {
            writeUuidFile(uuid, ConfigKeys.fileName, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_ALARMS));
        }
        if (cacheKeys.containsKey(Environment.DIRECTORY_NOTIFICATIONS)) {
            writeUuidFile(uuid, ConfigKeys.fileName, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_NOTIFICATIONS));
        }
        if (cacheKeys.containsKey(Environment.DIRECTORY_PODCASTS)) {
            writeUuidFile(uuid, ConfigKeys.fileName, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PODCASTS));
        }
        if (cacheKeys.containsKey(Environment.DIRECTORY_RINGTONES)) {
            writeUuidFile(uuid, ConfigKeys.fileName, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_RINGTONES));
        }
        return uuid;
    }

    /**
     * FileOutputStream truncates, so any existing content is replaced. The parent folder is not
     * created; if it is missing, the IOException is caught and nothing is written. The finally
     * block closes the stream on failure paths.
     */
    public static void writeUuidFile(String uuid, String fileName, File DIRECTORY_PATH) {
        FileOutputStream puw = null;
        try {
            File file = new File(DIRECTORY_PATH, fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
            puw = new FileOutputStream(file);
            String encodeUUID = UuidCipher.encrypt(uuid, ConfigKeys.cipherKey);
            if (null != encodeUUID) {
                puw.write(encodeUUID.getBytes(StandardCharsets.UTF_8));
            } else {
                puw.write(uuid.getBytes(StandardCharsets.UTF_8));
            }
            logVerbose(TAG, "android 10以下保存UUID:" + uuid + "----路径---" + DIRECTORY_PATH.getPath());
            puw.flush();
            puw.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (puw != null) {
                    puw.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null whenever UuidCipher.decrypt throws.
     */
    public static String decryptValue(String value) {
        String res;
        try {
            res = UuidCipher.decrypt(value, ConfigKeys.cipherKey);
        } catch (Exception e) {
            e.printStackTrace();
            res = null;
        }
        return res;
    }

    /**
     * Empty values are skipped, so the calls made before anything is found do not overwrite the
     * stored entry with just the model suffix.
     */
    public static void saveUuidCache(Context context, String uuid) {
        Log.i(TAG, "save or cache uuid-----" + uuid);
        if (!TextUtils.isEmpty(uuid)) {
            String modelWithDecodeFix = Build.MODEL;
            Log.i(TAG, "save cache deviceId-----" + uuid + modelWithDecodeFix);
            String cacheKey = "deviceIdSdkCashKey1";
            String deviceId = uuid + DeviceModelCodec.encode(modelWithDecodeFix);
            SpStore.putString(context, cacheKey, deviceId);
        }
    }

    /**
     * Verbose logging goes through this single helper.
     */
    public static void logVerbose(String tag, String msg) {
        Log.v(tag, msg);
    }
}
