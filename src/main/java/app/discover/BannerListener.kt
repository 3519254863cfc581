package app.discover

import android.view.View
import com.alrera.kalostv.pojo.BannerBean

/** Receives the home list's item and banner clicks (held weakly by the list adapter). */
interface BannerListener {
    fun onItemClick(view: View, item: Any?)
    fun onBannerSelected(banner: BannerBean?)
}
