package app.history2

import com.alrera.kalostv.pojo.User

/** Holds the user whose watch history the lite Me tab last showed. */
object HistoryManager {
    private var latest: User? = null

    @JvmStatic
    fun getLatestUser(): User? = latest

    @JvmStatic
    fun setLatestUser(user: User?) {
        latest = user
    }
}
