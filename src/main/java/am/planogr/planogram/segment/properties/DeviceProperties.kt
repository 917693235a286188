/*
 * Holds a snapshot of device identity, locale and OS details, filled by generate() from
 * DeviceManager, LocalizationProvider, TimeZone and android.os.Build. Both update() and copy()
 * rely on generate(). update() returns fresh values when the merged result counts as empty. copy()
 * lays another instance's serialized fields over a freshly generated one. isEmpty() also counts an
 * instance equal to the all-default one as empty, so an object whose only set field is the
 * devicePlatform default "android" is treated as empty.
 */
package am.planogr.planogram.segment.properties

import am.planogr.planogram.manager.DeviceManager
import android.os.Build
import com.google.gson.reflect.TypeToken
import com.talsalio.segment.converters.gson
import com.talsalio.segment.converters.serializeToMap
import com.talsalio.stats.properties.PropertiesImpl
import com.talsalio.segment.provider.LocalizationProvider
import java.util.TimeZone

/**
 * Represent the properties of the device
 */
data class DeviceProperties(
    val deviceUUID: String? = null,
    val deviceAdvertiserId: String? = null,
    val deviceName: String? = null,
    val devicePlatform: String = "android",
    val deviceLocale: String? = null,
    val deviceTimezone: String? = null,
    val deviceOSName: String? = null,
    val deviceOSVersion: String? = null,
    val deviceManufacturer: String? = null,
    val deviceModel: String? = null,
    val deviceCountry: String? = null
) : PropertiesImpl() {

    override fun update(props: PropertiesImpl?): DeviceProperties {
        // The safe casts turn an argument that is not a DeviceProperties into null before the base
        // merge, and turn a result of any other type into null as well.
        val properties = super.update(props as? DeviceProperties) as? DeviceProperties
        return if (isEmpty(properties)) generate() else properties as DeviceProperties
    }

    override fun generate(): DeviceProperties {
        val guid = DeviceManager.getInstance().device.guid
        val advertiserId = DeviceManager.getInstance().device.advertiserId
        val locale = LocalizationProvider.locale.toString()
        val timezone = TimeZone.getDefault().id
        val osName = getOSName()
        val osVersion = Build.VERSION.RELEASE
        val deviceModel = Build.MODEL
        // deviceCountry takes the three-letter ISO country code of the provider's locale, while
        // devicePlatform keeps its "android" default.
        return DeviceProperties(
            deviceUUID = guid,
            deviceAdvertiserId = advertiserId,
            deviceName = DeviceManager.getInstance().device.deviceName,
            deviceLocale = locale,
            deviceTimezone = timezone,
            deviceOSName = osName,
            deviceOSVersion = osVersion,
            deviceManufacturer = Build.MANUFACTURER,
            deviceModel = deviceModel,
            deviceCountry = LocalizationProvider.locale.isO3Country
        )
    }

    override fun copy(other: PropertiesImpl?): DeviceProperties {
        val generated = generate()
        val map = if (other != null) {
            val map1 = generated.serializeToMap(true)
            val map2 = other.serializeToMap(true)
            // With Kotlin's map plus, a key present in both maps takes the value from other, so
            // other's fields override the generated ones.
            map1 + map2
        } else {
            generated.serializeToMap()
        }
        val converter = gson(false)
        // The JSON round trip through Gson builds the result from the merged map, instead of
        // copying the fields one by one.
        return converter.fromJson(converter.toJson(map), object : TypeToken<DeviceProperties>() {}.type)
    }

    override fun isEmpty(other: PropertiesImpl?): Boolean =
        super.isEmpty(other) || other is DeviceProperties && other == DeviceProperties()
}
