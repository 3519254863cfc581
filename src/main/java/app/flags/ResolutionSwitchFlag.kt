/*
 * Implements FeatureFlag with the fixed lookup key resolutionSwitch and no other members.
 */
package app.flags

import featureflag.FeatureFlag

class ResolutionSwitchFlag : FeatureFlag {
    override val key: String = "resolutionSwitch"
}
