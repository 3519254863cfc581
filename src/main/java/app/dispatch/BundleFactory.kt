/*
 * Static helpers that join strings and numbers with StringBuilder, add a new Region to a caller's
 * list, and wrap one key-value pair in a HashMap. The helpers share no state, so they can be
 * called in any order.
 */
package app.dispatch

import com.amazonaws.regions.Region
import java.util.ArrayList
import java.util.HashMap

/** Holder of small string and map helpers; [kind] is kept from the merged callback class. */
class BundleFactory(@JvmField val kind: Int) {

    companion object {
        @JvmStatic
        fun concatToBuilder(first: String?, second: String?): StringBuilder {
            // Returns the builder rather than a string so the caller can keep appending; a null
            // argument is appended as the text null.
            return StringBuilder().append(first).append(second)
        }

        @JvmStatic
        fun concatFive(first: String, second: String?, third: String?, fourth: String?, fifth: String?): String {
            return StringBuilder(first).append(second).append(third).append(fourth).append(fifth).toString()
        }

        @JvmStatic
        fun concatTwo(first: String, second: String?): String {
            return StringBuilder(first).append(second).toString()
        }

        @JvmStatic
        fun appendPair(firstValue: Int, secondValue: Int, firstLabel: String?, secondLabel: String?, builder: StringBuilder) {
            // Appends in label-value order into the caller's builder, so labels "w=" and " h="
            // with values 3 and 4 add "w=3 h=4".
            builder.append(firstLabel)
            builder.append(firstValue)
            builder.append(secondLabel)
            builder.append(secondValue)
        }

        @JvmStatic
        fun addRegion(name: String?, domain: String?, list: ArrayList<in Region>): Region {
            val region = Region(name, domain)
            // The same Region is added to the list and returned, so the caller can use it without
            // searching the list.
            list.add(region)
            return region
        }

        @JvmStatic
        fun appendAndBuild(builder: StringBuilder, text: String?, suffix: Char): String {
            builder.append(text)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun prependTo(value: Any?, prefix: String): String {
            return StringBuilder(prefix).append(value).toString()
        }

        @JvmStatic
        fun <K, V> singleEntryMap(key: K, value: V): HashMap<K, V> {
            val map = HashMap<K, V>()
            map.put(key, value)
            return map
        }

    }

}
