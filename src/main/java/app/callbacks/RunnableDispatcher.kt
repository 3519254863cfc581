/*
 * Defers work as a Runnable: the constructor captures a target, two arguments and an action code,
 * and run casts them to the types that code needs. Code 0 inserts a clear-cache option, labelled
 * with the formatted cache size, into a settings option list and posts it through the view model's
 * LiveData. Code 20 measures a hot-list item's tags and title and sets the item's vertical padding
 * from how those widths compare with the adapter's limits.
 */
package app.callbacks

import app.databinding.HotVideoItemBinding
import app.video.ui.HotListFragment

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.alrera.kalostv.R
import com.alrera.kalostv.pojo.AdapterDataEntity
import com.alrera.kalostv.pojo.HotVideoBean
import com.alrera.kalostv.pojo.OptionBean
import com.alrera.kalostv.pojo.foryou.ForYouTagBean

/** Shared runnable; [i] selects the action run with [target], [arg1] and [arg2]. */
class RunnableDispatcher : Runnable {
    /**
     * As with the click dispatcher, each case casts target, arg1 and arg2 to its own types. A
     * mismatched i fails with ClassCastException when run, and an i with no case does nothing.
     */
    @JvmField
    val i: Int
    /**
     * Nullable here, unlike the click dispatcher; code 20 accepts a null bean and then measures
     * both widths as 0.
     */
    @JvmField
    val target: Any?
    @JvmField
    val arg1: Any?
    @JvmField
    val arg2: Any?

    override fun run() {
        when (i) {
            0 -> {
                run {
                    val settingViewModel: SettingsViewModel = target as SettingsViewModel
                    @Suppress("UNCHECKED_CAST")
                    val list: ArrayList<Any?> = arg1 as ArrayList<Any?>
                    val adapterDataEntity: AdapterDataEntity<Any?> = arg2 as AdapterDataEntity<Any?>
                    // The cache size is computed when the runnable runs, so the label shows the
                    // size at that moment.
                    val formatSize: String = SettingsViewModel.formatSize(
                        SettingsViewModel.getCacheSize(
                            com.alrera.kalostv.utils.AppUtils.getApp()
                        )
                    )
                    // Index 4 requires the list to hold at least four items already, or add throws
                    // IndexOutOfBoundsException.
                    list.add(4, OptionBean(R.string.setting_clear_cache, true, false, formatSize))
                    adapterDataEntity.data = list
                    adapterDataEntity.pageIndex = 1
                    // postValue hands the result to observers on the main thread, so this runnable
                    // may run on a background thread.
                    settingViewModel.optionsLiveData.postValue(adapterDataEntity as AdapterDataEntity<OptionBean>)
                }
            }

            20 -> {
                // picks the item padding from the measured widths of the tags row and the title
                run {
                    val hotVideoBean: HotVideoBean? = target as HotVideoBean?
                    val hotVideoAdapter: HotListFragment.HotVideoAdapter =
                        arg1 as HotListFragment.HotVideoAdapter
                    val baseDataBindingHolder: BaseDataBindingHolder<*> =
                        arg2 as BaseDataBindingHolder<*>
                    val forYouTagList: List<ForYouTagBean>? = hotVideoBean?.tagList
                    // Each tag counts paddingLarge plus its measured name; a null name is measured
                    // as empty, and a null paint adds 0.
                    val measureText: Float = if (forYouTagList != null) {
                        val arrayList: List<Float> = forYouTagList.map { forYouTagBean2: ForYouTagBean ->
                            hotVideoAdapter.paddingLarge + (hotVideoAdapter.rankPaint?.measureText(
                                forYouTagBean2.name ?: ""
                            ) ?: 0.0f)
                        }
                        var sumOfFloat: Float = 0.0f
                        for (`value`: Float in arrayList) {
                            sumOfFloat = sumOfFloat + `value`
                        }
                        sumOfFloat
                    } else {
                        0.0f
                    }
                    val tagList1: List<ForYouTagBean>? = hotVideoBean?.tagList
                    // Gaps between tags are added: with three tags measuring 40, 50 and 60,
                    // paddingLarge 10 and paddingSmall 4, the sum is 180 and the total 180 + 2 × 4
                    // = 188.
                    val measureText2: Float =
                        if (hotVideoBean != null && tagList1 != null && !tagList1.isEmpty()
                        ) measureText + (((hotVideoBean.tagList?.size ?: 0) - 1) * hotVideoAdapter.paddingSmall).toFloat() else measureText
                    val paint = (baseDataBindingHolder.dataBinding as HotVideoItemBinding?)?.titleText?.paint
                    val width: Float =
                        if (paint != null) paint.measureText(hotVideoBean?.name ?: "") else 0.0f
                    val itemBinding = baseDataBindingHolder.dataBinding as HotVideoItemBinding?
                    val tagList2: List<ForYouTagBean>? = hotVideoBean?.tagList
                    // Only an empty, non-null tag list takes this branch; a null list leaves
                    // measureText2 at 0 and goes on to the width checks.
                    if (tagList2 != null && tagList2.isEmpty()) {
                        itemBinding?.rootLayout?.setPadding(
                            0,
                            hotVideoAdapter.marginSmall,
                            0,
                            hotVideoAdapter.marginSmall
                        )
                        // return@run leaves only the run block, which ends this case.
                        return@run
                    }
                    // Tags fit the wide limit and the title fits the narrow limit, so both sides
                    // get paddingMedium.
                    if (measureText2 <= hotVideoAdapter.wideItemWidth && width <= hotVideoAdapter.narrowItemWidth) {
                        itemBinding?.rootLayout?.setPadding(
                            0,
                            hotVideoAdapter.paddingMedium,
                            0,
                            hotVideoAdapter.paddingMedium
                        )
                        return@run
                    }
                    // Tags fit but the title is wider than the narrow limit, so the top padding is
                    // marginLarge and the bottom marginMedium.
                    if (measureText2 <= hotVideoAdapter.wideItemWidth && width > hotVideoAdapter.narrowItemWidth) {
                        itemBinding?.rootLayout?.setPadding(
                            0,
                            hotVideoAdapter.marginLarge,
                            0,
                            hotVideoAdapter.marginMedium
                        )
                        return@run
                    }
                    // Tags exceed the wide limit while the title fits, so the top padding is
                    // paddingLarge and the bottom paddingMedium.
                    if (measureText2 > hotVideoAdapter.wideItemWidth && width <= hotVideoAdapter.narrowItemWidth) {
                        itemBinding?.rootLayout?.setPadding(
                            0,
                            hotVideoAdapter.paddingLarge,
                            0,
                            hotVideoAdapter.paddingMedium
                        )
                        return@run
                    }
                    // Reached only when both the tags and the title exceed their limits.
                    itemBinding?.rootLayout?.setPadding(
                        0,
                        hotVideoAdapter.paddingTiny,
                        0,
                        hotVideoAdapter.marginSmall
                    )
                }
            }

        }
    }

    /**
     * Argument order is target, the two arguments, then the code.
     */
    constructor(target: Any?, arg1: Any?, arg2: Any?, i: Int) {
        this.i = i
        this.target = target
        this.arg1 = arg1
        this.arg2 = arg2
    }
}
