package app.diagnostics

import app.db.DatabaseService
import app.web.layout.ActivityUtils
import androidx.lifecycle.ComputableLiveData
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import android.content.Context
import com.applovin.impl.sdk.d
import com.applovin.impl.sdk.j
import com.appsflyer.internal.AFd1iSDK
import com.facebook.GraphRequest
import com.facebook.login.DeviceAuthDialog
import com.ironsource.a0
import com.ironsource.bj
import com.ironsource.dl
import com.ironsource.environment.thread.IronSourceThreadManager
import com.ironsource.id
import com.ironsource.mq
import com.ironsource.ol
import com.ironsource.p1
import com.ironsource.p6
import com.ironsource.`ru$b`
import com.ironsource.vu
import com.ironsource.x5
import com.alrera.kalostv.lite.home.LiteHomeFragment
import com.alrera.kalostv.ui.discover.CommonSubFragment
import com.td.common.utils.DeviceInfo2
import com.td.splash.TDSplashView
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.banners.view.ScarBannerContainer
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.presenter.MRAIDPresenter
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

/**
 * The kind decides the target's type. Kinds 0 to 28 are listed, and any other value treats the
 * target as a CommonSubFragment.
 */
class ReleaseTask(val target: Any?, val kind: Int) : Runnable {

    // Runs the graph request callback; the two values are not kept.
    constructor(callback: GraphRequest.iII1lliI1LL1_2, current: Long, total: Long) : this(callback, 2)

    override fun run() {
        when(kind){
            0->{
                val activity = ActivityUtils.findTopActivity()
                // With no top activity this stores "unknown", the same placeholder AnrReporter
                // uses.
                val activityName = activity?.javaClass?.name ?: "unknown"
                (target as AtomicReference<String>).set(activityName)
            }
            2->{
                ((target as GraphRequest.iII1lliI1LL1_2) as GraphRequest.ILllilIL_2).iII1lliI1LL1()
            }
            1->{
                val service = target as DatabaseService
                try {
                    // A null database skips the delete. Any exception from deleteAll is dropped,
                    // so a failed clear leaves the rows with no signal.
                    service.database?.rewardAdHistoryDao()?.deleteAll()
                } catch (ignored: Exception) { }
            }
            4->{
                SphericalGLSurfaceView.zenmeRel1L1(target as SphericalGLSurfaceView)
            }
            3->{
                ComputableLiveData.iII1lliI1LL1(target as ComputableLiveData<*>)
            }
            5->{
                d.ILIilLLlIi1L(target as d)
            }
            6->{
                j.Ii1ilIIl1ll(target as j)
            }
            7->{
                AFd1iSDK.ILLllIiili(target as AFd1iSDK)
            }
            9->{
                (target as DeviceAuthDialog).I1LiiLiLiL()
            }
            8->{
                (target as com.facebook.internal.IiL1iILi_2.iiL1lLIil1L1_2).onCompleted()
            }
            10->{
                a0.ILLllIiili(target as a0)
            }
            11->{
                bj.iII1lliI1LL1(target as bj)
            }

            12->{
                dl.I1LiiLiLiL(target as dl)
            }
            13->{
                // Here the target is the CountDownLatch itself, not an IronSourceThreadManager.
                IronSourceThreadManager.iII1lliI1LL1(target as CountDownLatch)
            }
            14->{
                id.iiIlIIIlII1L(target as id)
            }
            15->{
                mq.zenmeRel1L1(target as mq)
            }
            16->{
                ol.IILlLlLL(target as ol)
            }
            17->{
                p1.zenmeRel1L1(target as p1)
            }
            18->{
                p6.ILLllIiili(target as p6)
            }
            19->{
                `ru$b`.zenmeRel1L1(target as `ru$b`)
            }
            20->{
                vu.zenmeRel1L1(target as vu)
            }
            21->{
                x5.IIL1LlILI(target as x5)
            }
            22->{
                LiteHomeFragment.configureDiscoverAdapter(target as LiteHomeFragment)
            }
            23->{
                // The target must be a Context here, not a DeviceInfo2.
                DeviceInfo2.prefetchAdvertisingId(target as Context)
            }

            24->{
                TDSplashView.onAdShownCheck(target as TDSplashView)
            }
            25->{
                BiddingBaseManager.ILLllIiili(target as BiddingBaseManager)
            }
            26->{
                ScarBannerContainer.zenmeRel1L1(target as ScarBannerContainer)
            }
            27->{
                BaseAdLoader.zenmeRel1L1(target as BaseAdLoader)
            }
            28->{
                MRAIDPresenter.ILLllIiili(target as MRAIDPresenter)
            }
            else->{
                CommonSubFragment.refresh(target as CommonSubFragment)
            }
        }
    }
}
