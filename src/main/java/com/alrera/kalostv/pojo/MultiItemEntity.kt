/*
 * Re-declares the adapter library's MultiItemEntity, so implementers must supply an integer
 * itemType.
 */
package com.alrera.kalostv.pojo

interface MultiItemEntity : com.chad.library.adapter.base.entity.MultiItemEntity {
    override val itemType: Int
}
