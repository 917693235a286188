package com.talsalio.stats.properties

/**
 * holds all property values and provides a way to use all or some of the values
 * this provides on interface to interact with properties for the client
 */
abstract class PropertiesGeneratorImpl {

    /**
     * returns the property values of the given types as a map
     */
    abstract fun generate(vararg key: PropertyType): Map<String, Any>
    /**
     * Single-type overload of the vararg generate.
     */
    abstract fun generate(key: PropertyType): Map<String, Any>

    /**
     * updates the stored property values
     */
    abstract fun updateProperties()
    abstract fun updateProperties(key: PropertyType)
    /**
     * The provided flag mirrors the one carried by PropertyType.
     */
    abstract fun updateProperties(properties: PropertiesImpl, provided: Boolean)

    abstract fun reset()
    /**
     * Overload scoped to one property type, unlike reset.
     */
    abstract fun reset(key: PropertyType)
}
