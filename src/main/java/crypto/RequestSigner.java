/*
 * Builds an MD5 signature for request parameters: keys are sorted with KeyComparator, joined as
 * key=value pairs separated by &, a fixed secret is appended, and the digest is returned as
 * lowercase hex.
 */
package crypto;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * 请求参数签名工具类
 * 对参数按字典序排序，拼接并追加签名密钥后进行 MD5 加密生成签名
 */
public final class RequestSigner {

    /**
     * 生成请求参数签名
     * @param params 参数键值对
     * @return 签名字符串
     */
    public static String sign(HashMap<String, String> params) {
        ArrayList<String> keys = new ArrayList<>();
        for (String key : params.keySet()) keys.add(key);
        Collections.sort(keys, new KeyComparator());

        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            sb.append(key).append("=").append(params.get(key)).append("&");
        }
        // Drops the trailing &, so params must be non-empty: with no keys the builder is empty and
        // deleteCharAt(-1) throws. Example: {b=2, a=1} becomes a=1&b=2 before the secret.
        sb.deleteCharAt(sb.length() - 1);
        sb.append("YOUR_SIGN_SECRET");
        String source = sb.toString();

        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest(source.getBytes());
            StringBuilder hexString = new StringBuilder();
            for (byte b : digest) {
                String hex = Integer.toHexString(0xFF & b);
                // Pads one-digit values so each byte gives two characters, e.g. byte 5 gives 05
                // and -1 gives ff, for 32 in all.
                if (hex.length() == 1) {
                    hexString.append('0');
                }
                hexString.append(hex);
            }
            return hexString.toString();
        } catch (Exception e) {
            throw new RuntimeException("MD5 加密出错", e);
        }
    }
}
