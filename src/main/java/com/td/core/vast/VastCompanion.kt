/*
 * Collects the fields of one VAST companion ad as parseTag receives its child tags. Each
 * recognized tag reads its text with nextText(), which consumes the element's text and leaves the
 * parser on its end tag. Single-valued fields are overwritten by a later tag of the same name,
 * while click and creative-view trackings build up in lists. Other tags are ignored and every
 * field starts empty, so a missing tag leaves an empty string or list.
 */
package com.td.core.vast

import com.td.common.ext.StringSanitizer
import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

class VastCompanion : VastNodeParser {
    var staticResource = ""
    var htmlResource = ""
    var iframeResource = ""
    var companionClickThrough = ""
    var companionClickTrackings: MutableList<String> = ArrayList()
    var createViewTrackings: MutableList<String> = ArrayList()

    /**
     * Builds a multi-line text of all fields, with list entries joined one per line.
     */
    override fun toString(): String {
        return "staticResource: $staticResource \n" +
                "htmlResource: $htmlResource \n" +
                "iframeResource: $iframeResource \n" +
                "iconClickThrough: $staticResource \n" +
                "companionClickThrough: $companionClickThrough \n" +
                "companionClickTrackings: ${
                    companionClickTrackings.joinToString("\n") {
                        "companionClickTracking: $it"
                    }
                } \n" +
                "createViewTrackings: ${
                    createViewTrackings.joinToString("\n") {
                        "createViewTracking: $it"
                    }
                }"
    }


    @Throws(IOException::class, XmlPullParserException::class)
    override fun parseTag(xmlParser: XmlPullParser, tagName: String) {
        // The static resource, the click-through and the tracking URLs pass through
        // StringSanitizer.sanitize, while HTML and iframe content is stored as read.
        when (tagName) {
            "StaticResource" -> staticResource = StringSanitizer.sanitize(xmlParser.nextText())
            "HTMLResource" -> htmlResource = xmlParser.nextText()
            "IFrameResource" -> iframeResource = xmlParser.nextText()
            "CompanionClickThrough" -> companionClickThrough = StringSanitizer.sanitize(xmlParser.nextText())
            "CompanionClickTracking" -> companionClickTrackings.add(StringSanitizer.sanitize(xmlParser.nextText()))
            "Tracking" -> createViewTrackings.add(StringSanitizer.sanitize(xmlParser.nextText()))
        }
    }
}
