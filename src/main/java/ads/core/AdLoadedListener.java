/*
 * A single no-argument callback with no return value.
 */
package ads.core;

public interface AdLoadedListener {
    void onAdLoaded();
}
