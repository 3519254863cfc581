package com.alrera.kalostv.pojo

/**
 * amount is a Long. currencyCode defaults to empty and is never null.
 */
class AdUploadBean {
    var id = 0
    var amount = 0L
    var currencyCode: String = ""
}
