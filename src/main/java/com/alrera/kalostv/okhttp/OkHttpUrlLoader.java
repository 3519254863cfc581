/*
 * Provides an image model loader that turns an ImageUrl into an InputStream fetched with OkHttp.
 * The nested factory builds every loader around one OkHttpClient kept in a static volatile field.
 * That client is created lazily under double-checked locking, with a 3-second call timeout.
 * buildLoadEntry then pairs the model with an OkHttpStreamFetcher on that client, ignoring the
 * requested width, height and options.
 */
package com.alrera.kalostv.okhttp;

import androidx.annotation.NonNull;

import quatetra.OkHttpStreamFetcher;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import loadoptions.LoadOptions;

import modelloading.ImageModelLoader;
import modelloading.ImageModelLoaderFactory;
import modelloading.ImageModelLoaderRegistry;
import modelloading.ImageUrl;

import okhttp3.OkHttpClient;

public final class OkHttpUrlLoader implements ImageModelLoader<ImageUrl, InputStream> {

    public final OkHttpClient client;

    public OkHttpUrlLoader(OkHttpClient client) {
        this.client = client;
    }


    @Override
    public final ImageModelLoader.LoadEntry buildLoadEntry(@NonNull ImageUrl model, int width, int height, @NonNull LoadOptions options) {
        return new ImageModelLoader.LoadEntry<>(model, new OkHttpStreamFetcher(client, model));
    }

    @Override
    public final boolean handles(@NonNull ImageUrl model) {
        // Claims every ImageUrl, so this loader is never skipped for a URL model.
        return true;
    }

    public static final class OkHttpUrlLoaderFactory implements ImageModelLoaderFactory<ImageUrl, InputStream> {

        public static volatile OkHttpClient sharedClient;

        public final OkHttpClient client;



        public OkHttpUrlLoaderFactory() {
            // The volatile field makes the unlocked first read see a fully built client, and the
            // second check under the class lock stops two factories built at once from each
            // creating one.
            if (sharedClient == null) {
                synchronized (OkHttpUrlLoaderFactory.class) {
                    if (sharedClient == null) {
                        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                        // callTimeout bounds the whole call, from connecting through reading the
                        // body, so a fetch that takes longer than 3 seconds fails.
                        clientBuilder.callTimeout(3, TimeUnit.SECONDS);
                        sharedClient = clientBuilder.build();
                    }
                }
            }
            // Every factory and every loader it builds share this one client, and with it OkHttp's
            // connection pool.
            client = sharedClient;
        }


        @NonNull
        @Override
        public final ImageModelLoader<ImageUrl, InputStream> build(@NonNull ImageModelLoaderRegistry multiFactory) {
            return new OkHttpUrlLoader(client);
        }


    }

}
