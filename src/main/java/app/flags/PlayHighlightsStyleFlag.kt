/*
 * Implements FeatureFlag with the fixed lookup key playHighlightsStyle and no other members.
 */
package app.flags

import featureflag.FeatureFlag

class PlayHighlightsStyleFlag : FeatureFlag {
    override val key: String = "playHighlightsStyle"
}
