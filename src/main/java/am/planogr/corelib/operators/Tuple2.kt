package am.planogr.corelib.operators

data class Tuple2<A, B>(val _1: A, val _2: B)

/**
 * Builds a [Tuple2] from its two parts.
 */
fun <A, B> Tuple(first: A, second: B): Tuple2<A, B> = Tuple2(first, second)
