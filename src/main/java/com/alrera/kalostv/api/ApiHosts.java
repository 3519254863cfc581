package com.alrera.kalostv.api;

/**
 * The API host (scheme://host[:port], no trailing slash). It is a setting: the system property
 * "kalostv.api.host" or setHost(); runs and tests point it at the local server. ApiServices reads it
 * when it builds its instance (ApiServices.clearSparseArray() drops the cached one).
 */
public final class ApiHosts {
    public static final String PROPERTY = "kalostv.api.host";
    private static final String DEFAULT_HOST = "https://api.streaming.example";
    private static volatile String host;

    private ApiHosts() {
    }

    public static String getHost() {
        String h = host;
        if (h == null) {
            h = System.getProperty(PROPERTY, DEFAULT_HOST);
        }
        return h;
    }

    public static void setHost(String newHost) {
        host = newHost;
    }
}
