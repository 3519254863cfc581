/*
 * Generic type with four parameter types and result R, adding no members.
 */
package functiontypes

import IIlIIi11.ILllilIL_2

interface FourArgFunction<P1, P2, P3, P4, R> : ILllilIL_2<R>
