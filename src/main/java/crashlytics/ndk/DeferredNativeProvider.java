/*
 * Holds a provider of the native component so the component can be fetched later rather than at
 * construction.
 */
package crashlytics.ndk;

import inject.Provider;

import nativeapi.NativeComponent;

public final class DeferredNativeProvider {
    public final Provider<NativeComponent> provider;

    public DeferredNativeProvider(Provider<NativeComponent> nativeComponent) {
        this.provider = nativeComponent;
    }
}
