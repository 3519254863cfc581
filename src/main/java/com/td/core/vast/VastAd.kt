/*
 * Builds a VastAd from a VAST XML string by walking it with an Android pull parser. Each start tag
 * is handed to whichever VastNodeParser is current: the ad itself, a VastLinear, a VastIcon or a
 * VastCompanion. Linear, Icon and CompanionAds start tags switch that parser. Their end tags
 * attach the finished object to its parent and switch back. Scalar fields and impression URLs live
 * on the ad. Media, tracking and icon data live on its VastLinear.
 */
package com.td.core.vast

import android.util.Xml
import com.td.common.ext.sanitize
import com.td.common.tools.TaskExecutor
import org.xmlpull.v1.XmlPullParser
import java.io.ByteArrayInputStream

class VastAd : VastNodeParser {

    /**
     * Assigned at each Linear end tag, so when several Linear elements appear the last one wins.
     */
    var linear: VastLinear? = null

    /**
     * Kept when the VAST tag has no version attribute.
     */
    var version: String = "0.0"

    var title: String = ""

    var description: String = ""

    var error: String = ""

    /**
     * Gets one entry per CompanionAds element, appended at its end tag in document order.
     */
    val companionAds: MutableList<VastCompanion> = mutableListOf()

    /**
     * Every Impression element adds its text, so repeated or duplicate URLs are all kept.
     */
    val impressionTrackings: MutableList<String> = mutableListOf()

    override fun toString(): String {
        return "version: $version \n" +
                "title: $title \n" +
                "description: $description \n" +
                "error: $error \n" +
                "linear: $linear \n" +
                companionAds.joinToString("\n") { "companionBean: $it" } + " \n" +
                "impressionTrackings: " + impressionTrackings.joinToString("\n") { "impressionTracking: $it" }
    }

    /**
     * Called for each start tag while this ad is the current parser; only VAST, AdTitle,
     * Description, Error and Impression are read, and other names are ignored.
     */
    override fun parseTag(xmlParser: XmlPullParser, tagName: String) {
        when (tagName) {
            "VAST" -> {
                // A missing attribute yields null here, so the default version stays in place.
                xmlParser.getAttributeValue(null, "version")?.let { version = it }
            }
            "AdTitle" -> {
                title = xmlParser.nextText().sanitize()
            }
            "Description" -> {
                description = xmlParser.nextText().sanitize()
            }
            "Error" -> {
                error = xmlParser.nextText().sanitize()
            }
            "Impression" -> {
                impressionTrackings += xmlParser.nextText().sanitize()
            }
        }
    }

    companion object  {

        /**
         * The work runs inside TaskExecutor.execute. The callback gets the built ad, or null if
         * any exception is thrown while reading or parsing.
         */
        fun parseFromXml(xmlString: String, callback: (VastAd?) -> Unit) {
            TaskExecutor.execute {
                try {
                    // String.toByteArray encodes as UTF-8, which matches the encoding given to
                    // setInput.
                    val byteArrayInputStream = ByteArrayInputStream(xmlString.toByteArray())
                    val newPullParser = Xml.newPullParser()
                    newPullParser.setInput(byteArrayInputStream, "utf-8")
                    var vastAd: VastAd? = null
                    var vastLinear: VastLinear? = null
                    var vastIcon: VastIcon? = null
                    var vastCompanion: VastCompanion? = null
                    // node receives the tags of the element currently being parsed
                    var node: VastNodeParser? = null
                    // Holds the open Linear so that the current parser can return to it after a
                    // nested Icon ends; it is null outside a Linear.
                    var tempNodeParser: VastNodeParser? = null
                    var eventType = newPullParser.eventType
                    while (eventType != XmlPullParser.END_DOCUMENT) {
                        when (eventType) {
                            XmlPullParser.START_DOCUMENT -> {
                                vastAd = VastAd()
                                // After setInput the parser reports START_DOCUMENT first, so the
                                // ad exists before the root VAST tag arrives and receives it.
                                node = vastAd
                            }
                            XmlPullParser.START_TAG -> {
                                val name = newPullParser.name
                                if (name != null) {
                                    when (name) {
                                        "Linear" -> {
                                            vastLinear = VastLinear()
                                            node = vastLinear
                                            tempNodeParser = node
                                        }
                                        "Icon" -> {
                                            vastIcon = VastIcon()
                                            node = vastIcon
                                        }
                                        "CompanionAds" -> {
                                            vastCompanion = VastCompanion()
                                            node = vastCompanion
                                        }
                                    }
                                }
                                // The start tag that switched the parser, such as Linear, is
                                // itself passed to the new parser; all other tags go to whichever
                                // parser is current.
                                node?.parseTag(newPullParser, name)
                            }
                            XmlPullParser.END_TAG -> {
                                val name: String? = newPullParser.name
                                // Chooses the parser for the events that follow. Linear and
                                // CompanionAds ends return to the ad, an Icon end returns to the
                                // enclosing Linear, and any other end tag keeps the current
                                // parser.
                                node = name?.let {
                                    when (name) {
                                        "Linear" -> {
                                            vastLinear?.let { vastLinear ->
                                                vastAd?.let {
                                                    it.linear = vastLinear
                                                }
                                            }
                                            vastLinear = null

                                            tempNodeParser = null
                                            vastAd
                                        }
                                        "Icon" -> {
                                            // An Icon is stored only while a Linear is open.
                                            // Outside one, tempNodeParser is null, so the current
                                            // parser becomes null and later tags reach no parser
                                            // until the next Linear, Icon or CompanionAds start
                                            // tag.
                                            if (vastIcon != null && tempNodeParser != null) {
                                                vastLinear?.icons?.add(vastIcon!!)
                                            }
                                            vastIcon = null
                                            tempNodeParser
                                        }
                                        "CompanionAds" -> {
                                            if (vastCompanion != null) {
                                                vastAd?.companionAds?.add(vastCompanion!!)
                                            }
                                            vastCompanion = null
                                            vastAd
                                        }
                                        else -> {
                                            node
                                        }
                                    }
                                } ?: node
                            }
                        }
                        // When a parseTag call used nextText, the parser already sits on that
                        // element's end tag. The call to next then moves past it, so such end tags
                        // never reach the END_TAG branch.
                        eventType = newPullParser.next()
                    }
                    callback(vastAd)
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback(null)
                }
            }
        }
    }
}
