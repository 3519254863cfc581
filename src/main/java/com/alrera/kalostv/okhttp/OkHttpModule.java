/*
 * Passes a new OkHttpUrlLoader.OkHttpUrlLoaderFactory to the registry's iILiL1iiLL method when
 * registerComponents is called.
 */
package com.alrera.kalostv.okhttp;

import android.content.Context;

import com.bumptech.glide.ILLllIiili_2;
import com.bumptech.glide.Ii1ilIIl1ll_2;

import imageloader.LoaderModule;

public class OkHttpModule extends LoaderModule {

    @Override
    public final void registerComponents(Context context, ILLllIiili_2 glide, Ii1ilIIl1ll_2 registry) {
        registry.iILiL1iiLL(new OkHttpUrlLoader.OkHttpUrlLoaderFactory());
    }



}
