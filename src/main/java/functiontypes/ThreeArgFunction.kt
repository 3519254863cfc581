/*
 * Three-parameter function type whose invoke takes P1 to P3 and returns R.
 */
package functiontypes

import IIlIIi11.ILllilIL_2

interface ThreeArgFunction<P1, P2, P3, R> : ILllilIL_2<R> {
  operator fun invoke(p1: P1, p2: P2, p3: P3): R
}
