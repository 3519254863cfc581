/*
 * Collects the fields of one VAST icon as parseTag receives its child tags, and every value read
 * with nextText() is passed through StringSanitizer. The resource, view-tracking and click-through
 * fields keep the last value seen, while each IconClickTracking tag adds to a list. Other tags are
 * ignored and fields default to empty.
 */
package com.td.core.vast

import com.td.common.ext.StringSanitizer
import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class VastIcon: VastNodeParser {
    var staticResource = ""
    var iconClickThrough = ""
    var iconViewTracking = ""
    var iconClickTrackings: MutableList<String> = ArrayList()

    override fun toString(): String {
        return "staticResource: $staticResource \n" +
            "iconClickThrough: $iconClickThrough \n" +
            "iconViewTracking: $iconViewTracking \n" +
            "iconClickTrackings: ${iconClickTrackings.joinToString("\n") { "iconClickTracking: $it" }}"
    }

    @Throws(IOException::class, XmlPullParserException::class)
    override fun parseTag(xmlParser: XmlPullParser, tagName: String) {
        // Only these four tag names are read.
        when (tagName) {
            "StaticResource" -> staticResource = StringSanitizer.sanitize(xmlParser.nextText())
            "IconViewTracking" -> iconViewTracking = StringSanitizer.sanitize(xmlParser.nextText())
            "IconClickThrough" -> iconClickThrough = StringSanitizer.sanitize(xmlParser.nextText())
            "IconClickTracking" -> iconClickTrackings.add(StringSanitizer.sanitize(xmlParser.nextText()))
        }
    }
}
