/*
 * Wraps one shared OkHttp client that sends the app's HTTP calls with a common header set and
 * hands results back on the Android main thread. Static entry points fetch the singleton, which
 * builds the shared headers from stored login, token and language settings the first time. Each
 * call then turns its parameters into a query string, form body, JSON body or multipart body
 * carrying those headers. Asynchronous calls go through one delivery method that enqueues the
 * request, lets a login-error check absorb 401 responses and error codes, and posts the raw body
 * or the IOException to a StringCallback. The header set is static and only the refresh, login and
 * register methods replace it, so it must be set before the requests that need it are built.
 */
package cydaria.gtkj.com.webservice;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import cydaria.gtkj.com.R;
import cydaria.gtkj.com.bean.Result;
import cydaria.gtkj.com.shareprefenceshelper.MySPUtils;
import cydaria.gtkj.com.shareprefenceshelper.MySharedImport;
import cydaria.gtkj.com.utils.LoginUtils;
import cydaria.gtkj.com.utils.MyLanguageUtils;
import cydaria.gtkj.com.utils.MyTextUtils;
import cydaria.gtkj.com.utils.SDFileHelper;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 封装okhttp请求类
 */
public class OkhttpManager {
    /**
     * Created lazily by getInstance. Every static entry point works on this one object, so all
     * requests share its client, connection pool and Handler.
     */
    private static OkhttpManager mInstance;
    private OkHttpClient mOkHttpClient = new OkHttpClient();
    /**
     * Header set attached to every request built here. It is read at build time, so replacing it
     * affects only requests built afterwards. getInstance() makes sure it is non-null before any
     * builder passes it to Request.Builder.headers.
     */
    private static Headers headers;
    /**
     * Handler on the main looper. Both callback helpers post through it, so StringCallback methods
     * always run on the UI thread, whatever thread did the network work.
     */
    private Handler mDelivery;

    public OkhttpManager() {
        // Connect times out after 15 s, writes and reads after 60 s, and only HTTP/1.1 is offered.
        // With retryOnConnectionFailure false, OkHttp does not resend after a connection failure,
        // so the error reaches onFailure. ComHeaderInterceptor runs on every call made with this
        // client.
        mOkHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new ComHeaderInterceptor())//修改请求头
                .connectTimeout(15L, TimeUnit.SECONDS)//连接超时
                .writeTimeout(60L, TimeUnit.SECONDS)//写入超时
                .readTimeout(60L, TimeUnit.SECONDS)//读取超时
                .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                .sslSocketFactory(SSLSocketClient.getSSLSocketFactory(), (X509TrustManager) SSLSocketClient.getTrustManager()[0])
                .hostnameVerifier(SSLSocketClient.getHostnameVerifier())
                .retryOnConnectionFailure(false)
                .build();
        mDelivery = new Handler(Looper.getMainLooper());
    }

    /**
     * 空参方法
     */
    public static OkhttpManager getInstance() {
        // Double-checked creation: the outer test skips locking once the instance exists, and the
        // inner test stops two threads that both saw null from each building a client.
        if (mInstance == null) {
            synchronized (OkhttpManager.class) {
                if (mInstance == null) {
                    mInstance = new OkhttpManager();
                }
            }
        }

        // Headers are built only when none exist yet. If a login or register call already replaced
        // them, that set stays in use until refreshHeader is called.
        if (headers == null) {
            refreshHeader();
        }

        return mInstance;
    }

    /**
     * 登录特别提供的方法
     */
    public static OkhttpManager getInstance(String userName) {
        if (mInstance == null) {
            synchronized (OkhttpManager.class) {
                if (mInstance == null) {
                    mInstance = new OkhttpManager();
                }
            }
        }

        // Unlike the no-argument version, this always rebuilds the shared headers with loginFlag
        // added. The flag then stays on every later request until refreshHeader or registerHeader
        // replaces the set.
        loginHeader(userName);
        return mInstance;
    }

    //已配置好的client（超时、SSL、请求头拦截）
    public static OkHttpClient getConfigClient() {
        // Going through getInstance() also builds the shared headers if they are absent, so code
        // sending its own calls on this client gets the same timeouts, SSL setup and interceptor.
        return getInstance().mOkHttpClient;
    }

    /**
     * 刷新请求头信息
     */
    public static void refreshHeader() {
        // Re-reads stored credentials, token and language; call it after these change so that
        // later requests carry the new values.
        headers = Headers.of(getHeader());
    }

    public static void loginHeader(String userName) {
        // Starts from a fresh getHeader() map, so any captcha entries set earlier by
        // registerHeader are dropped.
        Map<String, String> headerHashMap = getHeader();
        headerHashMap.put("loginFlag", "true");
        headers = Headers.of(headerHashMap);
    }

    public static void registerHeader(String account) {
        // captcha is computed by LoginUtils from the account, and captchaTime holds the account
        // string itself. Both stay on every later request until another header method replaces the
        // set.
        Map<String, String> headerHashMap = getHeader();
        headerHashMap.put("captcha", LoginUtils.getCaptcha(account));
        headerHashMap.put("captchaTime", account);
        headers = Headers.of(headerHashMap);
    }

    public static Map<String, String> getHeader(Context context) {
        return getHeader();
    }

    //获取请求头
    public static Map<String, String> getHeader() {
        // A new mutable map is built on each call, so loginHeader and registerHeader can add
        // entries before freezing it with Headers.of.
        Map<String, String> headerHashMap = new HashMap<>();
        try {
            // Name, password and company are URL-encoded so that non-ASCII text fits in a header
            // value. UTF-8 is always supported, so the catch below is not reached in practice.
            headerHashMap.put("userName", URLEncoder.encode(MySharedImport.getUserName(), "UTF-8"));
            headerHashMap.put("password", URLEncoder.encode(MySharedImport.getPassWord(), "UTF-8"));
            headerHashMap.put("companyName", URLEncoder.encode(MySharedImport.getCompanyName(), "UTF-8"));
            headerHashMap.put("AppToken", MySPUtils.getString("APP_TOKEN"));

            String token = MySPUtils.getString("Authorization_TOKEN");
            // Authorization is sent only when a token is stored; an empty token leaves the header
            // out rather than sending a bare Bearer prefix.
            if (!token.isEmpty()) {
                headerHashMap.put("Authorization", "Bearer " + token);
            }

            headerHashMap.put("culture", getHeaderLanguage());

            /*设置加密标记*/
            if (MySPUtils.getBoolean("ywb_Login_Is_WeChat")) {
                headerHashMap.put("SecretWay", "true");//微信登录时的加密标志
            }

            // content-type is application/json on every request; the image upload and the
            // isJsonCorn path swap it for the multipart type with its boundary.
            headerHashMap.put("Connection", "close");
            headerHashMap.put("gt-CloudEq", "Android");
            headerHashMap.put("ClientIdentity", "APP");
            headerHashMap.put("content-type", "application/json");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return headerHashMap;
    }

    public static String getHeaderLanguage() {
        String strLanguage;
        // Maps the stored language setting to a culture tag; any stored value not listed here
        // falls to the default zh-CN.
        switch (MyLanguageUtils.getLanguage()) {
            case "ENGLISH":
                strLanguage = "en-US";
                break;
            case "CHINESE_TW":
                strLanguage = "zh-TW";
                break;
            case "KOREAN":
                strLanguage = "ko";
                break;
            case "VIETNAMESE":
                strLanguage = "vi";
                break;
            case "JAPANESE":
                strLanguage = "ja";
                break;
            case "FRANCE":
                strLanguage = "fr";
                break;
            case "FOLLOW_SYSTEM":
                // FOLLOW_SYSTEM resolves the locale and matches on its language code. For example,
                // zh with country HK gives zh-TW, zh with CN gives zh-CN, and an unlisted language
                // such as de gives en-US.
                Locale locale = MyLanguageUtils.getLanguageLocale(MyLanguageUtils.getLanguage());
                switch (MyTextUtils.getValue(locale.getLanguage())) {
                    case "zh":
                        if ("TW".equals(locale.getCountry()) || "HK".equals(locale.getCountry()) || "MO".equals(locale.getCountry())) {
                            strLanguage = "zh-TW";
                        } else strLanguage = "zh-CN";
                        break;
                    case "vi":
                        strLanguage = "vi";
                        break;
                    case "ko":
                        strLanguage = "ko";
                        break;
                    case "ja":
                        strLanguage = "ja";
                        break;
                    case "fr":
                        strLanguage = "fr";
                        break;
                    default:
                        strLanguage = "en-US";
                        break;
                }
                break;
            default:
                strLanguage = "zh-CN";
                break;
        }

        return strLanguage;
    }

    /**
     * <p>
     * 此处为静态工具方法
     */
    //登录，请求头里带loginFlag
    public static void postLoginAsyn(String url, String userName, StringCallback callback, Param... params) {
        // getInstance(userName) rewrites the shared headers with loginFlag before the form POST is
        // built, so the flag is present on this request.
        getInstance(userName)._postAsyn(url, callback, params);
    }

    //get请求，并把请求参数放在url后面
    public static void getAsyn(String url, StringCallback callback, Param... params) {
        getInstance()._getAsyn(url, callback, params);
    }

    //get请求，并把请求参数放在url后面
    private void _getAsyn(String url, StringCallback callback, Param... params) {
        // The GET builder returns null only when HttpUrl.parse rejects the url. The callback then
        // receives onFailure with a null request, so implementations must allow for that.
        Request request = buildMultipartFormRequest(true, url, params);
        if (request == null) {//服务器地址不合法，不发请求，直接回调失败
            sendFailedStringCallback(null, new IOException("unexpected url: " + url), callback);
            return;
        }
        deliveryResult(callback, request);
    }

    public static void postAsyn(Context context, String url, StringCallback callback, Param... params) {
        postAsyn(url, callback, params);
    }

    //post请求，把请求参数放在body里面
    public static void postAsyn(String url, StringCallback callback, Param... params) {
        getInstance()._postAsyn(url, callback, params);
    }

    //post请求，把请求参数放在body里面
    private void _postAsyn(String url, StringCallback callback, Param... params) {
        // The POST branch of buildMultipartFormRequest never returns null, so the result goes
        // straight to delivery.
        deliveryResult(callback, buildMultipartFormRequest(false, url, params));
    }

    //post请求，把请求参数放在body里面
    public static void postAsyn(String url, StringCallback callback, Map<String, String> params) {
        getInstance()._postAsyn(url, callback, params);
    }

    //post请求，把请求参数放在body里面
    private void _postAsyn(String url, StringCallback callback, Map<String, String> params) {
        // Map parameters are copied into a Param array and then sent as a URL-encoded form, like
        // the varargs version.
        deliveryResult(callback, buildMultipartFormRequest(url, params));
    }

    public static void postAsyn(Context context, String url, StringCallback callback, String fileKey1, List<File> files1, Param... params) {
        postAsyn(url, callback, fileKey1, files1, params);
    }

    //post请求传入多个文件
    public static void postAsyn(String url, StringCallback callback, String fileKey1, List<File> files1, Param... params) {
        getInstance()._postAsyn(url, callback, fileKey1, files1, params);
    }

    //post请求传入多个文件
    private void _postAsyn(String url, StringCallback callback, String fileKey1, List<File> files1, Param... params) {
        // Every file goes out as application/octet-stream under fileKey1, and the params travel as
        // plain form fields.
        deliveryResult(callback, buildMultipartFormRequest(url, params, fileKey1, files1));
    }

    public static void postImageAsyn(String url, StringCallback callback, String fileKey1, List<File> files1, Param... params) {
        getInstance()._postImageAsyn(url, callback, fileKey1, files1, params);
    }

    private void _postImageAsyn(String url, StringCallback callback, String fileKey1, List<File> files1, Param... params) {
        // Unlike the other uploads, each file's type is taken from its name, and the request's
        // content-type header is replaced by the multipart type.
        deliveryResult(callback, buildImageMultipartFormRequest(url, params, fileKey1, files1));
    }

    public static void postAsyn(String url, StringCallback callback, String fileKey1, List<File> files1
            , String fileKey2, List<File> files2, Param... params) {
        getInstance()._postAsyn(url, callback, fileKey1, files1, fileKey2, files2, params);
    }

    private void _postAsyn(String url, StringCallback callback, String fileKey1, List<File> files1
            , String fileKey2, List<File> files2, Param... params) {
        // Both file lists go into one multipart body. If fileKey1 equals fileKey2, the result is
        // one field with several parts.
        deliveryResult(callback, buildMultipartFormRequest(url, params, fileKey1, files1, fileKey2, files2));
    }

    //上传json数据
    public static void postJsonAsyn(String url, StringCallback callback, String strJson) {
        getInstance()._postAsyn(url, callback, strJson);
    }

    //上传json数据
    private void _postAsyn(String url, StringCallback callback, String strJson) {
        // The string is sent as the body unchanged. Unlike the GET path, an unparsable url throws
        // IllegalArgumentException from Request.Builder.url on the calling thread.
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBodyJson = RequestBody.create(JSON, strJson);
        Request request = new Request.Builder().url(url).headers(headers).post(requestBodyJson).build();
        deliveryResult(callback, request);
    }

    public static Response post(String url, Param... params) throws IOException {
        // Runs synchronously on the calling thread and returns the raw Response, so it must not
        // run on the Android main thread. The caller must close the response. None of the 401
        // handling, error-code checks or logging in deliveryResult applies here.
        return getInstance()._post(url, params);
    }

    private Response _post(String url, Param... params) throws IOException {
        Request request = buildPostRequest(url, params);
        Response response = mOkHttpClient.newCall(request).execute();
        return response;
    }

    private Request buildPostRequest(String url, Param[] params) {
        // A null varargs array, from passing null explicitly, is treated as no parameters.
        if (params == null) {
            params = new Param[0];
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (Param param : params) {
            builder.add(param.key, param.value);
        }
        RequestBody requestBody = builder.build();
        return new Request.Builder().url(url).headers(headers).post(requestBody).build();
    }

    /*-----------------------↓↓↓OkhttpCallback方法↓↓↓-----------------------*/
    //结果统一处理
    private void deliveryResult(final StringCallback callback, Request request) {
        // enqueue runs the call on OkHttp's dispatcher threads. Both outcomes are forwarded to the
        // main thread through mDelivery, while log writing stays on the background thread.
        Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                // The callback is posted before the log is written, so a slow log write does not
                // delay it.
                sendFailedStringCallback(call.request(), e, callback);//UI线程
                SDFileHelper.writeFailHttpLog(call.request(), e, false);
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                try {
                    // A 401 is absorbed only when LoginUtils.doingErrorCode returns true; the
                    // response is then closed and the callback never hears about this call.
                    // Otherwise every status code, including 4xx and 5xx, reaches onResponse with
                    // its body.
                    if (response.code() == 401 && LoginUtils.doingErrorCode("401", StringUtils.getString(R.string.str_1626))) {
                        response.close();
                        return;
                    }
                    // string() reads the whole body into memory and closes it. An IOException
                    // while reading goes to onFailure and to the failure log with the flag true.
                    String htmlStr = response.body().string();
                    sendSuccessStringCallback(htmlStr, callback);
                    SDFileHelper.writeResponseHttpLog(response, htmlStr);
                } catch (IOException e) {
                    sendFailedStringCallback(response.request(), e, callback);
                    SDFileHelper.writeFailHttpLog(response.request(), e, true);
                }
            }
        });
    }

    //回调失败方法
    private void sendFailedStringCallback(final Request request, final IOException e, final StringCallback callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onFailure(request, e);
                }
            }
        });
    }

    //回调成功方法
    private void sendSuccessStringCallback(final String data, final StringCallback callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The body is parsed as a Result only to check its error code, and the
                    // callback is skipped if doingErrorCode returns true. A body Gson cannot
                    // parse, or one that yields null, throws inside the try, and the raw string
                    // still goes to onResponse.
                    Type type = new TypeToken<Result<String>>() {
                    }.getType();
                    Result<String> result = new Gson().fromJson(data, type);
                    if (LoginUtils.doingErrorCode(result.getErrorCode(), result.getErrorMsg())) {
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onResponse(data);
                }
            }
        });
    }
    /*-----------------------↑↑↑OkhttpCallback方法↑↑↑-----------------------*/

    /*-----------------------↓↓↓构造各种类型的requestBody,封装request↓↓↓-----------------------*/
    //根据文件名后缀，获取文件mime信息
    private String guessMimeType(String path) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        // URLConnection's built-in table maps the extension, for example photo.png to image/png.
        // Names it does not know give null and fall back to octet-stream.
        String contentTypeFor = fileNameMap.getContentTypeFor(path);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";    //*流
        }
        return contentTypeFor;
    }

    private Param[] validateParam(Param[] params) {
        // Lets the builders loop over params without their own null check when callers pass a null
        // array.
        if (params == null)
            return new Param[0];
        else return params;
    }

    /**
     * 构建构造各种类型的requestBody,封装request
     * 功能1. 支持没有文件的 MultipartBody
     * 功能2. 支持 get
     */
    private Request buildMultipartFormRequest(boolean isGet, String url, Param[] params) {
        //没有文件的上传只需要表单信息
        params = validateParam(params);
        Request request;
        if (isGet) {
            HttpUrl httpUrl = HttpUrl.parse(url);
            if (httpUrl == null) {
                // The user sees a toast, and the caller gets null instead of a request.
                ToastUtils.showLong("服务器地址中含有非法字符，请修改后重试");
                return null;
            }
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            for (Param param : params) {
                urlBuilder.addQueryParameter(param.key, param.value);
            }
            request = new Request.Builder().url(urlBuilder.build()).headers(headers).build();
        } else {
            // POST parameters go into a URL-encoded form body in the order given.
            FormBody.Builder builder = new FormBody.Builder();
            for (Param param : params) {
                builder.add(param.key, param.value);
            }
            RequestBody requestBody = builder.build();
            try {
                request = new Request.Builder().url(url).headers(headers).post(requestBody).build();
            } catch (IllegalArgumentException e) {
                ToastUtils.showLong("服务器地址中含有非法字符，请修改后重试");
                request = new Request.Builder().url("https://www.placeholder.example").headers(headers).build();
            }

        }
        return request;
    }

    //没有图片的普通post请求
    private Request buildMultipartFormRequest(String url, Map<String, String> paramsMap) {

        // An empty map yields a POST with an empty form body.
        if (paramsMap.isEmpty()) {
            paramsMap = new HashMap<>();
        }
        List<Param> paramsList = new ArrayList<>();
        // Entries are copied in the map's iteration order, which for a HashMap is unspecified, so
        // field order in the body need not match insertion order.
        for (Map.Entry<String, String> map : paramsMap.entrySet()) {
            paramsList.add(new Param(map.getKey(), MyTextUtils.getValue(map.getValue())));
        }
        Param[] params = new Param[paramsList.size()];
        for (int j = 0; j < paramsList.size(); j++) {
            params[j] = paramsList.get(j);
        }

        return buildMultipartFormRequest(false, url, params);
    }

    //有图片上传的post请求
    private Request buildMultipartFormRequest(String url, Param[] params, String fileKey1, List<File> files1) {
        // Defaults every file part to application/octet-stream.
        return buildMultipartFormRequest(url, params, fileKey1, files1, MediaType.parse("application/octet-stream"));
    }

    //有图片上传的post请求
    private Request buildMultipartFormRequest(String url, Param[] params, String fileKey1, List<File> files1, MediaType fileType) {
        // isJsonCorn false keeps the shared headers unchanged.
        return buildMultipartFormRequest(url, params, fileKey1, files1, fileType, false);
    }

    //有图片上传的请求
    private Request buildMultipartFormRequest(String url, Param[] params, String fileKey1, List<File> files1, MediaType fileType, boolean isJsonCorn) {
        //有文件的上传需要表单信息+文件流
        params = validateParam(params);
        MultipartBody.Builder requestBody = new MultipartBody.Builder();
        for (Param param : params) {
            requestBody.addFormDataPart(param.key, param.value);
        }
        if (files1 != null) {
            for (File file : files1) {
                // Each file becomes its own part under the same field name, with File.getName() as
                // the filename. File contents are read when the body is written, so a missing file
                // surfaces as a call failure, not here.
                requestBody.addFormDataPart(fileKey1, file.getName(), RequestBody.create(fileType, file));
            }
        }
        // FORM makes the body multipart/form-data. It must be set before build(), because
        // buildBodyContentTypeHeaders reads the resulting content type.
        requestBody.setType(MultipartBody.FORM);

        MultipartBody multipartBody = requestBody.build();
        //为true时用body的Content-Type替换请求头中的content-type
        Headers headerBody = isJsonCorn ? buildBodyContentTypeHeaders(multipartBody) : headers;
        return new Request.Builder().url(url).headers(headerBody).post(multipartBody).build();
    }

    //有图片上传的post请求
    private Request buildImageMultipartFormRequest(String url, Param[] params, String fileKey1, List<File> files1) {
        //有文件的上传需要表单信息+文件流
        params = validateParam(params);
        MultipartBody.Builder requestBody = new MultipartBody.Builder();
        for (Param param : params) {
            requestBody.addFormDataPart(param.key, param.value);
        }
        if (files1 != null) {
            for (File file : files1) {
                requestBody.addFormDataPart(fileKey1, file.getName(), RequestBody.create(getImageMediaType(file), file));
            }
        }
        requestBody.setType(MultipartBody.FORM);

        MultipartBody multipartBody = requestBody.build();
        // Always swaps content-type for the multipart type, such as multipart/form-data;
        // boundary=..., so the server can split the parts.
        return new Request.Builder().url(url).headers(buildBodyContentTypeHeaders(multipartBody)).post(multipartBody).build();
    }

    private MediaType getImageMediaType(File file) {
        // 后缀名识别不出图片类型时按image/jpeg上传
        MediaType mediaType;
        String imagePostfix = guessMimeType(file.getName());
        // Detected image types such as image/png are kept. Anything else, including an unknown
        // extension that guessMimeType turns into octet-stream, is labelled image/jpeg.
        if (imagePostfix.startsWith("image/")) {
            mediaType = MediaType.parse(imagePostfix);
        } else {
            mediaType = MediaType.parse("image/jpeg");
        }
        return mediaType;
    }

    private Headers buildBodyContentTypeHeaders(RequestBody requestBody) {
        // Copies the shared headers, so the swap never changes them for other requests. removeAll
        // matches names case-insensitively, so the lowercase content-type entry is dropped before
        // the body's type is added.
        Headers.Builder mBuilder = headers.newBuilder();
        if (requestBody.contentType() != null) {
            mBuilder.removeAll("content-type");
            mBuilder.add("Content-Type", requestBody.contentType().toString());
        }
        return mBuilder.build();
    }

    //两组文件上传的post请求
    private Request buildMultipartFormRequest(String url, Param[] params, String fileKey1, List<File> files1
            , String fileKey2, List<File> files2) {
        //有文件的上传需要表单信息+文件流
        params = validateParam(params);
        MultipartBody.Builder requestBody = new MultipartBody.Builder();
        for (Param param : params) {
            requestBody.addFormDataPart(param.key, param.value);
        }
        if (files1 != null) {
            for (File file : files1) {
                requestBody.addFormDataPart(fileKey1, file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
        }
        if (files2 != null) {
            for (File file : files2) {
                requestBody.addFormDataPart(fileKey2, file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
        }
        requestBody.setType(MultipartBody.FORM);
        MultipartBody multipartBody = requestBody.build();
        // Both file groups use octet-stream, and the shared headers are used unchanged, without
        // the content-type swap.
        return new Request.Builder().url(url).headers(headers).post(multipartBody).build();
    }

    /**
     * Both methods are called on the main thread through mDelivery. onFailure's request is null
     * when a GET url could not be parsed, and onResponse gets the raw body text.
     */
    public interface StringCallback {
        void onFailure(Request request, IOException e);

        void onResponse(String str);
    }

    public static class Param {

        public Param() {
        }

        public Param(String key, String value) {
            // Both fields pass through MyTextUtils.getValue here; the setters and the Parcel
            // constructor store values unchanged.
            this.key = MyTextUtils.getValue(key);
            this.value = MyTextUtils.getValue(value);
        }

        /**
         * Reads key and then value, so whatever writes the Parcel must write them in that order.
         */
        protected Param(Parcel in) {
            key = in.readString();
            value = in.readString();
        }

        String key;
        String value;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

    }
/*-----------------------↑↑↑构造各种类型的requestBody,封装request↑↑↑-----------------------*/
}
