/*
 * Four nullable strings: payment type, recharge gear id, valentine flag and template id.
 */
package com.alrera.kalostv.pojo

class SynOrderExtra {
    var payment_type: String? = null
    var recharge_gear_id: String? = null
    var is_valentine: String? = null
    var recharge_template_id: String? = null
}
