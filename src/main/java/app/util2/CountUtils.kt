package app.util2

import app.web.layout.ResourceHelper

import com.alrera.kalostv.R

import java.util.Locale

/**
 * 数量格式化工具
 *
 * 将整数格式化为人类可读的字符串（K/M 单位）。
 */
object CountUtils {

    /**
     * 将整数格式化为人类可读的字符串。
     *
     * - 小于 1000：如 999
     * - 1000 ~ 999999：如 1.2K、12.3K
     * - 大于等于 1000000：如 1.2M
     *
     * @param count 数量
     */
    @JvmStatic
    fun formatCount(count: Int): String =
        when {
            count >= 1_000_000 -> {
                val value = count / 1_000_000.0
                "%.1fM".format(Locale.US, value)
            }

            count >= 1000 -> {
                // Locale.US keeps the decimal point a dot on every device, so 12_345 becomes
                // "12.3K". Rounding happens after the branch is chosen, so 999_960 prints as
                // "1000.0K".
                val value = count / 1000.0
                "%.1fK".format(Locale.US, value)
            }

            else -> {
                // Negative counts also land here and print unchanged, so -5 becomes "-5".
                count.toString()
            }
        }



    /**
     * 将数量格式化为显示字符串；当 count 为 0 或负数时返回空字符串。
     *
     * @param count 统计值（Int）
     * @return 格式化后的字符串；当 count <= 0 时返回空字符串
     */
    @JvmStatic
    fun formatCountOrEmpty(count: Int): String {
        if (count < 0) return ""      // 防止负数，返回空
        if (count == 0) return ""     // 0 时返回空字符串
        // Only positive counts reach this call, so its zero check is never hit from here.
        return formatCountOrBlank(count)
    }

    @JvmStatic
    fun formatCountOrAddLabel(count: Int): String {
        if (count < 0) return ""                    // 防止负数显示
        // Zero shows the localized add label instead of a number.
        if (count == 0) return ResourceHelper.ActivityUtils.getAppContext().getString(R.string.add)
        return formatCountOrBlank(count)
    }

    /**
     * 将数量格式化为显示字符串；当 count 为 0 时返回空字符串。
     *
     * 格式规则：
     * - count == 0              -> ""
     * - count < 1000             -> 原样展示，如 "12"、"999"
     * - 1000 <= count < 1_000_000 -> 千（K）单位，保留 1 位小数，如 "1.2K"、"15.0K"
     * - count >= 1_000_000       -> 百万（M）单位，保留 1 位小数，如 "1.3M"
     *
     * @param count 统计值（Int）
     * @return 格式化后的字符串；当 count == 0 时返回空字符串
     */
    @JvmStatic
    fun formatCountOrBlank(count: Int): String {
        if (count == 0) return ""

        return when {
            count >= 1_000_000 -> {
                val m = count / 1_000_000.0
                String.format(Locale.US, "%.1fM", m)
            }

            count >= 1_000 -> {
                val k = count / 1_000.0
                String.format(Locale.US, "%.1fK", k)
            }

            else -> count.toString()
        }
    }

    fun clearFlag(statisticsId: String) {

        val spEditor = SpUtils.getInstance("").prefs.edit()
        spEditor.putBoolean(statisticsId,false)
        // apply() saves in the background, so the flag may not be on disk yet when this returns.
        spEditor.apply()
    }
}
