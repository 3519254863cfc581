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
