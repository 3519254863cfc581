/*
 * Does nothing on click; setting it still makes a view clickable, so the view takes taps without
 * acting on them.
 */
package app.util2;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
    }
}
