/*
 * Holds one nullable type string, null by default, with data-class equality.
 */
package com.alrera.kalostv.pojo

data class SyncAppCustomModel(var type:String? = null)
