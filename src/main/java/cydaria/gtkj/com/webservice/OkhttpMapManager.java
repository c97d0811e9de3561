/*
 * Sends form or multipart POST requests over a shared OkHttpClient and hands results back to
 * callers on the main thread. The static postAsyn overloads get the singleton, build a request
 * carrying the shared headers and enqueue it in deliveryResult. The outcome is posted through a
 * main-looper Handler. A successful body is first parsed as Result<String> so its error code can
 * go to LoginUtils.doingErrorCode, and is then passed unchanged to the callback. The blocking post
 * method builds a url-encoded form without the shared headers and returns the raw Response.
 */
package cydaria.gtkj.com.webservice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.utils.LoginUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.SDFileHelper;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkhttpMapManager {

    /**
     * The instance is created lazily with double-checked locking inside getInstance.
     */
    private static OkhttpMapManager mInstance;
    private OkHttpClient mOkHttpClient;
    private Handler mDelivery;
    /**
     * This keeps whichever context was passed on the first call.
     */
    private Context mContext;
    /**
     * The headers are static and shared by every request built here. getInstance sets them once,
     * and only refreshHeader replaces them afterwards.
     */
    private static Headers headers;

    public static OkhttpMapManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (OkhttpMapManager.class) {
                if (mInstance == null) {
                    mInstance = new OkhttpMapManager(context);
                }
            }
        }
        // Headers are built only when none exist yet, so later changes to the values from
        // OkhttpManager.getHeader need an explicit refreshHeader call.
        if (headers == null) {
            OkhttpMapManager.refreshHeader(context);
        }
        return mInstance;
    }

    /**
     * 重新更新Header
     *
     * @param context
     */
    public static void refreshHeader(Context context) {
        headers = Headers.of(OkhttpManager.getHeader(context));
    }

    public OkhttpMapManager(Context context) {
        this.mContext = context;
        mOkHttpClient = OkhttpManager.getConfigClient();
        // Binding the Handler to the main looper makes every StringCallback method run on the UI
        // thread.
        mDelivery = new Handler(Looper.getMainLooper());
    }

    /**
     * post方式请求无提交文件
     *
     * @param context  上下文
     * @param url      请求url
     * @param texpmers 提交参数
     */
    public static void postAsyn(Context context, String url, StringCallback callback, Map<String,
            String> texpmers) {
        getInstance(context)._postAsyn(url, callback, texpmers);
    }

    /**
     * 携带文件表单请求
     *
     * @param context
     * @param url
     * @param callback
     * @param fileParamKey 文件对应的参数key
     * @param files        文件集合
     * @param texpmers     表单内容
     */
    public static void postAsyn(Context context, String url, StringCallback
            callback, String fileParamKey, List<File> files, Map<String,
            String> texpmers) {
        getInstance(context)._postAsyn(url, callback, fileParamKey, files,
                texpmers);
    }

    /**
     * 提交数据
     *
     * @param url         请求url
     * @param callback    异步执行后回调
     * @param texpmersMap 提交参数
     */
    private void _postAsyn(String url, final StringCallback callback, Map<String, String> texpmersMap) {
        // Despite the builder's name, this overload produces a url-encoded FormBody, not a
        // multipart body.
        Request request = buildMultipartFormRequest(url, texpmersMap);
        deliveryResult(callback, request);
    }

    /**
     * 提交数据
     *
     * @param url          请求url
     * @param callback     异步执行后回调
     * @param fileParamKey 文件参数
     * @param files        文件列表
     * @param texpmers     提交参数
     */
    private void _postAsyn(String url, final StringCallback callback, String fileParamKey, List<File> files,
                           Map<String, String> texpmers) {
        Request request = buildMultipartFormRequest(url, texpmers, fileParamKey, files);
        deliveryResult(callback, request);
    }

    /**
     * 同步请示
     *
     * @param context  上下文
     * @param url      请求url
     * @param texpmers 提交参数
     * @return Response
     */
    public static Response post(Context context, String url, Map<String, String> texpmers) throws IOException {
        return getInstance(context)._post(url, texpmers);
    }

    private Response _post(String url, Map<String, String> texpmers) throws IOException {
        // Unlike the async builders, buildPostRequest adds no headers.
        Request request = buildPostRequest(url, texpmers);
        Call call = mOkHttpClient.newCall(request);
        // call.execute() blocks the calling thread, so Android callers must use a worker thread.
        // The caller owns the returned Response and must close it.
        Response execute = call.execute();
        return execute;
    }

    private Request buildPostRequest(String url, Map<String, String> texpmers) {
        // A null map would throw here. An empty map is swapped for another empty map, which yields
        // an empty form.
        if (texpmers.isEmpty()) {
            texpmers = new HashMap<>();
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : texpmers.entrySet()) {
            builder.add(entry.getKey().toString(), MyTextUtils.getValue(entry.getValue()));
        }
        RequestBody requestBody = builder.build();
        return new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
    }

    /**
     * 处理请求结果回调
     *
     * @param callback callback
     * @param request  request
     */
    private void deliveryResult(final StringCallback callback, Request request) {

        // enqueue runs the call on OkHttp's dispatcher threads. Both branches below move the
        // callback to the main thread through mDelivery.
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // The callback is posted first; the failure log is then written on the dispatcher
                // thread.
                sendFailedStringCallback(call.request(), e, callback);
                SDFileHelper.writeFailHttpLog(call.request(), e, false);
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                try {
                    // The body is read completely into memory. An IOException while reading is
                    // reported as a failure, with true passed to the log writer.
                    final String string = response.body().string();
                    sendSuccessStringCallback(string, callback);
                    SDFileHelper.writeResponseHttpLog(response, string);
                } catch (IOException e) {
                    sendFailedStringCallback(response.request(), e, callback);
                    SDFileHelper.writeFailHttpLog(response.request(), e, true);
                }
            }
        });
    }

    /**
     * http请求失败
     */
    private void sendFailedStringCallback(final Request request, final IOException e, final StringCallback callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null)
                    callback.onFailure(request, e);
            }
        });
    }

    /**
     * http请求回调成功
     */
    private void sendSuccessStringCallback(final String string, final StringCallback callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The body is parsed here only so its error code can be inspected. If the body
                    // is not JSON, the exception is printed and onResponse still receives the raw
                    // string.
                    Type type = new TypeToken<Result<String>>() {}.getType();
                    Result<String> gson = new Gson().fromJson(string, type);
                    LoginUtils.doingErrorCode(gson.getErrorCode(), gson.getErrorMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onResponse(string);
                }
            }
        });
    }

    private String guessMimeType(String path) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(path);
        // An unknown file extension falls back to application/octet-stream.
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }

    /**
     * 验证提交参数是否为空集
     *
     * @param params 参数
     * @return Map<String, String>
     */
    private Map<String, String> validateParam(Map<String, String> params) {
        // A null map throws; an empty one is replaced by a new empty HashMap.
        if (params.isEmpty()) {
            return new HashMap<String, String>();
        } else {
            return params;
        }
    }

    /**
     * 提交表单Request
     *
     * @param url    url
     * @param params 参数
     * @return Request
     */
    private Request buildMultipartFormRequest(String url, Map<String, String> params) {
        params = validateParam(params);
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.add(entry.getKey().toString(), MyTextUtils.
                    getValue(entry.getValue()));
        }
        RequestBody requestBody = builder.build();
        return new Request.Builder()
                .url(url)
                .headers(headers)
                .post(requestBody)
                .build();
    }

    /**
     * 提交具体文件表单Request
     *
     * @param url          url
     * @param params       参数
     * @param fileParamKey 文件参数名
     * @param fileList     文件
     * @return Request
     */
    private Request buildMultipartFormRequest(String url, Map<String,
            String> params, String fileParamKey, List<File> fileList) {
        params = validateParam(params);
        MultipartBody.Builder builder = new MultipartBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.addFormDataPart(entry.getKey().toString(), MyTextUtils.
                    getValue(entry.getValue()));
        }
        // A null file list produces a multipart body with the text fields only.
        if (fileList != null) {
            for (File file : fileList) {
                RequestBody fileBody = RequestBody.create(MediaType.parse("audio"), file);
                // Each file becomes its own part under the same fileParamKey and is named after
                // the file.
                builder.addFormDataPart(fileParamKey, file.getName(), fileBody);
            }
        }
        // Setting the type to FORM gives the body the multipart/form-data content type.
        MultipartBody multipartBody = builder.setType(MultipartBody.FORM).build();
        return new Request.Builder()
                .url(url)
                .headers(headers)
                .post(multipartBody).build();
    }

    /**
     * http请求回调类
     */
    public interface StringCallback {
        void onFailure(Request request, IOException e);
        void onResponse(String response);
    }
}
