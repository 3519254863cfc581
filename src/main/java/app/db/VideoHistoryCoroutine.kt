/*
 * Reads entries through videoCacheDao().getByType using the constructor id. It returns null when
 * the database or DAO is missing or when any exception is thrown.
 */
package app.db

class VideoHistoryCoroutine(private val service: DatabaseService, private val videoId: Int) {
    val videoHistory: Any?
        get() {
            try {
                if (service.database != null) {
                    val dao = service.database!!.videoCacheDao()
                    if (dao != null) {
                        return dao.getByType(videoId)
                    }
                }
            } catch (e: Exception) {
                // Any database failure yields no result.
            }
            return null
        }
}
