package functional

import com.alrera.kalostv.pojo.SplashAdBean
import util.functional.ComparisonFunction

/**
 * Orders active splash ads so the one shown longest ago comes first: requestSplash stamps the
 * shown ad's displayTime, so the ads take turns.
 */
class AdPriorityComparator : ComparisonFunction {
    override fun invoke(first: Any?, second: Any?): Any {
        return (first as SplashAdBean).displayTime.compareTo((second as SplashAdBean).displayTime)
    }
}
