/*
 * Generic type with eleven parameter types and result R, adding no members.
 */
package functiontypes

import IIlIIi11.ILllilIL_2

interface ElevenArgFunction<P1, P2, P3, P4, P5, P6, P7, P8, P9, P10, P11, R> : ILllilIL_2<R>
