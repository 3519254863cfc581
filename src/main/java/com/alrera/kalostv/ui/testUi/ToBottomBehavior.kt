/*
 * Keeps a RecyclerView placed directly under the coordinator's first child. layoutDependsOn ties
 * the list to that child, so each time the child moves, onDependentViewChanged sets the list's top
 * to the child's bottom plus its translationY.
 */
package com.alrera.kalostv.ui.testUi

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

class ToBottomBehavior(context: Context, attrs: AttributeSet?) : CoordinatorLayout.Behavior<RecyclerView>(context, attrs) {
    override fun layoutDependsOn(parent: CoordinatorLayout, child: RecyclerView, dependency: View): Boolean {
        return dependency === parent.getChildAt(0)
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: RecyclerView, layoutDirection: Int): Boolean {
        // With no sibling above the list, this returns false so the coordinator lays the list out
        // by its default rules.
        if (parent.childCount<2) return false
        val dependencyView = parent.getChildAt(0)
        val dependentView = child
        dependentView.layout(0,dependencyView.measuredHeight,dependentView.measuredWidth,dependentView.measuredHeight)
        return true
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: RecyclerView,
        dependency: View
    ): Boolean {
        val dependencyView = dependency
        val dependentView = child
        // Example: a bottom of 300 and a translationY of -120 give the list a top of 180.
        dependentView.layout(0,(dependencyView.bottom+dependencyView.translationY).toInt(),dependentView.measuredWidth,dependentView.measuredHeight)
        return true
    }
}
