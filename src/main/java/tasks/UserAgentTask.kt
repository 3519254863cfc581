package tasks

import com.alrera.kalostv.pojo.UserManager

/**
 * Reads the WebView user agent off the main thread (UserManager.setUserAgent queues it).
 */
class UserAgentTask(@JvmField val kind: Int) : Runnable {
    override fun run() {
        UserManager.refreshUserAgent()
    }
}
