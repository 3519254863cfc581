/*
 * Receives install-conversion and attribution callbacks and writes each one, with its data or
 * error text, to the Analytics2 attribution log. Only the success callback does more: it hands the
 * conversion map to the view model's trackEvent. The other three callbacks only log.
 */
package app.attribution

import analytics2.Analytics2
import app.util2.JsonUtils2
import com.appsflyer.AppsFlyerConversionListener
import com.alrera.kalostv.AppViewModel

class AttributionListener(val viewModel: AppViewModel) : AppsFlyerConversionListener {
    override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
        // The map is logged and posted only while trackEvent holds no value, so a later success
        // callback does not replace the first one.
        if (viewModel.trackEvent.value == null) {
            Analytics2.instance?.appendAttrLog("onConversionDataSuccess: "+JsonUtils2.toJson2(conversionData))
            viewModel.trackEvent.postValue(conversionData)
        }
    }

    override fun onConversionDataFail(errorMessage: String?) {
        Analytics2.instance?.appendAttrLog("onConversionDataFail $errorMessage")
    }

    override fun onAppOpenAttribution(attributionData: MutableMap<String, String>?) {
        Analytics2.instance?.appendAttrLog("onAppOpenAttribution $attributionData")
    }

    override fun onAttributionFailure(errorMessage: String?) {
        Analytics2.instance?.appendAttrLog("onAttributionFailure $errorMessage")
    }
}
