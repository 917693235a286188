package am.planogr.corelib.utils

import java.util.WeakHashMap
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Backs an extension property with a value kept per receiver, so the receiver class needs no
 * field of its own. Receivers are held weakly.
 */
class NullableFieldProperty<R, T> : ReadWriteProperty<R, T?> {
    private val values = WeakHashMap<R, T?>()

    override fun getValue(thisRef: R, property: KProperty<*>): T? = values[thisRef]

    override fun setValue(thisRef: R, property: KProperty<*>, value: T?) {
        values[thisRef] = value
    }
}
