/*
 * Downloads one URL to a file on disk with OkHttp. It reports progress and outcome either through
 * an OnDownloadListener, posted to the UI thread, or through two Kotlin function callbacks run on
 * OkHttp's callback thread. Each instance keeps one current call, and starting a download first
 * cancels the previous one and clears the listener. In the listener variant, late callbacks from a
 * superseded call are then dropped by an identity check against the current listener. A
 * process-wide synchronized list records URLs in flight, and the completion and failure handlers
 * remove the URL again.
 */
package com.android.bc.util;

import com.bc.library.BCLog;
import com.bc.library.util.subscriptionCenter.UIHandler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadFileTask {
    private static final String TAG = "DownloadFileTask";

    /**
     * Current call; every download replaces it and cancelTask cancels it.
     */
    private Call call;
    private OkHttpClient okHttpClient;
    /**
     * Listener of the latest listener-based download; cancelTask clears it, and posted callbacks
     * compare against it by identity so only the current listener is notified.
     */
    private OnDownloadListener listener;

    /**
     * Static and synchronized because OkHttp worker threads and isUnderDownloading callers touch
     * it concurrently; if two tasks fetch the same URL it appears twice, and each remove drops
     * only the first occurrence.
     */
    private static List<String> mDownloadingUrlList = Collections.synchronizedList(new ArrayList<>());

    /**
     * Set only once the output file is opened and never reset, so failures before that point
     * report the initial value or a path from an earlier download by this instance.
     */
    private String mFilePath = "";

    /**
     * Reads the shared static list, so the answer covers downloads started by every instance, not
     * just this one.
     */
    public static boolean isUnderDownloading(String url) {
        return mDownloadingUrlList != null && mDownloadingUrlList.contains(url);
    }

    public DownloadFileTask() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * Listener variant; a null url calls onDownloadFailed synchronously on the caller's thread,
     * unlike later failures, which are posted to the UI thread.
     */
    public void download(final String url, final String saveDir, final String fileName,
                         HashMap<String, String> headData,
                         OnDownloadListener listener) {
        BCLog.d(TAG, "download: fileName = " + fileName);
        Utility.showStackTrace("download file");
        if (url == null) {
            BCLog.e(TAG, "download: url is null");
            listener.onDownloadFailed(mFilePath);
            return;
        }

        // Cancelling first nulls this.listener, and installing the new listener afterwards makes
        // callbacks still queued for the old one fail the identity check.
        cancelTask();
        this.listener = listener;

        Request request;
        // The customer-key headers are sent only when the key is present and non-empty; the paired
        // Md5 header is then copied alongside it.
        if (headData == null || headData.size() == 0
                || headData.get("X-Amz-Server-Side-Encryption-Customer-Key") == null
                || headData.get("X-Amz-Server-Side-Encryption-Customer-Key").isEmpty()) {
            // Setting Accept-Encoding explicitly keeps OkHttp from adding its own gzip request and
            // decompressing, so the bytes written are the ones the server sends.
            request = new Request.Builder()
                    .url(url)
                    .addHeader("Accept-Encoding","")
                    .build();
        } else {
            request = new Request.Builder()
                    .url(url)
                    .addHeader("Accept-Encoding","")
                    .addHeader("X-Amz-Server-Side-Encryption-Customer-Key",headData.get("X-Amz-Server-Side-Encryption-Customer-Key"))
                    .addHeader("X-Amz-Server-Side-Encryption-Customer-Key-Md5",headData.get("X-Amz-Server-Side-Encryption-Customer-Key-Md5"))
                    .build();
        }
        call = okHttpClient.newCall(request);
        // Registered before enqueue, so isUnderDownloading reports true as soon as the call is
        // queued.
        mDownloadingUrlList.add(url);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                BCLog.e(TAG, "onFailure: " + e.getMessage());
                if (mDownloadingUrlList.contains(url)) {
                    mDownloadingUrlList.remove(url);
                }
                // A call cancelled by cancelTask usually ends here; its listener no longer matches
                // this.listener, so nothing is reported.
                onFailed(listener);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any status outside 200 to 299 counts as failure and the body is closed unread.
                if (response.code() < 200 || response.code() > 299) {
                    BCLog.e(TAG, "download response error, code " + response.code() + " message: " + response.message());
                    mDownloadingUrlList.remove(url);
                    response.close();
                    onFailed(listener);
                    return;
                }

                byte[] buf = new byte[2048];
                int len;
                InputStream is = null;
                FileOutputStream fos = null;
                long totalLength = 0;
                String savePath = isExistDir(saveDir);
                try {
                    is = response.body().byteStream();
                    // contentLength is -1 when the server sends no length; in that case no
                    // progress is posted.
                    totalLength = response.body().contentLength();
                    BCLog.d(TAG, "onResponse: total length:" + totalLength);
                    File file = new File(savePath, fileName);
                    // An existing file of the same name is deleted and written again from scratch.
                    if(file.exists())
                    {
                        file.delete();
                    }
                    fos = new FileOutputStream(file);
                    mFilePath = file.getAbsolutePath();
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Example: after 1024 of 4096 bytes, (int)(0.25 * 100) gives 25.
                        int progress = (int) (sum * 1.0f / totalLength * 100);
                        if (totalLength > 0) {
                            // One post is queued per read of up to 2048 bytes, and each post
                            // repeats the identity check, so a cancelled task stops reporting.
                            UIHandler.post(() -> {
                                if (listener != null && listener == DownloadFileTask.this.listener) {
                                    listener.onDownloading(progress);
                                }
                            });
                        }
                    }
                    fos.flush();

                    // The URL is removed before success is posted, so a listener that checks
                    // isUnderDownloading sees it as finished.
                    if (mDownloadingUrlList.contains(url)) {
                        mDownloadingUrlList.remove(url);
                    }
                    String absolutePath = file.getAbsolutePath();
                    UIHandler.post(() -> {
                        if (listener != null && listener == DownloadFileTask.this.listener) {
                            listener.onDownloadSuccess(absolutePath);
                        }
                    });

                    BCLog.d(TAG, "download success:" + totalLength + " -> " + sum);
                } catch (Exception e) {
                    // Read, write and cancellation errors mid-stream land here, and the partly
                    // written file stays on disk.
                    BCLog.e(TAG, "onResponse: " + e.getMessage());
                    if (mDownloadingUrlList.contains(url)) {
                        mDownloadingUrlList.remove(url);
                    }
                    e.printStackTrace();
                    onFailed(listener);
                } finally {
                    // The streams are closed in separate try blocks, so an error closing one still
                    // lets the other close.
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                        BCLog.e(TAG, "onResponse close is: " + e.getMessage());
                    }
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        BCLog.e(TAG, "onResponse close fos: " + e.getMessage());
                    }
                }
            }
        });

    }

    /**
     * Function variant: success(path) and error(path, cancelled) run on OkHttp's callback thread,
     * there is no progress reporting and no listener check, so a superseded call still reports
     * through its own callbacks. A null url calls error(..., false) on the caller's thread.
     */
    public void download(final String url, final String saveDir, final String fileName,
                         HashMap<String, String> headData,
                         Function1<String, Unit> success,
                         Function2<String, Boolean, Unit> error) {
        BCLog.d(TAG, "download: fileName = " + fileName);
        if (url == null) {
            BCLog.e(TAG, "download: url is null");
            error.invoke(mFilePath, false);
            return;
        }

        cancelTask();
        Request request;
        if (headData == null || headData.size() == 0
                || headData.get("X-Amz-Server-Side-Encryption-Customer-Key") == null
                || headData.get("X-Amz-Server-Side-Encryption-Customer-Key").isEmpty()) {
           request = new Request.Builder()
                   .url(url)
                   .addHeader("Accept-Encoding","")
                   .build();
        } else {
            request = new Request.Builder()
                    .url(url)
                    .addHeader("Accept-Encoding","")
                    .addHeader("X-Amz-Server-Side-Encryption-Customer-Key",headData.get("X-Amz-Server-Side-Encryption-Customer-Key"))
                    .addHeader("X-Amz-Server-Side-Encryption-Customer-Key-Md5",headData.get("X-Amz-Server-Side-Encryption-Customer-Key-Md5"))
                    .build();
        }
        call = okHttpClient.newCall(request);
        mDownloadingUrlList.add(url);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                BCLog.e(TAG, "onFailure: " + e.getMessage() + ",->" + e);
                if (mDownloadingUrlList.contains(url)) {
                    mDownloadingUrlList.remove(url);
                }
                // call.isCanceled() tells the caller whether cancelTask ended the call or a
                // network error did.
                error.invoke(mFilePath, call.isCanceled());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.code() < 200 || response.code() > 299) {
                    BCLog.e(TAG, "download response error, code " + response.code() + " message: " + response.message());
                    mDownloadingUrlList.remove(url);
                    response.close();
                    error.invoke(mFilePath, call.isCanceled());
                    return;
                }
                byte[] buf = new byte[2048];
                int len;
                InputStream is = null;
                FileOutputStream fos = null;
                long totalLength = 0;
                String savePath = isExistDir(saveDir);
                try {
                    is = response.body().byteStream();
                    totalLength = response.body().contentLength();
                    BCLog.d(TAG, "onResponse: total length:" + totalLength);
                    File file = new File(savePath, fileName);
                    if(file.exists())
                    {
                        file.delete();
                    }
                    fos = new FileOutputStream(file);
                    mFilePath = file.getAbsolutePath();
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                    }
                    fos.flush();

                    if (mDownloadingUrlList.contains(url)) {
                        mDownloadingUrlList.remove(url);
                    }

                    String absolutePath = file.getAbsolutePath();
                    success.invoke(mFilePath);
                    BCLog.d(TAG, fileName + "download success:" + totalLength + " -> " + sum);
                } catch (Exception e) {
                    BCLog.e(TAG, "onResponse: " + e.getMessage());
                    if (mDownloadingUrlList.contains(url)) {
                        mDownloadingUrlList.remove(url);
                    }
                    e.printStackTrace();
                    // Also reached when a call is cancelled while streaming, which the boolean
                    // then reports as true.
                    error.invoke(mFilePath, call.isCanceled());
                } finally {
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                        BCLog.e(TAG, "onResponse close is: " + e.getMessage());
                    }
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        BCLog.e(TAG, "onResponse close fos: " + e.getMessage());
                    }
                }
            }
        });

    }

    /**
     * Posted to the UI thread; mFilePath is read when the post runs, not when it is queued.
     */
    private void onFailed(OnDownloadListener listener) {
        UIHandler.post(() -> {
            if (listener != null && listener == this.listener) {
                listener.onDownloadFailed(mFilePath);
            }
        });
    }

    /**
     * Returns saveDir's absolute path after trying to create it with any missing parents; when
     * mkdirs returns false, for instance because the directory exists, createNewFile is tried,
     * which does nothing for an existing path.
     */
    private String isExistDir(String saveDir) throws IOException {
        File downloadFile = new File(saveDir);
        if(!downloadFile.mkdirs()){
            downloadFile.createNewFile();
        }
        String savePath = downloadFile.getAbsolutePath();
        return savePath;
    }

    /**
     * isExecuted is true once enqueue has run, so only queued or running calls are cancelled; the
     * URL leaves the static list only when the cancelled call reaches a failure handler.
     */
    public void cancelTask() {
        BCLog.d(TAG, "cancelTask: ");
        listener = null;
        if (call != null && call.isExecuted()) {
            call.cancel();
        }
    }

    /**
     * Callbacks of the listener variant, delivered through UIHandler.post except for the null-url
     * failure.
     */
    public interface OnDownloadListener {
        void onDownloadSuccess(String path);

        /**
         * @param progress download progress in percent
         */
        void onDownloading(int progress);

        /**
         * path is mFilePath, which can be the initial value or an earlier download's path when
         * failure precedes opening the file.
         */
        void onDownloadFailed(String path);
    }
}
