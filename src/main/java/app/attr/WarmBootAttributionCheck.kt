/*
 * Turns the warm-boot attribution request into a suspending call. It takes the AppViewModel scoped
 * to the App instance and subscribes to the request with an AttributionObserver that holds that
 * view model and the continuation. The caller then resumes with the observer's result.
 */
package app.attr

import analytics2.AttributionObserver
import androidx.lifecycle.ViewModelProvider
import com.alrera.kalostv.App
import com.alrera.kalostv.AppViewModel
import com.alrera.kalostv.api.ApiServices
import com.alrera.kalostv.pojo.WebAttributionBean
import com.alrera.kalostv.utils.AppUtils
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun warmBootAttributionCheck(): WebAttributionBean? {
    val app = AppUtils.getApp() as App
    val viewModel: AppViewModel = ViewModelProvider(app)[AppViewModel::class.java]
    return if (viewModel == null) {
        null as WebAttributionBean?
    } else suspendCancellableCoroutine { cont ->
        ApiServices.getInstance().warmBootAttributionCheck().subscribe(
            AttributionObserver(viewModel, cont)
        )
    }
}
