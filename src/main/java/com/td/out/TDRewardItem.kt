/*
 * Immutable reward that pairs an item name with a count held as text.
 */
package com.td.out

data class TDRewardItem @JvmOverloads constructor(
    val itemName: String,
    val itemNumber: String
)
