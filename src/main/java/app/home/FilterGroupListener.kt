/*
 * Callback through which a chosen FilterGroup is reported to its listener.
 */
package app.home

import com.alrera.kalostv.pojo.FilterGroup

interface FilterGroupListener {
    fun onFilterSelected(filterGroup: FilterGroup)
}
