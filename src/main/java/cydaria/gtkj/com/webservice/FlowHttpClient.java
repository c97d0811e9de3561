/*
 * Sends a JSON POST and streams the response back line by line, handing each line to a
 * FlowCallback on the Android main thread. One OkHttpClient with no read timeout is shared through
 * a lazily created instance. postJsonFlow cancels whatever call currentCall still holds before it
 * enqueues a new one, so only the latest stream keeps running. Reading happens on OkHttp's worker
 * thread, and every callback is posted through mainHandler.
 */
package cydaria.gtkj.com.webservice;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * okHttp封装请求,支持接收流式数据;
 * 服务端需支持流式响应（如SSE或类似机制）,允许服务器逐步发送数据片段
 */
public class FlowHttpClient {
    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds only the most recent call: postJsonFlow overwrites it, and cancelCurrentRequest acts
     * on whatever it holds at that moment.
     */
    private Call currentCall; // 用于取消请求

    private static FlowHttpClient mInstance;

    public static FlowHttpClient getInstance() {
        if (mInstance == null) {
            synchronized (FlowHttpClient.class) {
                if (mInstance == null) {
                    mInstance = new FlowHttpClient();
                }
            }
        }
        return mInstance;
    }

    public FlowHttpClient() {
        // A zero read timeout lets a stream stay open while the server pauses between lines.
        // Retries on connection failure are off, so a dropped connection goes straight to
        // onFailure and the POST is not resent.
        this.client = new OkHttpClient.Builder()
                .addInterceptor(new ComHeaderInterceptor())
                .readTimeout(0, TimeUnit.MILLISECONDS) // 禁用读取超时（流式关键）
                .sslSocketFactory(SSLSocketClient.getSSLSocketFactory(), (X509TrustManager) SSLSocketClient.getTrustManager()[0])
                .hostnameVerifier(SSLSocketClient.getHostnameVerifier())
                .retryOnConnectionFailure(false)
                .build();
    }

    /**
     * 发送POST请求并持续接收流式数据
     * @param url 请求地址
     * @param jsonBody JSON格式的请求体
     * @param callback 流式数据回调
     */
    public void postJsonFlow(String url, String jsonBody, final FlowCallback callback) {
        Request request = buildPostRequest(url, jsonBody);
        // The earlier call is cancelled before currentCall is replaced, so the cancelled stream
        // reports through its own callback's onFailure and not through the new callback.
        cancelCurrentRequest(); // 取消之前正在进行的请求

        currentCall = client.newCall(request);
        currentCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                notifyFailure(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (!response.isSuccessful()) {
                    notifyFailure(callback, new IOException("Unexpected code: " + response));
                    return;
                }

                try (ResponseBody body = response.body()) {
                    // With a null body the method returns without calling any callback, so the
                    // listener gets neither onComplete nor onFailure.
                    if (body == null) return;

                    // 流式读取数据
                    while (!body.source().exhausted()) {
                        // Each chunk is one line without its terminator. For a body "data:
                        // a\n\ndata: b\n" this yields "data: a", "" and "data: b", and all three
                        // are passed on, because only a null line is skipped.
                        String chunk = body.source().readUtf8Line();
                        if (chunk != null) {
                            notifyChunk(callback, chunk);
                        }
                    }
                    notifyComplete(callback);
                } catch (Exception e) {
                    notifyFailure(callback, e);
                }
            }
        });
    }

    /**
     * 取消当前正在执行的流式请求
     */
    public void cancelCurrentRequest() {
        if (currentCall != null && !currentCall.isCanceled()) {
            currentCall.cancel();
        }
    }

    /**
     * 流式数据回调接口
     */
    public interface FlowCallback {
        void onChunkReceived(String chunk); // 接收到新的数据片段
        void onComplete(); // 流式传输完成
        void onFailure(Throwable throwable); // 请求失败
    }

    /* 主线程回调：接收到新的数据片段 */
    private void notifyChunk(FlowCallback callback, String chunk) {
        mainHandler.post(() -> callback.onChunkReceived(chunk));
    }

    /* 主线程回调：流式传输完成 */
    private void notifyComplete(FlowCallback callback) {
        mainHandler.post(callback::onComplete);
    }

    /* 主线程回调：请求失败 */
    private void notifyFailure(FlowCallback callback, Throwable throwable) {
        mainHandler.post(() -> callback.onFailure(throwable));
    }

    /* 构建GET请求 */
    public static Request buildGetRequest(String url) {
        return new Request.Builder()
                .url(url)
                .headers(Headers.of(OkhttpManager.getHeader()))
                .get()
                .build();
    }

    /* 构建POST请求（JSON表单） */
    public static Request buildPostRequest(String url, String jsonBody) {
        RequestBody formBody = FormBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                jsonBody
        );
        return new Request.Builder()
                .url(url)
                .headers(Headers.of(OkhttpManager.getHeader()))
                .post(formBody)
                .build();
    }
}
