/*
 * Keeps one shared list of filter groups, each holding a parameter key, its options and the option
 * currently selected. initFilterData must run first: it clears the list and rebuilds five groups
 * in a fixed order, and until then every reader sees an empty list. updateTags later replaces the
 * options of the tag_id group with tags the caller supplies. The readers turn the current
 * selections into request parameters, a list of values in group order, or a joined label. The list
 * is a plain mutable list with no locking.
 */
package com.alrera.kalostv.pojo

import android.content.Context
import app.web.layout.ActivityUtils
import com.alrera.kalostv.R

object CategoriesTabManager {
    private val filterGroupList = mutableListOf<FilterGroup>()
    /**
     * Returns the live backing list rather than a copy, so callers see later rebuilds and tag
     * updates.
     */
    fun getFilterGroups(): List<FilterGroup> {
        return filterGroupList
    }

    fun buildRequestParams(): Map<String, Int> {
        // The initial capacity is at least 16. LinkedHashMap keeps insertion order, so after init
        // the keys come out as sex_type, category, is_dubbed, tag_id, order.
        val params = LinkedHashMap<String, Int>(if (filterGroupList.size < 16) 16 else filterGroupList.size)
        for (group in filterGroupList) {
            params[group.paramKey] = group.selected.value
        }
        return params
    }

    fun getSelectedLabelsJoined(context: Context): String {
        val selectedValues = filterGroupList.map { it.selected }
        // The expand text appears only when no groups exist. Groups at value 0 are dropped, and
        // order is never 0 after init, so defaults alone give just the Trending label. Picking
        // Female-oriented gives that label and Trending joined by a middle dot.
        return if (selectedValues.isNotEmpty()) {
            selectedValues
                .filter {
                    it.value != 0
                }
                .joinToString("·") {
                    it.label ?: ""
                }
        } else {
            context.getString(R.string.expand)
        }
    }

    fun getValueByParamKey(paramKey: String): Int {
        // A missing group falls back to 1 for order, the Trending value, and to 0, the All value,
        // for any other key.
        val default = if (paramKey == "order") 1 else 0
        return filterGroupList
            .firstOrNull { it.paramKey == paramKey }
            ?.selected?.value ?: default
    }

    fun buildSelectedValue(): List<Int> {
        val result = ArrayList<Int>(filterGroupList.size)
        for (group in filterGroupList) {
            result.add(group.selected.value)
        }
        return result
    }

    fun getFilterGroupByParamKey(paramKey: String): FilterGroup? {
        return filterGroupList.find { it.paramKey == paramKey }
    }

    /**
     * Returns -1 when no group has this key.
     */
    fun getIndexByParamKey(paramKey: String): Int {
        return filterGroupList.indexOfFirst { it.paramKey == paramKey }
    }

    fun updateTags(newTags: List<FilterOption>) {
        val context = ActivityUtils.getAppContext()
        val tagGroup = filterGroupList.find { it.paramKey == "tag_id" }
        // The "all" option (value 0) is placed first and becomes `selected`, followed by newTags.
        // Nothing happens if initFilterData
        // has not added the tag_id group.
        tagGroup?.let {
            // 清除原有内容，保留"全部"
            it.options = listOf(FilterOption(0, context.getString(R.string.all))) + newTags
            // 重新设置默认选中
            it.selected = it.options.first()
        }
    }

    fun initFilterData() {
        // Clearing first makes repeated calls rebuild the list instead of appending to it, and it
        // also drops any tags that updateTags added.
        filterGroupList.clear()
        val context = ActivityUtils.getAppContext()
        // 女频男频
        filterGroupList.add(
            FilterGroup(
                paramKey = "sex_type",
                options = listOf(
                    FilterOption(0, context.getString(R.string.all)),
                    FilterOption(1, context.getString(R.string.female_oriented)),
                    FilterOption(2, context.getString(R.string.male_oriented)),
                    FilterOption(3, context.getString(R.string.general))
                ),
                selected = FilterOption(0, context.getString(R.string.all))
            )
        )
        filterGroupList.add(
            FilterGroup(
                paramKey = "category",
                listOf(
                    FilterOption(0, context.getString(R.string.all)),
                    FilterOption(1, context.getString(R.string.europe_america)),
                    FilterOption(2, context.getString(R.string.asia))
                ),
                FilterOption(0, context.getString(R.string.all))
            )
        )
        // 配音、字幕
        filterGroupList.add(
            FilterGroup(
                paramKey = "is_dubbed",
                listOf(
                    FilterOption(0, context.getString(R.string.all)),
                    FilterOption(1, context.getString(R.string.subtitles_only)),
                    FilterOption(2, context.getString(R.string.dubbed))
                ),
                FilterOption(0, context.getString(R.string.all))
            )
        )
        // Starts with only the All option. updateTags supplies the real tag options later.
        filterGroupList.add(
            FilterGroup(
                paramKey = "tag_id",
                options = listOf(FilterOption(0, context.getString(R.string.all))),
                selected = FilterOption(0, context.getString(R.string.all))
            )
        )
        // 热门、最新
        filterGroupList.add(
            FilterGroup(
                paramKey = "order",
                options = listOf(
                    FilterOption(1, context.getString(R.string.trending)),  //热门
                    FilterOption(2, context.getString(R.string.latest))   //最新
                ),
                selected = FilterOption(1, context.getString(R.string.trending)) //默认选中第一个
            )
        )
    }
}
