/*
 * Collects the media, click and event-tracking data of one Linear element as VastAd.parseFromXml
 * feeds it start tags. Quartile, complete and progress events are turned into points in the media
 * and grouped in linearProgressTracking. Those points are computed from mediaDuration at the
 * moment each Tracking tag is read, so Duration has to come earlier in the document. Other events
 * go into one list per event name. The icons list is filled from outside by the parser when a
 * nested Icon ends.
 */
package com.td.core.vast

import com.td.common.ext.sanitize
import com.td.common.utils.DensityUtil
import org.xmlpull.v1.XmlPullParser

class VastLinear : VastNodeParser {

    /**
     * Filled by VastAd.parseFromXml when an Icon inside this Linear ends.
     */
    var icons: MutableList<VastIcon> = mutableListOf()

    var mediaUrl: String = ""

    /**
     * Stays -1 until a Duration element is read, and any offsets computed before that use -1.
     */
    var mediaDuration: Int = -1

    /**
     * Maps a point in the media, in the units DensityUtil.parseDuration returns, to the URLs to
     * fire there; creativeView and start share key 0.
     */
    val linearProgressTracking = mutableMapOf<Int, MutableList<String>>()

    val muteTrackings = mutableListOf<String>()

    val unmuteTrackings = mutableListOf<String>()

    val pauseTrackings = mutableListOf<String>()

    val resumeTrackings = mutableListOf<String>()

    val skipTrackings = mutableListOf<String>()

    val closeLinearTrackings = mutableListOf<String>()

    val clickTrackings = mutableListOf<String>()

    var clickThrough: String = ""

    override fun toString(): String {
        return "mediaUrl: $mediaUrl \n" +
                "mediaDuration: $mediaDuration \n" +
                "clickThrough: $clickThrough \n" +
                "linearProgressTracking: $linearProgressTracking \n" +
                "muteTrackings: " + muteTrackings.joinToString("\n") { "muteTracking: $it" } + " \n" +
                "unmuteTrackings: " + unmuteTrackings.joinToString("\n") { "unmuteTracking: $it" } + " \n" +
                "pauseTrackings: " + pauseTrackings.joinToString("\n") { "pauseTracking: $it" } + " \n" +
                "resumeTrackings: " + resumeTrackings.joinToString("\n") { "resumeTracking: $it" } + " \n" +
                "skipTrackings: " + skipTrackings.joinToString("\n") { "skipTracking: $it" } + " \n" +
                "closeLinearTrackings: " + closeLinearTrackings.joinToString("\n") { "closeLinearTrackings: $it" } + " \n" +
                "clickTrackings: " + clickTrackings.joinToString("\n") { "clickTracking: $it" } + " \n" +
                "icons: " + icons.joinToString("\n") { "icon: $it" }
    }

    /**
     * Handles ClickThrough, Tracking, ClickTracking, Duration and MediaFile; all other tag names
     * are ignored and their text is left unread.
     */
    override fun parseTag(xmlParser: XmlPullParser, tagName: String) {
        when (tagName) {
            "ClickThrough" -> {
                clickThrough = xmlParser.nextText().sanitize()
            }
            "Tracking" -> {
                // Attributes are read by name: "event" is taken as the event type and "offset",
                // if present, as the progress offset.
                val attrCount = xmlParser.attributeCount
                // With no attributes the element is skipped without reading its text.
                if (attrCount > 0) {
                    val type = xmlParser.getAttributeValue(null, "event")
                    // The offset attribute is looked up only when the element carries at least two
                    // attributes.
                    val timeStr = if (attrCount > 1) {
                        xmlParser.getAttributeValue(null, "offset")
                    } else {
                        null
                    }
                    // The text is consumed before the event is checked, so unknown event types
                    // still move the parser past their content.
                    val trackingUrl = xmlParser.nextText().sanitize()
                    when (type) {
                        "creativeView" -> {
                            addTrackingUrl(0, trackingUrl)
                        }
                        "start" -> {
                            addTrackingUrl(0, trackingUrl)
                        }
                        "firstQuartile" -> {
                            // Integer division fixes these offsets from the current mediaDuration.
                            // For 30001 they are 7500 and 15000, and 22500 for thirdQuartile
                            // because it divides before multiplying. For -1, all three become 0
                            // and complete becomes -1.
                            addTrackingUrl(mediaDuration / 4, trackingUrl)
                        }
                        "midpoint" -> {
                            addTrackingUrl(mediaDuration / 2, trackingUrl)
                        }
                        "thirdQuartile" -> {
                            addTrackingUrl(mediaDuration / 4 * 3, trackingUrl)
                        }
                        "complete" -> {
                            addTrackingUrl(mediaDuration, trackingUrl)
                        }
                        "progress" -> {
                            // These patterns accept only two-digit HH:MM:SS, or one to three
                            // digits followed by %, so 150% passes and lands past the end of the
                            // media.
                            val timeMatcher = Regex("^\\d{2}:\\d{2}:\\d{2}\$")
                            val percentMatcher = Regex("^\\d{1,3}%\$")
                            if (attrCount >= 2 && timeStr != null) {
                                val trackingMs = when {
                                    timeMatcher.matches(timeStr) -> {
                                        DensityUtil.parseDuration(timeStr)
                                    }
                                    percentMatcher.matches(timeStr) -> {
                                        (timeStr.substring(0, timeStr.length - 1).toFloat() / 100 * mediaDuration).toInt()
                                    }
                                    else -> -1
                                }
                                // An offset in neither format yields -1 and is dropped.
                                if (trackingMs >= 0) {
                                    addTrackingUrl(trackingMs, trackingUrl)
                                }
                            }
                        }
                        "mute" -> {
                            muteTrackings += trackingUrl
                        }
                        "unmute" -> {
                            unmuteTrackings += trackingUrl
                        }
                        "pause" -> {
                            pauseTrackings += trackingUrl
                        }
                        "resume" -> {
                            resumeTrackings += trackingUrl
                        }
                        "skip" -> {
                            skipTrackings += trackingUrl
                        }
                        "closeLinear" -> {
                            closeLinearTrackings += trackingUrl
                        }
                        else -> {
                        }
                    }
                }
            }
            "ClickTracking" -> {
                clickTrackings += xmlParser.nextText().sanitize()
            }
            "Duration" -> {
                mediaDuration = DensityUtil.parseDuration(xmlParser.nextText().sanitize())
            }
            "MediaFile" -> {
                mediaUrl = xmlParser.nextText().sanitize()
            }
        }
    }

    /**
     * Appends url to the list for time, creating that list on first use. Duplicates are kept in
     * arrival order. Because mutableMapOf keeps insertion order, keys come out in the order they
     * were first added, not sorted by time.
     */
    private fun addTrackingUrl(time: Int, url: String) {
        if (linearProgressTracking[time] != null) {
            linearProgressTracking[time]!!.add(url)
        } else {
            linearProgressTracking[time] = mutableListOf(url)
        }
    }

}
