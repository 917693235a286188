package com.talsalio.stats.properties

/**
 * base class for property sets
 */
open class PropertiesImpl {
    /**
     * copies these properties using [props], defaults to generating properties
     * @return result of [copy] with the given properties
     */
    open fun update(props: PropertiesImpl? = generate()): PropertiesImpl = copy(props)

    /**
     * generates default object
     */
    open fun generate(): PropertiesImpl = this

    /**
     * returns a copy based on [other]; the base implementation returns itself
     */
    open fun copy(other: PropertiesImpl? = null): PropertiesImpl = this

    /**
     * @param other properties to check against
     * @return true if [other] is null
     */
    open fun isEmpty(other: PropertiesImpl? = null): Boolean = other == null
}
