package app.loadmore

/**
 * 加载更多状态
 */
enum class LoadMoreStatus {
    /**
     * 加载完成
     */
    Complete,

    /**
     * 加载中
     */
    Loading,

    /**
     * 加载失败
     */
    Fail,

    /**
     * 加载结束，不在加载
     */
    End
}
