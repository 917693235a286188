package am.planogr.corelib.operators

data class Tuple3<A, B, C>(val _1: A, val _2: B, val _3: C)
