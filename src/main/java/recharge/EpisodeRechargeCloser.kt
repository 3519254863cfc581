package recharge

/**
 * The one recharge wall that takes result codes from the pay pages ("1" refresh, "2" ad played,
 * "99" payment management, "0" dismissed); each wall shown replaces the previous callback.
 */
object EpisodeRechargeCloser {
    @JvmField
    var currentCallback: ((String?) -> Any?)? = null
}
