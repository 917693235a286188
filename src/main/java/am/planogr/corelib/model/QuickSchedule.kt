/*
 * Models one quick-schedule slot that Gson fills from JSON and that moves between components as a
 * Parcel. qsTime picks the time field for Instagram accounts and minutesSinceMidnight for all
 * others. qsId returns the server id when it is positive and otherwise a local id that is
 * generated on first use. The copyThis helpers build a slot at another time and keep the id.
 */
package am.planogr.corelib.model

import am.planogr.corelib.extensions.minutesOfDay
import am.planogr.corelib.extensions.UniqueIdGenerator
import am.planogr.corelib.manager.AccountManager

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.talsalio.shared.extensions.isInstagram

import java.util.Date

data class QuickSchedule(
        @SerializedName("id") private val id_: Int,
        @SerializedName("time") private val time_: Int,
        @SerializedName(value = "dayOfWeek", alternate = arrayOf("weekday")) val dayOfWeek: Int,
        @SerializedName("minutesSinceMidnight") private val minutesSinceMidnight: Int
) : Parcelable {

    /**
     * Caches the local id, and a value of zero or below means no id has been generated yet.
     */
    private var _uniqueId: Long = -1

    // Falls back to a locally generated id while the schedule has no server id
    var qsId: Long = -1
        get() = if (id_ > 0) id_.toLong()
        else {
            if (_uniqueId <= 0) {
                _uniqueId = UniqueIdGenerator.get()
            }
            _uniqueId
        }
        set(value) {
            _uniqueId = value
            field = value
        }

    val qsTime
        get() = if (AccountManager.getInstance().activeAccount?.type?.isInstagram() == true) {
            time_
        } else {
            minutesSinceMidnight
        }


    companion object {
        fun copyThis(date: Date, qs: QuickSchedule): QuickSchedule {
            // Both time fields get the same minutes-of-day value, so qsTime shows the new time
            // whatever the account type.
            return QuickSchedule(qs.qsId.toInt(), date.minutesOfDay, qs.dayOfWeek, date.minutesOfDay).apply {
                qsId = qs.qsId
            }
        }

        @JvmField
        val CREATOR = Creator()
    }

    fun copyThis(qs: QuickScheduleTime): QuickSchedule {
        return QuickSchedule(qs.id.toInt(), qs.time.minutesOfDay, qs.dayOfWeek, qs.time.minutesOfDay).apply {
            qsId = qs.id.toLong()
        }
    }

    override fun describeContents() = 0

    /**
     * The field order here must match the reads in Creator. _uniqueId is not written, so an
     * unparcelled slot without a server id gets a fresh local id.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id_)
        dest.writeInt(time_)
        dest.writeInt(dayOfWeek)
        dest.writeInt(minutesSinceMidnight)
    }

    class Creator : Parcelable.Creator<QuickSchedule> {
        override fun createFromParcel(source: Parcel): QuickSchedule {
            return QuickSchedule(source.readInt(), source.readInt(), source.readInt(), source.readInt())
        }

        override fun newArray(size: Int): Array<QuickSchedule?> {
            return arrayOfNulls(size)
        }

    }
}
