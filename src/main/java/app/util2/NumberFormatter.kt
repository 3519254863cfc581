/*
 * Turns floats into short display strings with two decimals under Locale.US, so the decimal
 * separator is always a dot.
 */
package app.util2

import java.util.Locale
import kotlin.math.abs

object NumberFormatter {
    fun formatCompact(value: Float?): String {
        if (value == null) return "0"
        val absoluteValue = abs(value)
        val sign = if (value < 0) "-" else ""

        // The sign is removed first and the thresholds are tested from largest down. For example,
        // -1234567 has an absolute value of at least 1e6, divides to 1.234567 and gives "-1.23M".
        // Rounding is not carried to the next unit: 999999 becomes 999.999 and prints as
        // "1000.00K".
        val formattedValue = when {
            absoluteValue >= 1_000_000_000_000f -> String.format(
                Locale.US,
                "%.2fT",
                absoluteValue /  1_000_000_000_000L
            ) // Trillion
            absoluteValue >= 1_000_000_000f -> String.format(
                Locale.US,
                "%.2fB",
                absoluteValue / 1_000_000_000
            )       // Billion
            absoluteValue >= 1_000_000f -> String.format(
                Locale.US,
                "%.2fM",
                absoluteValue / 1_000_000
            )           // Million
            absoluteValue >= 1_000f -> String.format(
                Locale.US,
                "%.2fK",
                absoluteValue / 1_000
            )               // Thousand
            else -> String.format(Locale.US, "%.2f", absoluteValue)
        }

        return "$sign$formattedValue"
    }

    /**
     * Unlike formatCompact, null gives an empty string here rather than "0".
     */
    fun formatTwoDecimals(value: Float?): String {
        return if (value != null) {
            String.format(Locale.US, "%.2f", value)
        } else ""
    }
}
