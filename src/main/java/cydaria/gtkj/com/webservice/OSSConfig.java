/*
 * Builds OSS clients from temporary STS credentials. The constructor fetches a token over HTTP and
 * stores a credential provider in the static stsCredentialProvider. initOSS instead takes
 * credentials from a JSON object supplied by the caller and builds a configured OSSClient. The
 * Context and the instance are held in static fields, so the Context passed on the first
 * getInstance call is the one that is kept.
 */
package cydaria.gtkj.com.webservice;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.common.utils.IOUtils;

import cydaria.gtkj.com.utils.PathUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class OSSConfig {
    // token过期可以及时更新
    public static OSSCredentialProvider stsCredentialProvider;
    private static OSSConfig sInstance = null;
    private static Context context = null;

    public OSSConfig(Context context) {
        // The token fetch blocks on network I/O, so constructing this object waits for the
        // server's reply.
        stsCredentialProvider = newStsTokenCredentialProvider();
        this.context = context;
    }
    public static OSSConfig getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new OSSConfig(context);
        }
        return sInstance;
    }

    public OSSStsTokenCredentialProvider newStsTokenCredentialProvider() {
        try {
            OSSFederationToken ossFederationToken = getOssFederationToken();
            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossFederationToken);
            OSSLog.logDebug("[ak] " + credentialProvider.getAccessKeyId(), false);
            return credentialProvider;
        } catch (Exception e) {
            OSSLog.logError(e.toString());
            e.printStackTrace();
        }
        // On any failure the error is logged, and a provider with an empty key, secret and token
        // is returned in place of an exception.
        return new OSSStsTokenCredentialProvider("", "", "");
    }

    public OSSFederationToken getOssFederationToken() throws IOException, JSONException {
        URL stsUrl;
        HttpURLConnection conn;
        InputStream input;
        String jsonText;
        JSONObject jsonObjs;
        String ak;
        String sk;
        String token;
        String expiration;
        stsUrl = new URL(PathUtils.getSparePartUrl("GetOssStsToken"));
        conn = (HttpURLConnection) stsUrl.openConnection();
        input = conn.getInputStream();
        jsonText = IOUtils.readStreamAsString(input, "utf-8");
        // The credentials must sit in a "resData" object, and a missing one throws JSONException.
        // Inside it, optString lets missing fields through as empty strings.
        jsonObjs = new JSONObject(jsonText).getJSONObject("resData");
        ak = jsonObjs.optString("accessKeyId"); // 访问密钥AccessKey
        sk = jsonObjs.optString("accessKeySecret");  // 密钥AccessSecret
        token = jsonObjs.optString("securityToken"); // 安全令牌（Security Token）
        expiration = jsonObjs.optString("expiration"); // 过期时间
        return new OSSFederationToken(ak, sk, token, expiration);
    }

    public static OSS initOSS(Context context, JSONObject json) throws JSONException {
        try {
            final String accessKeyId = json.getString("accessKeyId"); // 访问密钥AccessKey
            final String accessKeySecret = json.getString("accessKeySecret");  // 密钥AccessSecret
            // This path reads the token from "stsToken", while the HTTP reply in
            // getOssFederationToken uses "securityToken".
            final String stsToken = json.getString("stsToken"); // 安全令牌（Security Token）
            final String expiration = json.getString("expiration"); // 过期时间
            return getOss(context, new OSSFederationToken(accessKeyId, accessKeySecret, stsToken, expiration));
        } catch (JSONException e) {
            // getString throws on any missing key. Wrapping that in RuntimeException means callers
            // get an unchecked exception, even though JSONException is declared.
            throw new RuntimeException(e);
        }
    }

    private static OSS getOss(Context context, OSSFederationToken ossFederationToken) {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossFederationToken);
        ClientConfiguration conf = new ClientConfiguration();
        // Both timeouts are in milliseconds, so 15 * 1000 gives 15 seconds.
        conf.setConnectionTimeout(15 * 1000); // 连接超时，默认15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，默认15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求书，默认5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，默认2次
        return new OSSClient(context, "oss-cn-hangzhou.aliyuncs.com", credentialProvider, conf);
    }
}
