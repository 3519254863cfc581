/*
 * Section recycler view that adds one attribute: index 0 of its styleable turns on fixed-size
 * mode, defaults to false, and is read only when attrs is given.
 */
package com.alrera.kalostv.widget

import com.alrera.kalostv.R
import analytics2.ResourceAttrs
import android.content.Context
import android.util.AttributeSet

class GridRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    BaseSectionRecyclerView(context, attrs, defStyle) {

    init {
        attrs?.also {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.GridRecyclerView, 0, 0)
            setHasFixedSize(typedArray.getBoolean(0, false))
            typedArray.recycle()
        }
    }
}
