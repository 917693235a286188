/*
 * Wraps a non-null list of feed cards so it can pass through a Parcel. Each card is written and
 * read through FeedCard's own parceling, which keeps the two formats in step.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class FeedCardsResult(val cards: List<FeedCard>) : Parcelable{
    /**
     * There is no null flag here, only a count followed by that many cards. A count of 0 rebuilds
     * as an empty list.
     */
    constructor(source: Parcel) : this(
            ArrayList<FeedCard>().apply { repeat(source.readInt()) { add(FeedCard.CREATOR.createFromParcel(source)) } }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(cards.size)
        cards.forEach {
            it.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedCardsResult> = object : Parcelable.Creator<FeedCardsResult> {
            override fun createFromParcel(source: Parcel): FeedCardsResult = FeedCardsResult(source)
            override fun newArray(size: Int): Array<FeedCardsResult?> = arrayOfNulls(size)
        }
    }
}
