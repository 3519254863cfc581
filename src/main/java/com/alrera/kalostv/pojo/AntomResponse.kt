/*
 * Holds a single nullable URL string in a mutable property.
 */
package com.alrera.kalostv.pojo

class AntomResponse(var normalUrl: String?)
