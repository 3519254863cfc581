/*
 * Subclasses DiscoverBean without adding any members, so only a type check tells the two apart.
 */
package com.alrera.kalostv.pojo

class RecommendBean(b: Boolean? = false) : DiscoverBean()
