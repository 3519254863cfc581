/*
 * Six-parameter function type whose invoke takes P1 to P6 and returns R.
 */
package functiontypes

import IIlIIi11.ILllilIL_2

interface SixArgFunction<P1, P2, P3, P4, P5, P6, R> : ILllilIL_2<R> {
  operator fun invoke(p1: P1, p2: P2, p3: P3, p4: P4, p5: P5, p6: P6): R
}
