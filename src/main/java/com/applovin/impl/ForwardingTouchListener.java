/*
 * Forwards each touch event unchanged to a static v9 handler and returns its consumed result.
 */
package com.applovin.impl;

import android.view.MotionEvent;
import android.view.View;

public final class ForwardingTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return v9.iII1lliI1LL1(view, motionEvent);
    }
}
