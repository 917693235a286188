/*
 * Builds a set of device and locale properties. generate() reads live values from DeviceManager,
 * UserLocale, TimeZone and Build. update() defers to the base class and falls back to generate()
 * when the result is empty. copy() starts from generated values and lets another property set
 * overwrite matching keys through a Gson map round trip.
 */
package am.planogr.planogram.stats.properties

import am.planogr.planogram.manager.DeviceManager
import am.planogr.planogram.manager.UserLocale
import android.os.Build
import com.google.gson.reflect.TypeToken
import com.talsalio.stats.converters.gson
import com.talsalio.stats.converters.serializeToMap
import com.talsalio.stats.properties.PropertiesImpl
import java.util.TimeZone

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
        // A props of any other type is cast to null here, so the base update gets no input.
        val impl = super.update(props as? DeviceProperties)
        val properties = impl as? DeviceProperties
        // A result that isEmpty rejects, including an instance holding only defaults, is replaced
        // by freshly generated values.
        return if (isEmpty(properties)) generate() else properties!!
    }

    override fun generate(): DeviceProperties {
        return DeviceProperties(
            deviceUUID = DeviceManager.getInstance().device.guid,
            deviceAdvertiserId = DeviceManager.getInstance().device.advertiserId,
            deviceName = DeviceManager.getInstance().device.deviceName,
            devicePlatform = "android",
            deviceLocale = UserLocale.getLocale().toString(),
            deviceTimezone = TimeZone.getDefault().id,
            deviceOSName = OSName,
            deviceOSVersion = Build.VERSION.RELEASE,
            deviceManufacturer = Build.MANUFACTURER,
            deviceModel = Build.MODEL,
            deviceCountry = UserLocale.getLocale().isO3Country
        )
    }

    override fun copy(other: PropertiesImpl?): DeviceProperties {
        val properties = generate()
        val gson = gson(false)
        val type = object : TypeToken<DeviceProperties>() {}.type
        return if (other != null) {
            // Entries from other replace generated ones on shared keys, so a deviceName in other
            // wins over the DeviceManager name when Gson rebuilds the object.
            val json = properties.serializeToMap(true).toMutableMap()
            json.putAll(other.serializeToMap(true))
            val additional = gson.toJson(json)
            gson.fromJson(additional, type)
        } else {
            val additional = gson.toJson(properties.serializeToMap())
            gson.fromJson(additional, type)
        }
    }

    override fun isEmpty(other: PropertiesImpl?): Boolean {
        // Data class equality makes an instance with only defaults (platform "android", every
        // other field null) count as empty.
        return super.isEmpty(other) || (other as? DeviceProperties) == DeviceProperties()
    }
}

// Name of the Build.VERSION_CODES constant matching the running SDK level
internal val OSName: String
    get() = fields.find { f -> f.getInt(Build.VERSION_CODES::class) == Build.VERSION.SDK_INT }?.name ?: unknownVersion

/**
 * Read once by reflection; OSName returns the name of the first field whose value equals SDK_INT.
 */
private val fields = Build.VERSION_CODES::class.java.fields
private const val unknownVersion: String = "UNKNOWN"
