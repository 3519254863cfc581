/*
 * Holds the latest DescBean list twice: as LiveData for observers and as a plain field for lookups
 * by site.
 */
package analytics2

import androidx.lifecycle.MutableLiveData

import com.alrera.kalostv.pojo.DescBean

object DescCache {
    val descLiveData: MutableLiveData<List<DescBean>> = MutableLiveData()
    var descList: List<DescBean>? = null

    fun findBySite(site: Int): DescBean? {
        // Returns null when no list is loaded or no entry matches. When several entries share a
        // site, the first one wins.
        return descList?.firstOrNull { it?.site == site }
    }
}
