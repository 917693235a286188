package am.planogr.planogram.manager.sources

import am.planogr.corelib.model.PinType
import am.planogr.corelib.model.SchedulePinterest
import androidx.paging.DataSource

class PinFactory : DataSource.Factory<String, SchedulePinterest>() {

    /**
     * Every create() returns this same instance.
     */
    val source = PinDataSource()
    var type: PinType = PinType.published

    /**
     * The new type reaches the source only on the next create().
     */
    fun updatePinType(type: PinType) {
        this.type = type
    }

    override fun create(): PinDataSource {
        source.apply {
            pinType = type
        }
        return source
    }
}
