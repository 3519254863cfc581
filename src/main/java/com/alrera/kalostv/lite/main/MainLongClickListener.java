/*
 * Handles long clicks on the tab layout, returning false so they are never consumed.
 */
package com.alrera.kalostv.lite.main;

import android.view.View;

public final class MainLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View tabView) {
        return false;
    }
}
