/*
 * Implements FeatureFlag with the fixed lookup key paywallBlurStyle and no other members.
 */
package app.flags

import featureflag.FeatureFlag

class PaywallBlurStyleFlag : FeatureFlag {
    override val key: String = "paywallBlurStyle"
}
