package com.alrera.kalostv.api;

import com.alrera.kalostv.pojo.UserManager;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Adds the common params (token, market_name=android, app_type=47) to every form POST, signs them
 * (sign = generateApiSecret of all params) and sends them packed by ApiInterface.generateSign: 2-4
 * form fields with random names whose second value is AESCrypt.encrypt of the params' JSON.
 * Multipart requests carry their own params and sign and pass unchanged.
 */
public class ApiParamsInterceptor implements Interceptor {
    /** Placeholder signing salt; a setting ("kalostv.sign.secret"). */
    private static String secret() {
        return System.getProperty("kalostv.sign.secret", "YOUR_SIGN_SECRET");
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody body = request.body();
        if (!"POST".equals(request.method()) || body instanceof MultipartBody) {
            return chain.proceed(request);
        }
        Map<String, String> params = new HashMap<>();
        if (body instanceof FormBody) {
            FormBody formBody = (FormBody) body;
            for (int i = 0; i < formBody.size(); i++) {
                params.put(formBody.name(i), formBody.value(i));
            }
        }
        params.put("token", UserManager.getApiToken());
        params.put("market_name", "android");
        params.put("app_type", "47");
        params.put("sign", generateApiSecret(params));
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : ApiInterface.generateSign(params).entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        return chain.proceed(request.newBuilder().post(builder.build()).build());
    }

    /**
     * md5 (lower-case hex) of "k1=v1&k2=v2...": keys sorted, the "sign" key and null values left out,
     * followed by the signing secret.
     */
    public static String generateApiSecret(Map<String, String> params) {
        return sign(params);
    }

    /** Same as generateApiSecret for values of any type (String.valueOf of each value). */
    public static String generateApiSecret2(Map<String, ?> params) {
        return sign(params);
    }

    private static String sign(Map<String, ?> params) {
        List<String> keys = new ArrayList<>();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null && !"sign".equals(entry.getKey())) {
                keys.add(entry.getKey());
            }
        }
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(key).append('=').append(String.valueOf(params.get(key)));
        }
        sb.append(secret());
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return "";
        }
    }
}
