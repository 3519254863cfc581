/*
 * Persists an advertising id under the google_adid key when a Single finishes: a delivered id is
 * stored unless it is all zeros, and an error stores AdIdProvider's id instead.
 */
package analytics2;

import analytics.AdIdProvider;

import app.util2.SpUtils;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.observers.DisposableSingleObserver;

public final class AdIdObserver extends DisposableSingleObserver {
    @Override
    public final void onError(@NonNull Throwable th) {
        SpUtils.getInstance("").putString2("google_adid", AdIdProvider.getAdId());
    }

    @Override
    public final void onSuccess(@NonNull Object obj) {
        // The cast assumes the Single emits a String, and any other type throws
        // ClassCastException.
        String str = (String) obj;
        // An all-zero advertising id is unusable, so the fallback id is stored instead.
        if (str.equals("00000000-0000-0000-0000-000000000000")) {
            SpUtils.getInstance("").putString2("google_adid", AdIdProvider.getAdId());
        } else {
            SpUtils.getInstance("").putString2("google_adid", str);
        }
    }
}
