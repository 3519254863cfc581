/*
 * Ties a key to its FilterOption list and the currently selected option.
 */
package com.alrera.kalostv.pojo

data class FilterGroup(
    val paramKey: String,
    var options: List<FilterOption>,
    var selected: FilterOption
)
