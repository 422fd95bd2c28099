package cn.uc.paysdk.common.security;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * RSA signatures over text, made with the private key that the caller hands in.
 */
public class RSASignature {
    public static final String SIGN_ALGORITHMS = "SHA1WithRSA";

    /**
     * The Base64 signature of content, read in charset, by the Base64 PKCS#8 private key; null when
     * the key is missing or unusable.
     */
    public String sign(String content, String privateKey, String charset) {
        try {
            Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
            // The key must be Base64 text of PKCS#8 bytes. A malformed key throws, and the catch
            // turns that into null.
            signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT))));
            // An unknown charset name raises UnsupportedEncodingException, which also gives null.
            signature.update(content.getBytes(charset));
            // NO_WRAP keeps the signature as one line of Base64 with no breaks.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (GeneralSecurityException | UnsupportedEncodingException | RuntimeException e) {
            return null;
        }
    }
}
