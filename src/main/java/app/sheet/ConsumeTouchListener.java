package app.sheet;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes touch events so they don't pass through to views below.
 */
public final class ConsumeTouchListener implements View.OnTouchListener {

    public ConsumeTouchListener() {}

    /**
     * Returning true for every event keeps it from reaching views underneath.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
      return true;
    }
}
