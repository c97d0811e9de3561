/*
 * Wraps one OkHttpClient behind a lazily created singleton; the client has a header interceptor,
 * fixed timeouts, HTTP/1.1 only, custom SSL settings and no retry. Each static entry point gets
 * the instance, builds a form, multipart or JSON POST with the shared static headers, and runs it
 * with execute(). The caller's thread therefore blocks until the response is read. Successful
 * bodies go through Result parsing, so LoginUtils can see the error code before the raw string
 * reaches the StringCallback. HTTP errors and IOExceptions call onFailure instead, while post
 * hands the raw Response back.
 */
package cydaria.gtkj.com.webservice;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.utils.LoginUtils;
import cydaria.gtkj.com.utils.MyTextUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.X509TrustManager;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Okhttp工具类封装
 */

public class SyncOkhttpManager {
    /**
     * Set once inside getInstance, under the class lock.
     */
    private static SyncOkhttpManager mInstance;
    /**
     * This default client is replaced in the constructor, so only the built client sends requests.
     */
    private OkHttpClient mOkHttpClient = new OkHttpClient();
    /**
     * Shared by every request builder. It is non-null there because every static entry point calls
     * getInstance first. Requests built after refreshHeader use the new values.
     */
    private static Headers headers;

    public SyncOkhttpManager() {
        // Connect timeout is 12 s and read/write timeouts are 60 s; with retry off, a dropped
        // connection reports failure instead of resending the POST.
        mOkHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new ComHeaderInterceptor())
                .connectTimeout(12, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .sslSocketFactory(SSLSocketClient.getSSLSocketFactory(), (X509TrustManager) SSLSocketClient.getTrustManager()[0])
                .hostnameVerifier(SSLSocketClient.getHostnameVerifier())
                .retryOnConnectionFailure(false)//不重试
                .build();
    }

    public static SyncOkhttpManager getInstance() {
        if (mInstance == null) {
            synchronized (SyncOkhttpManager.class) {
                if (mInstance == null) {
                    mInstance = new SyncOkhttpManager();
                }
            }
        }
        // Headers load lazily on the first call; later changes to OkhttpManager's headers take
        // effect only after refreshHeader.
        if (headers == null) {
            refreshHeader();
        }
        return mInstance;
    }

    public static void refreshHeader() {
        // Takes an immutable snapshot of the current header map.
        headers = Headers.of(OkhttpManager.getHeader());
    }

    /**
     * 同步执行的post请求，结果通过回调返回
     *
     * @param url
     * @param params
     */

    public static void postAsyn(String url, final StringCallback callback, OkhttpManager.Param... params) {
        getInstance()._postAsyn(url, callback, params);
    }

    private void _postAsyn(String url, final StringCallback callback, OkhttpManager.Param... params) {
        // Despite the builder's name, this overload sends a URL-encoded FormBody, not a multipart
        // body.
        deliveryResult(callback, buildMultipartFormRequest(url, params));
    }



    /**
     * post方式提交表单
     *
     * @param url
     * @param params
     */

    public static void postAsyn(String url, final StringCallback callback, Map<String, String> params) {
        getInstance()._postAsyn(url, callback, params);
    }

    private void _postAsyn(String url, final StringCallback callback, Map<String, String> params) {
        deliveryResult(callback, buildMultipartFormRequest(url, params));
    }

    public static void postAsyn(Context context, String url, final StringCallback callback, String fileKey, List<File> files, OkhttpManager.Param... params) {
        postAsyn(url, callback, fileKey, files, params);
    }

    /**
     * Parameters and several file groups, each group under its own key (fileKeys[i] names files[i]).
     */
    public static void postAsyn(Context context, String url, final StringCallback callback, String[] fileKeys, List<File>[] files, OkhttpManager.Param... params) {
        // fileKeys[i] pairs with files[i], so files must be at least as long as fileKeys. A null
        // group is skipped, and its key adds no part.
        SyncOkhttpManager manager = getInstance();
        manager.deliveryResult(callback, manager.buildMultipartFormRequest(url, params, fileKeys, files));
    }

    /*************
     * post方式提交参数和文件
     *
     * @param url
     * @param callback
     * @param fileKey
     * @param files
     * @param params
     */
    public static void postAsyn(String url, final StringCallback callback, String fileKey, List<File> files, OkhttpManager.Param... params) {
        getInstance()._postAsyn(url, callback, fileKey, files, params);
    }

    private void _postAsyn(String url, final StringCallback callback, String fileKey, List<File> files, OkhttpManager.Param... params) {
        deliveryResult(callback, buildMultipartFormRequest(url, params, fileKey, files));
    }

    /**
     * post方式提交json
     *
     * @param url
     * @param json
     */

    public static void postJsonAsyn(String url, final StringCallback callback, String json) {
        getInstance()._postAsyn(url, callback, json);
    }

    private void _postAsyn(String url, final StringCallback callback, String json) {
        // The JSON string is sent unchanged with a UTF-8 JSON content type.
        RequestBody body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Request request = new Request.Builder().url(url).headers(headers).post(body).build();
        deliveryResult(callback, request);
    }


    /**
     * 同步的post请求
     *
     * @param url
     * @param params
     * @return
     * @throws IOException
     */

    public static Response post(String url, OkhttpManager.Param... params) throws IOException {
        // The caller owns the returned Response and must close it to release the connection.
        return getInstance()._post(url, params);
    }

    private Response _post(String url, OkhttpManager.Param... params) throws IOException {
        Request request = buildPostRequest(url, params);
        Response response = mOkHttpClient.newCall(request).execute();
        return response;
    }

    /**********
     * 构造post请求
     *
     * @param url
     * @param params
     * @return
     */
    private Request buildPostRequest(String url, OkhttpManager.Param[] params) {
        // An explicit null array is treated as empty, giving a POST with an empty form body.
        if (params == null) {
            params = new OkhttpManager.Param[0];
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (OkhttpManager.Param param : params) {
            builder.add(param.key, param.value);
        }
        RequestBody formBody = builder.build();

        return new Request.Builder().url(url).headers(headers).post(formBody).build();
    }

    /**********
     * 执行请求并处理返回数据的回调函数
     *
     * @param callback
     * @param request
     */
    private void deliveryResult(final StringCallback callback, Request request) {
        try {
            // Runs on the calling thread. isSuccessful means a status from 200 to 299, so a 404
            // closes the body and calls onFailure.
            Response response = mOkHttpClient.newCall(request).execute();
            if (response.isSuccessful()) {
                //成功获得返回值
                String resultStr = response.body().string();
                sendSuccessStringCallback(resultStr, callback);
            } else {
                //失败返回错误
                response.body().close();
                if (callback != null) {
                    callback.onFailure();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onFailure();
            }
        }
    }

    private void sendFailedStringCallback(final Request request, final IOException e, final StringCallback callback) {
    }

    /**
     * 字节成功获取的返回值并进行错误码处理
     *
     * @param string
     * @param callback
     */
    private void sendSuccessStringCallback(final String string, final StringCallback callback) {
        try {
            // Any parse or handling error is printed and swallowed. For an empty body, Gson
            // returns null and getErrorCode throws NullPointerException, which is caught, so
            // onResponse still gets the empty string.
            Type type = new TypeToken<Result<String>>() {
            }.getType();
            Result result = new Gson().fromJson(string, type);
            LoginUtils.doingErrorCode(result.getErrorCode(), result.getErrorMsg());
        } catch (Exception ce) {
            ce.printStackTrace();
        }
        if (callback != null) {
            // The callback always receives the raw string, whatever error code LoginUtils saw.
            callback.onResponse(string);
        }
    }

    /**
     * Both methods are invoked on the thread that made the request, never on a separate delivery
     * thread.
     */
    public interface StringCallback {
        void onResponse(String result);

        void onFailure();
    }

    /**
     * 设置上传的文件类型，一般情况下不用进行特殊设置
     *
     * @param path
     * @return
     */
    private String guessMimeType(String path) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(path);
        // Names with no known mapping fall back to a generic binary type.
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }


    /**
     * 参数校验
     */
    private OkhttpManager.Param[] validateParam(OkhttpManager.Param[] params) {
        if (params == null)
            return new OkhttpManager.Param[0];
        else return params;
    }

    /**
     * 构造表单
     */
    private Request buildMultipartFormRequest(String url, OkhttpManager.Param[] params) {
        params = validateParam(params);
        FormBody.Builder builder = new FormBody.Builder();
        for (OkhttpManager.Param param : params) {
            builder.add(param.key, param.value);
        }
        FormBody formBody = builder.build();
        // Request.Builder.url throws IllegalArgumentException for a URL it cannot parse. The user
        // then sees a toast, and a body-less GET to a fixed host is returned so deliveryResult
        // still runs.
        try {
            return new Request.Builder().url(url).headers(headers).post(formBody).build();
        } catch (IllegalArgumentException e) {
            ToastUtils.showLong("服务器地址中含有非法字符，请修改后重试");
            return new Request.Builder().url("https://www.service-host.example")
                    .headers(headers).build();
        }
    }

    /**
     * 构造表单
     *
     * @param url
     * @param map
     * @return
     */
    private Request buildMultipartFormRequest(String url, Map<String, String> map) {
        Map<String, String> param;
        // map must not be null, because isEmpty is called on it first.
        if (map.isEmpty())
            param = new HashMap<>();
        else param = map;
        List<OkhttpManager.Param> params = new ArrayList<>();
        //把为null的值转为“”，避免call时抛异常
        for (Map.Entry<String, String> entry : param.entrySet()) {
            params.add(new OkhttpManager.Param(entry.getKey(), MyTextUtils.getValue(entry.getValue())));
        }
        // Field order follows the map's iteration order, so a HashMap gives no fixed order.
        OkhttpManager.Param[] paramsArr = new OkhttpManager.Param[params.size()];
        for (int i = 0; i < params.size(); i++) {
            paramsArr[i] = params.get(i);
        }
        return buildMultipartFormRequest(url, paramsArr);
    }

    /**
     * 构造混合表单
     */
    private Request buildMultipartFormRequest(String url, OkhttpManager.Param[] params, String fileKey, List<File> files) {
        // One key with one file list becomes a single group for the general builder below.
        return buildMultipartFormRequest(url, params, new String[]{fileKey}, new List[]{files});
    }

    private Request buildMultipartFormRequest(String url, OkhttpManager.Param[] params, String[] fileKeys, List<File>[] fileGroups) {
        params = validateParam(params);
        // Parts are added in a fixed order: params first, then each file group in key order. With
        // fileKeys {"img","doc"} and groups {[a.jpg, b.jpg], null}, the parts after the params are
        // img=a.jpg and img=b.jpg. With no params and no files, MultipartBody.Builder.build()
        // throws IllegalStateException, because a multipart body needs at least one part.
        MultipartBody.Builder builder = new MultipartBody.Builder();

        for (OkhttpManager.Param param : params) {
            builder.addFormDataPart(param.key, param.value);
        }
        for (int i = 0; i < fileKeys.length; i++) {
            List<File> files = fileGroups[i];
            if (files == null) continue;
            RequestBody fileBody;
            for (File file : files) {
                // The file is read only when the request is written. A missing file therefore
                // surfaces as an IOException during execute, which deliveryResult turns into
                // onFailure.
                fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                //TODO 根据文件名设置contentType
                builder.addFormDataPart(fileKeys[i], file.getName(), fileBody);
            }
        }
        RequestBody requestBody = builder.setType(MultipartBody.FORM).build();
        return new Request.Builder().url(url).headers(headers).post(requestBody).build();
    }

}
