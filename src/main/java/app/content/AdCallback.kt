package app.content

/**
 * Carried along one rewarded-ad request through every platform it is tried on, so that the
 * attempts of one request share it.
 */
class AdCallback
