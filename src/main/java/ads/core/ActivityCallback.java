/*
 * A single callback that receives an Activity and returns nothing.
 */
package ads.core;

import android.app.Activity;

public interface ActivityCallback {
    void onActivityReady(Activity activity);
}
