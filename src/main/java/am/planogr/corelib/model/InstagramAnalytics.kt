package am.planogr.corelib.model

// Despite its name, this is true only for a non-null, non-zero value.
internal fun Int?.isNullOrZero(): Boolean {
    // Negative values also return true; only null and 0 return false.
    return this != null && this != 0
}
