package cn.uc.paysdk.common.webtools;

import cn.uc.paysdk.common.security.RSASignature;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 用于网络数据签名处理
 * <p>
 * <p>
 * 使用到的jar:
 * <p>
 * Common Utils
 * <p>
 * 使用范围:
 * <p>支付接入请求,下单</p>
 * <p>服务器支付通知</p>
 */
public class HttpSecurityUtil {
    public static String SECURE_MODE_RSA = "RSA";
    public static final String SECURE_MODE_RSA_BIZ = "RSA_BIZ";
    public static RSASignature signature = new RSASignature();

    /**
     * @param params        待签名参数
     * @param secureKeys    签名参数字典
     * @param isRequestSign 是否是 request 请求的签名, 如果不是则为服务器的回调的签名。
     * @return 签名密文
     */
    public static String getSignData(Map<String, String> params, String[] secureKeys, boolean isRequestSign) {
        // The caller hands the private key in with the parameters: under RSA for a request, under RSA_BIZ for a callback.
        try {
            // The signature covers only the keys in secureKeys, in that order, so signer and
            // verifier must use the same key list. If the UTF-8 charset is missing, this returns
            // null instead of a signature.
            return signature.sign(mapToUrl(params, secureKeys, "UTF-8"), params.get(isRequestSign ? SECURE_MODE_RSA : SECURE_MODE_RSA_BIZ), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /** The parameters that secureKeys names, in that order, as a URL query in the charset; absent ones are left out. */
    public static String mapToUrl(Map<String,String> params, String[] secureKeys, String charset) throws UnsupportedEncodingException {
        StringBuilder url = new StringBuilder();
        for (String key : secureKeys) {
            String value = params.get(key);
            if (value != null) {
                // Keys and values are both URL-encoded, and only pairs after the first get a
                // leading "&". For example, keys a and b with values "1" and "x y" give a=1&b=x+y.
                url.append(url.length() == 0 ? "" : "&").append(URLEncoder.encode(key, charset)).append('=').append(URLEncoder.encode(value, charset));
            }
        }
        return url.toString();
    }

}
