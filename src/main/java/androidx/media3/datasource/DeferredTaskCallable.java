/*
 * Wraps one of three tasks as a Callable so an executor can run it later. The type code picks the
 * task, and the two object fields carry its arguments, which are cast only when call runs, so a
 * wrong argument type fails there. Code 0 passes a DataSourceBitmapLoader and a Uri to a loader
 * method. Code 1 hands a Callable and a Function0 to VungleThreadPoolExecutor's companion. Any
 * other code writes a config's string form to file storage.
 */
package androidx.media3.datasource;

import android.net.Uri;

import com.vungle.ads.internal.executor.VungleThreadPoolExecutor;

import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import configstore.AppLocale;
import configstore.FileStorage;
import kotlin.jvm.functions.Function0;

public final class DeferredTaskCallable implements Callable {
    public final int type;
    public final Object first;
    public final Object second;

    public DeferredTaskCallable(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object call() throws Exception {
        Object valueOf;
        // The type chosen at construction selects which task runs.
        switch (this.type) {
            case 0:
                valueOf = DataSourceBitmapLoader.ILLllIiili((DataSourceBitmapLoader) this.first, (Uri) this.second);
                return valueOf;
            case 1:
                valueOf = VungleThreadPoolExecutor.Companion.zenmeRel1L1((Callable) this.first, (Function0) this.second);
                return valueOf;
            default:
                // Writes the config's text form as UTF-8 into the storage file.
                AppLocale appLocale = (AppLocale) this.first;
                com.google.firebase.remoteconfig.internal.iII1lliI1LL1_2 configContainer = (com.google.firebase.remoteconfig.internal.iII1lliI1LL1_2) this.second;
                FileStorage fileStorage = appLocale.storage;
                // Holding the storage's lock keeps writers that also lock it from interleaving
                // output in the same file.
                synchronized (fileStorage) {
                    // Mode 0 is Context.MODE_PRIVATE, so an existing file is overwritten rather
                    // than appended to.
                    FileOutputStream openFileOutput = fileStorage.context.openFileOutput(fileStorage.fileName, 0);
                    try {
                        openFileOutput.write(configContainer.zenmeRel1L1.toString().getBytes("UTF-8"));
                    } finally {
                        openFileOutput.close();
                    }
                }
                return null;
        }
    }
}
