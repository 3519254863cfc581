/*
 * Implements FeatureFlag with a fixed key, improveVipPerceptionEnabled, which differs from the
 * class name.
 */
package app.flags

import featureflag.FeatureFlag

class ImproveVipPerceptionFlag : FeatureFlag {
    override val key: String = "improveVipPerceptionEnabled"
}
