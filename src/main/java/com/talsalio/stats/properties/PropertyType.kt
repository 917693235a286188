package com.talsalio.stats.properties

/**
 * a class that defines a property type, used by the client to choose what will be used
 */
open class PropertyType(var properties: PropertiesImpl?, var provided: Boolean = false)
