/*
 * Feeds userInfoFlow into a UserStateEmitter, and does nothing if subscribeViewModel is null.
 */
package mine

/**
 * 订阅相关
 */
suspend fun MineFragment.collectUserState() {
    subscribeViewModel
        ?.userInfoFlow
        ?.collect(UserStateEmitter(this))
}
