/*
 * Defines a feed card that can be written into an Android Parcel and rebuilt from one, with nested
 * knowledge cards stored as more cards of the same type. writeToParcel and the Parcel constructor
 * must agree field by field. Reading runs in exactly the order writing does, so adding, removing
 * or reordering a field means changing both sides together. CREATOR is the entry point Android
 * uses to rebuild cards, and it is also called for each nested card.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class FeedCard(val id: String?,
                    val cardType: CardType,
                    val ctaPrimaryLabel: String?,
                    val ctaPrimaryUrl: String?,
                    val ctaSecondaryLabel: String?,
                    val ctaSecondaryUrl: String?,
                    val description: String?,
                    val dismissible: Boolean?,
                    val image: String?,
                    val backgroundImage: String?,
                    val knowledgeCards: List<FeedCard>?,
                    val premium: Boolean?,
                    val title: String?) : Parcelable {

    /**
     * Reads values in the order writeToParcel writes them. The card type comes back through
     * valueOf on its stored name, so a name with no matching constant throws.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            CardType.valueOf(source.readString()!!),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else source.readInt() != 0,
            source.readString(),
            source.readString(),
            if (source.readInt() == 0) null else ArrayList<FeedCard>().apply { repeat(source.readInt()) { add(CREATOR.createFromParcel(source)) } },
            if (source.readInt() == 0) null else source.readInt() != 0,
            source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int): Unit = with(dest) {
        writeString(id)
        writeString(cardType.name)
        writeString(ctaPrimaryLabel)
        writeString(ctaPrimaryUrl)
        writeString(ctaSecondaryLabel)
        writeString(ctaSecondaryUrl)
        writeString(description)
        // The inner writeInt(1) runs before the outer writeInt, so a present value takes two ints
        // (flag, then value) and null takes one. For example, false writes 1,0, true writes 1,1
        // and null writes 0, which the constructor's two readInt calls undo.
        writeInt(if (dismissible == null) 0 else {
            writeInt(1)
            if (dismissible) 1 else 0
        })
        writeString(image)
        writeString(backgroundImage)
        // A list is written as a presence flag, then its size, then each card recursively. Null
        // writes only 0, while an empty list writes 1,0, so the two cases stay distinct after
        // reading.
        if (knowledgeCards == null) writeInt(0) else {
            writeInt(1)
            writeInt(knowledgeCards.size)
            knowledgeCards.forEach {
                it.writeToParcel(this, flags)
            }
        }
        writeInt(if (premium == null) 0 else {
            writeInt(1)
            if (premium) 1 else 0
        })
        writeString(title)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable lookup
         * finds it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<FeedCard> = object : Parcelable.Creator<FeedCard> {
            override fun createFromParcel(source: Parcel): FeedCard = FeedCard(source)
            override fun newArray(size: Int): Array<FeedCard?> = arrayOfNulls(size)
        }
    }
}
