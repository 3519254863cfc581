package app.update

/**
 * The placement of the rewarded ad now on screen. The ad callbacks of both platforms route their
 * result (unlock, sign-in reward, reward, retention, task double) on it, so it is set before each
 * show.
 */
object AdSessionState {
    @JvmField
    var placement: String = ""

    /** The user's experiment config from get_experiment_config (null until it arrives). */
    @JvmField
    var userExperiment: com.alrera.kalostv.pojo.UserExperimentBean? = null
}
