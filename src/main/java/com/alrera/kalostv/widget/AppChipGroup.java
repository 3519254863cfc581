package com.alrera.kalostv.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.chip.ChipGroup;

/** The chip row of the search screen (history and hot words); TagViews.buildChipGroup fills it. */
public class AppChipGroup extends ChipGroup {
    public AppChipGroup(@NonNull Context context) {
        super(context);
    }

    public AppChipGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AppChipGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
