/*
 * One shared OkHttp client runs a single request at a time: either a GET that downloads into a
 * file, or a POST whose result goes to a CallListener. Both paths share the call field. Starting a
 * request stores the new call and cancels the one it replaces, and the callbacks use isReplaced to
 * tell whether they still own the shared fields. getUrl and postUrl drop a repeated request for
 * the same URL while a call is stored. Download results reach the DownloadListener as percent
 * progress, completion or an error type, on OkHttp's background callback thread.
 */
package app.sync;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FileDownloader {
    public final OkHttpClient httpClient = new OkHttpClient();
    /**
     * volatile so the double-checked getInstance never hands out a partly built object.
     */
    public static volatile FileDownloader instance;
    /**
     * URL of the running GET. A repeat of it is ignored while a call is stored, and it is cleared
     * on failure or when a response has been handled.
     */
    public String getUrl;
    public String postUrl;
    public DownloadListener downloadListener;
    public CallListener postCallback;
    /**
     * Latest enqueued call from either download or postRequest; volatile because OkHttp callback
     * threads read and clear it.
     */
    public volatile Call call;

    /**
     * Double-checked lazy creation on a volatile field.
     */
    public static FileDownloader getInstance() {
        if (instance == null) {
            synchronized (FileDownloader.class) {
                if (instance == null) {
                    instance = new FileDownloader();
                }
            }
        }
        return instance;
    }

    /**
     * Whether a newer request has taken the place of the given call.
     */
    private boolean isReplaced(Call checkedCall) {
        // The field is read once so the null check and the comparison see the same value. A null
        // field counts as not replaced, for example after cancelCall.
        Call current = call;
        return current != null && current != checkedCall;
    }

    /**
     * 取消正在请求的网络请求操作
     */
    public void cancelCall() {
        // Nulling the field means the cancelled call's onFailure finds no newer call, so it clears
        // the URL fields and reports itself.
        if (call != null) {
            AppLogger.debug("mCall cancel: "+call);
            call.cancel();
            call = null;
        }
    }

    /**
     * Downloads url into filePath, resuming after the bytes already in the file.
     */
    public void download(String url, String filePath) {
        AppLogger.debug("get enter url: " + url+", mGetUrl: "+getUrl+", mCall: "+call);
        if (url == null) return;
            // Only the same URL with a stored call is dropped. A different URL replaces the stored
            // call, even when that call is a POST.
            if (call != null && url.equals(getUrl)) {
                AppLogger.warn("get url: " + url+", mGetUrl: "+getUrl);
                return;
            }
        getUrl = url;
        Request request = new Request.Builder()
                .get()
                .url(url)
                .build();
        // The newer call is in place before the running one is cancelled, so its callbacks see it
        Call replaced = call;
        call = httpClient.newCall(request);
        if (replaced != null) {
            replaced.cancel();
        }
        AppLogger.debug("mCall start: "+call);
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                final String errMsg = e.toString();
                AppLogger.error(FileDownloader.this.call + " get onFailure exception: " + errMsg);
                if (isReplaced(call)) {
                    // Replaced by a newer request, which keeps the fields and reports for itself
                    return;
                }
                FileDownloader.this.call = null;
                getUrl = null;
                int type = DownloadListener.DOWNLOAD_ERROR;
                // Cancellation is recognised only by the exception text. For example, a call
                // cancelled through cancelCall fails with the message Canceled and is reported as
                // DOWNLOAD_CANCEL.
                if (errMsg.contains("Canceled")){
                    type = DownloadListener.DOWNLOAD_CANCEL;
                }
                if (downloadListener != null){
                    downloadListener.onError(type);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    AppLogger.debug("get onResponse, " + FileDownloader.this.call);
                    ResponseBody body = response.body();
                    if (body == null) {
                        AppLogger.error("onResponse body is null");
                    if (downloadListener != null){
                        downloadListener.onError(DownloadListener.DOWNLOAD_ERROR);
                      }
                      return;
                    }
                    if (!response.isSuccessful()) {
                        AppLogger.error("onResponse code: " + response.code());
                        response.close();
                        if (downloadListener != null) {
                            downloadListener.onError(DownloadListener.DOWNLOAD_ERROR);
                        }
                        return;
                    }
                    InputStream is = null;
                    // -1 when the server sends no length.
                    long total = body.contentLength();
                    long sum = 0;
                    int len;
                    FileOutputStream fos = null;
                    try {
                            is = body.byteStream();
                            File _file = new File(filePath);
                            // The bytes already on disk are the resume point. The request carries
                            // no Range header, so the whole body arrives, and that many bytes are
                            // skipped from the stream before appending.
                            sum = _file.length();
                            if (total >= 0 && sum > total) {
                                // Longer than the whole body, so not a part of it: written anew
                                _file.delete();
                                sum = 0;
                            }
                            // For example, a 2048-byte file and a 2048-byte body complete without
                            // reading. With an unknown length of -1 this never matches, because
                            // sum is at least 0.
                            if (sum == total){
                               if (downloadListener != null){
                                   downloadListener.onComplete();
                               }
                               return;
                            }
                            is.skip(sum);
                            // Append mode keeps the skipped prefix, and after the delete above the
                            // file starts empty.
                            fos = new FileOutputStream(_file,true);
                            byte[] buf = new byte[128];
                            while ((len = is.read(buf)) != -1) {
                                sum += len;
                                fos.write(buf, 0, len);
                                if (downloadListener != null && total > 0){
                                    // Percent of total, e.g. sum 512 of total 2048 gives 25. The
                                    // multiply happens before the divide so integer division does
                                    // not truncate to 0. With an unknown (-1) or zero
                                    // contentLength no progress is reported.
                                    downloadListener.downloadProgress((int)(sum*100/total));
                                }
                            }
                          // onComplete fires when the stream ends, whether or not sum reached
                          // total.
                          if (downloadListener != null){
                              downloadListener.onComplete();
                              AppLogger.error("downloadSuccess mCall: "+FileDownloader.this.call);
                          }

                    } catch (IOException e) {
                        String eStr = e.toString();
                        int type = DownloadListener.DOWNLOAD_ERROR;
                        // Cancellation and connection abort are again told apart by message text
                        // only. Anything else is DOWNLOAD_ERROR.
                        if (eStr.contains("Socket closed") || eStr.contains("CANCEL")) {
                            type = DownloadListener.DOWNLOAD_CANCEL;
                        }else if  (eStr.contains("Software caused connection abort")){
                            type = DownloadListener.DOWNLOAD_IO_EXCEPTION;
                        }
                        if (downloadListener != null){
                            downloadListener.onError(type);
                        }
                        AppLogger.error("onResponse exception: " + eStr+", type: "+type);
                        e.printStackTrace();
                    } finally {
                        // Output is flushed and closed before input on every exit, including the
                        // early onComplete return, where fos is still null.
                        if (fos != null) {
                            try {
                                fos.flush();
                                fos.close();
                            } catch (IOException e) {
                                AppLogger.error("onResponse fos exception: " + e.toString());
                                e.printStackTrace();
                            }
                        }
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e) {
                                AppLogger.error("onResponse is exception: " + e.toString());
                                e.printStackTrace();
                            }
                        }
                    }
                } finally {
                    // Runs on every exit from onResponse, so the same URL can be downloaded again;
                    // a replaced call leaves the newer request's URL. The call field is not
                    // cleared here, unlike in onFailure.
                    if (!isReplaced(call)) {
                        getUrl = null;
                    }
                }
            }
        });

    }

    public void postRequest(String uri, RequestBody requestBody) {
        AppLogger.debug("post enter url: " + uri+", mPostUrl: "+postUrl+", mCall: "+ call);
        // The same-URL guard as in download. A null uri skips the guard.
        if (call != null && uri != null && uri.equals(postUrl)){
            AppLogger.warn("post url: " + uri+", mPostUrl: "+postUrl);
            return;
        }
        postUrl = uri;
        Request request = new Request.Builder()
                .post(requestBody)
                .url(uri)
                .build();
        // The newer call is in place before the running one is cancelled, so its callbacks see it
        Call replaced = call;
        call = httpClient.newCall(request);
        if (replaced != null) {
            replaced.cancel();
        }
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (isReplaced(call)) {
                    // Replaced by a newer request, which keeps the fields and reports for itself
                    return;
                }
                FileDownloader.this.call = null;
                postUrl = null;
                AppLogger.error("post onFailure exception: " + e.toString());
                if (postCallback != null){
                    postCallback.onFailure(call,e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                AppLogger.debug("post onResponse");
                // postUrl is cleared and the call field left set, even if this call was replaced.
                // The response is not closed here, so that is left to postCallback.
                postUrl = null;
                if (postCallback != null){
                    postCallback.onSuccess(call,response);
                }
            }
        });

    }

    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void setPostCallback(CallListener postCallback) {
        this.postCallback = postCallback;
    }

    /**
     * Receives download events on OkHttp's callback thread. onError's type is one of the three
     * constants, and progress is a percent from 0 to 100.
     */
    public interface DownloadListener {
        int DOWNLOAD_CANCEL = 1;
        int DOWNLOAD_ERROR = 0;
        int DOWNLOAD_IO_EXCEPTION = 2;
        void downloadProgress(int progress);
        void onComplete();
        void onError(int type);
    }

    /**
     * Receives the outcome of postRequest: the raw Response on success, or the IOException on
     * failure.
     */
    public interface CallListener {
        void onSuccess( Call call, Response response);
        void onFailure( Call call,  Exception e);
    }
}
