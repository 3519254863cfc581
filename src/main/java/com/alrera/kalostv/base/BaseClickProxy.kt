package com.alrera.kalostv.base

/**
 * Base of the click proxies that screens bind into their layouts: it keeps the screen the
 * clicks are handled by.
 */
open class BaseClickProxy<T>(@JvmField val instance: T?)
