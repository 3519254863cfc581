/*
 * Implements FeatureFlag with the fixed lookup key signTask240 and no other members.
 */
package app.flags

import featureflag.FeatureFlag

class SignTask240Flag : FeatureFlag {
    override val key: String = "signTask240"
}
