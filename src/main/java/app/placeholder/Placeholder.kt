/*
 * Declares HomeSearchVideosAdView as an empty class with no members.
 */
package app.placeholder

class HomeSearchVideosAdView
