package com.alrera.kalostv.pojo

/**
 * Implementers expose an integer item type tag; this interface assigns no values.
 */
interface MultiItemEntity {
    val itemType: Int
}
