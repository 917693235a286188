package am.planogr.planogram.manager.sources

import am.planogr.corelib.model.PinType
import am.planogr.corelib.model.SchedulePinterest
import androidx.paging.DataSource

class PinFactory : DataSource.Factory<String, SchedulePinterest>() {

    /**
     * Every create() returns this same instance until it is invalidated; then a new one replaces
     * it. The grid observes the first instance's state, so it is kept while it is still valid.
     */
    var source = PinDataSource()
        private set
    var type: PinType = PinType.published

    /**
     * The new type reaches the source only on the next create().
     */
    fun updatePinType(type: PinType) {
        this.type = type
    }

    override fun create(): PinDataSource {
        if (source.isInvalid) source = PinDataSource()
        source.apply {
            pinType = type
        }
        return source
    }
}
