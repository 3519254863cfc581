/*
 * Receives the result of the page's back handler script. A result of exactly "true" means the page
 * handled back itself, while any other value, including null, finishes the activity.
 */
package PritaTra;

import android.webkit.ValueCallback;

import java.util.Objects;

public final class JsResultCallback implements ValueCallback {

    public final BackClickListener owner;

    public JsResultCallback(BackClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceiveValue(Object o) {
        String str = (String) o;
        BackClickListener listener = this.owner;
        listener.getClass();
        if (Objects.equals(str, "true")) {
            return;
        }
        listener.activity.finish();
    }
}
