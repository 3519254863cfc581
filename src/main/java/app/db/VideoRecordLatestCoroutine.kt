/*
 * Returns the latest record for the given video and the current UserManager user id, or null when
 * the database or DAO is missing. Exceptions are not caught here.
 */
package app.db

import com.alrera.kalostv.pojo.UserManager

class VideoRecordLatestCoroutine(private val service: DatabaseService, private val videoId: Int) {
    val videoRecordLatested: Any?
        get() {
            if (service.database != null) {
                val dao = service.database!!.videoRecordDao()
                if (dao != null) {
                    val id = UserManager.user.id
                    return dao.findLatestByVideoAndUser(videoId, id)
                }
            }
            return null
        }
}
