package featureflag

/**
 * One remote A/B switch, named by the key it is configured under.
 */
interface FeatureFlag {
    val key: String
}
