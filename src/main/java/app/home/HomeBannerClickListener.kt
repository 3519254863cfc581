/*
 * Routes taps on both home list items and banner slides to the click handler held by the given
 * LimitFreeSectionBinder. Item taps pass on the view, the position and the adapter's item at that
 * position. Banner taps reach onBannerSelected on the fragment the handler refers to. Both do
 * nothing while the handler is null.
 */
package app.home

import android.view.View
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.alrera.kalostv.pojo.BannerBean
import com.youth.banner.listener.OnBannerListener

class HomeBannerClickListener(val fragment: LimitFreeSectionBinder) : OnItemClickListener,
    OnBannerListener<BannerBean?> {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val pv = fragment

        if (pv.fragmentClickHandler == null)
            return
        pv.fragmentClickHandler?.dispatchClick(view, position, adapter.data?.get(position))

    }

    override fun OnBannerClick(`data`: BannerBean?, position: Int) {
        val typeItem = `data` as BannerBean?

        val pv = fragment

        if (pv.fragmentClickHandler == null)
            return
        // Each safe call stops silently if fragmentRef or the object it returns is null.
        pv.fragmentClickHandler?.fragmentRef?.get()?.onBannerSelected(typeItem)

    }

}
