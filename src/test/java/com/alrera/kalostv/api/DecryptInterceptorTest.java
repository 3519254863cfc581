package com.alrera.kalostv.api;

import static org.junit.Assert.assertEquals;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;

/** The response body that DecryptInterceptor hands on to the converters. */
public class DecryptInterceptorTest {
    private static final String ENVELOPE = "{\"code\":1,\"msg\":\"ok\",\"data\":{\"token\":\"t1\"}}";

    private static String fetch(String served) throws Exception {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new DecryptInterceptor())
                .addInterceptor(chain -> new Response.Builder()
                        .request(chain.request())
                        .protocol(Protocol.HTTP_1_1)
                        .code(200)
                        .message("OK")
                        .body(ResponseBody.create(served, MediaType.get("text/plain")))
                        .build())
                .build();
        try (Response response = client.newCall(new Request.Builder().url("http://127.0.0.1/login").build()).execute()) {
            return response.body().string();
        }
    }

    @Test
    public void encryptedBodyIsHandedOnDecrypted() throws Exception {
        assertEquals(ENVELOPE, fetch(AESCrypt.encrypt(ENVELOPE)));
    }

    @Test
    public void bodyThatDoesNotDecryptIsKept() throws Exception {
        assertEquals(ENVELOPE, fetch(ENVELOPE));
    }

    /** HostInterceptor: a request with the host header is sent once, to that host, without the header. */
    @Test
    public void hostHeaderSendsTheRequestOnceToItsHost() throws Exception {
        java.util.List<Request> sent = new java.util.ArrayList<>();
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new HostInterceptor())
                .addInterceptor(chain -> {
                    sent.add(chain.request());
                    return new Response.Builder()
                            .request(chain.request())
                            .protocol(Protocol.HTTP_1_1)
                            .code(200)
                            .message("OK")
                            .body(ResponseBody.create(ENVELOPE, MediaType.get("text/plain")))
                            .build();
                })
                .build();
        Request request = new Request.Builder().url("http://127.0.0.1/pay_order?id=7").header("httpHostName", "https://pay.example.org:8443")
                .post(okhttp3.RequestBody.create("id=7", MediaType.get("application/x-www-form-urlencoded"))).build();
        try (Response response = client.newCall(request).execute()) {
            assertEquals(ENVELOPE, response.body().string());
        }
        assertEquals(1, sent.size());
        assertEquals("https://pay.example.org:8443/pay_order?id=7", sent.get(0).url().toString());
        assertEquals(null, sent.get(0).header("httpHostName"));
    }
}
