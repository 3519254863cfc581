/*
 * A ConstraintLayout that claims every touch event that reaches its own onTouchEvent.
 */
package com.alrera.kalostv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public class ReadInterceptConstraintLayout extends ConstraintLayout {
    public ReadInterceptConstraintLayout(@NonNull Context context) {
        super(context);
    }

    public ReadInterceptConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ReadInterceptConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event keeps touches that no child handles from reaching parents
        // or views beneath this layout.
        return true;
    }
}
