package am.planogr.corelib.operators

data class Tuple4<A, B, C, D>(val _1: A, val _2: B, val _3: C, val _4: D)
