package tracker

import com.alrera.kalostv.utils.event.PageTrackerBean

/**
 * Makes the page tracker that BaseActivity and BaseFragment keep for a screen: named after the
 * screen's class, with no stay time counted yet.
 */
object PageTrackerFactory {
    @JvmStatic
    fun create(pageName: String): PageTrackerBean {
        val bean = PageTrackerBean()
        bean.pageName = pageName
        bean.pageId = pageName
        return bean
    }
}
