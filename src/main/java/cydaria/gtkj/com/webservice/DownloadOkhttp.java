/*
 * Downloads a URL into a file through one shared OkHttpClient with its own timeouts and the shared
 * TLS set-up. download and syncDownload both build a request, run it and hand the response to
 * saveFile, which streams the body to disk and reports progress through a small callback; they
 * differ in thread. The asynchronous path posts every listener call to a main-looper Handler, a
 * malformed URL included, so listeners can touch views.
 */
package cydaria.gtkj.com.webservice;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载: saves a URL to a folder under a given name and reports the progress in percent.
 * download runs in the background and reports on the main thread; syncDownload runs on the
 * calling thread and reports there.
 */
public class DownloadOkhttp {
    /**
     * The single instance, built on the first getInstance call.
     */
    private static DownloadOkhttp mInstance;
    private final OkHttpClient okHttpClient;
    /**
     * Bound to the main looper, so anything posted runs on the UI thread whichever thread posts
     * it.
     */
    private final Handler mDelivery = new Handler(Looper.getMainLooper());

    public interface OnDownloadListener {
        /**
         * The file was saved completely.
         */
        void onDownloadSuccess(File file);

        /**
         * @param progress 0 to 100
         */
        void onDownloading(int progress);

        /**
         * Receives the IOException of a failed transfer or the IllegalArgumentException of a URL
         * OkHttp cannot parse.
         */
        void onDownloadFailed(Exception e);
    }

    private DownloadOkhttp() {
        // Connections get 15 seconds to open and each read 60 seconds; the trust manager passed is
        // the first of SSLSocketClient's, cast to X509TrustManager.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .sslSocketFactory(SSLSocketClient.getSSLSocketFactory(), (X509TrustManager) SSLSocketClient.getTrustManager()[0])
                .hostnameVerifier(SSLSocketClient.getHostnameVerifier())
                .build();
    }

    public static DownloadOkhttp getInstance() {
        if (mInstance == null) {
            synchronized (DownloadOkhttp.class) {
                if (mInstance == null) {
                    mInstance = new DownloadOkhttp();
                }
            }
        }
        return mInstance;
    }

    /**
     * 异步下载
     *
     * @param url      下载地址
     * @param destDir  保存目录
     * @param fileName 保存文件名
     */
    public void download(String url, String destDir, String fileName, OnDownloadListener listener) {
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for a URL it cannot parse;
            // catching it lets the failure reach the listener on the main thread.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            mDelivery.post(() -> listener.onDownloadFailed(e));
            return;
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mDelivery.post(() -> listener.onDownloadFailed(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    File file = saveFile(response, destDir, fileName,
                            progress -> mDelivery.post(() -> listener.onDownloading(progress)));
                    mDelivery.post(() -> listener.onDownloadSuccess(file));
                } catch (IOException e) {
                    mDelivery.post(() -> listener.onDownloadFailed(e));
                }
            }
        });
    }

    /**
     * 同步下载（在调用线程执行，回调也在调用线程）
     *
     * @param url      下载地址
     * @param destDir  保存目录
     * @param fileName 保存文件名
     */
    public void syncDownload(String url, String destDir, String fileName, OnDownloadListener listener) {
        try {
            Request request = new Request.Builder().url(url).build();
            // execute blocks this thread until the response arrives, so this must not run on the
            // main thread.
            Response response = okHttpClient.newCall(request).execute();
            File file = saveFile(response, destDir, fileName, listener::onDownloading);
            listener.onDownloadSuccess(file);
        } catch (IOException | IllegalArgumentException e) {
            listener.onDownloadFailed(e);
        }
    }

    private interface ProgressListener {
        void onProgress(int progress);
    }

    /**
     * Writes the body to destDir/fileName; a failed answer or a broken transfer is an IOException
     * and leaves no partial file behind.
     */
    private File saveFile(Response response, String destDir, String fileName, ProgressListener progressListener) throws IOException {
        // Closing the response here releases its body and connection on every path, thrown ones
        // included.
        try (Response r = response) {
            ResponseBody body = r.body();
            if (!r.isSuccessful() || body == null) {
                throw new IOException("Unexpected code: " + r);
            }
            File dir = new File(destDir);
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            File file = new File(dir, fileName);
            // contentLength is -1 when the server sends no length; progress is then never
            // reported.
            long total = body.contentLength();
            long sum = 0;
            int lastProgress = -1;
            byte[] buf = new byte[8192];
            try (InputStream is = body.byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
                int len;
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    sum += len;
                    if (total > 0) {
                        // The long product avoids overflow on large files; 5,000 of 20,000 bytes
                        // gives 25. Only changed values are reported.
                        int progress = (int) (sum * 100 / total);
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            progressListener.onProgress(progress);
                        }
                    }
                }
                fos.flush();
            } catch (IOException e) {
                // The partial file is removed before the error goes on; a bad status or failed
                // mkdirs throws before any file is opened.
                file.delete();
                throw e;
            }
            return file;
        }
    }
}
