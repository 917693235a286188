// Stand-in for the img.ly PhotoEditor/VideoEditor SDK (not served): the per-editor holder of settings models,
// created on first use by class.
package ly.img.android.pesdk.backend.model.state.manager

import kotlin.reflect.KClass

open class StateHandler {
    private val models = HashMap<Class<*>, Any>()

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getSettingsModel(modelClass: Class<T>): T =
        models.getOrPut(modelClass) { modelClass.getDeclaredConstructor().newInstance() } as T

    operator fun <T : Any> get(modelClass: KClass<T>): T = getSettingsModel(modelClass.java)
}
