package com.alrera.kalostv.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Application base: the process-wide ViewModelStore, so view models asked for with the
 * application as owner are shared by every screen.
 */
public class BaseApplication extends Application implements ViewModelStoreOwner {

    private ViewModelStore mAppViewModelStore;

    /**
     * The manifest's InitializationProvider runs CustomInitializer (crash handler, Rx error handler, SDKs) before
     * onCreate; a host that creates no content providers (Robolectric) never does. AppInitializer keeps what it has
     * initialized, so this runs it once: on a device the provider has already, and this returns at once. The same
     * holds for the manifest's FacebookInitProvider, which sets up the Facebook SDK (sign-in, app links).
     */
    @Override
    public void onCreate() {
        super.onCreate();
        androidx.startup.AppInitializer.getInstance(this).initializeComponent(com.alrera.kalostv.startup.CustomInitializer.class);
        if (!com.facebook.FacebookSdk.isInitialized()) {
            com.facebook.FacebookSdk.sdkInitialize(this);
        }
    }

    @NonNull
    @Override
    public ViewModelStore getViewModelStore() {
        // Made on first use, so providers and initializers that run before onCreate get it too.
        if (mAppViewModelStore == null) {
            mAppViewModelStore = new ViewModelStore();
        }
        return mAppViewModelStore;
    }
}
