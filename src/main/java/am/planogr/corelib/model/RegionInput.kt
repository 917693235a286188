/*
 * Describes a region with its id, names and category list, and flattens it into, and rebuilds it
 * from, an Android Parcel. The three strings go first, then a category count, then each Category
 * written in its own field order. Category's sortOrder is declared outside its constructor, so it
 * is neither parcelled nor part of equals or hashCode.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable

data class RegionInput(
    val id: String,
    val name: String,
    val displayName: String,
    val categories: List<Category>
) : Parcelable {
    /**
     * Each readString is forced non-null with !!, so a null string in the Parcel throws here. The
     * count is read once as the range end, and then that many categories are read in sequence.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        mutableListOf<Category>().apply { for (i in 0 until parcel.readInt()) add(Category.CREATOR.createFromParcel(parcel)) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(displayName)
        parcel.writeInt(categories.size)
        for (c in categories) c.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    data class Category(
        val color: String,
        val enabled: Boolean,
        val id: String,
        val name: String,
        val region: String
    ): Parcelable {
        /**
         * Declared in the class body, so it is back at -1 after unparcelling, and copy() does not
         * carry it over.
         */
        var sortOrder = -1

        /**
         * enabled is stored as an int, 1 for true, and any nonzero value reads back as true.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        /**
         * The field order must match the Parcel constructor: color, enabled, id, name, region.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(color)
            parcel.writeInt(if (enabled) 1 else 0)
            parcel.writeString(id)
            parcel.writeString(name)
            parcel.writeString(region)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Category> {
            override fun createFromParcel(parcel: Parcel): Category {
                return Category(parcel)
            }

            override fun newArray(size: Int): Array<Category?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<RegionInput> {
        override fun createFromParcel(parcel: Parcel): RegionInput {
            return RegionInput(parcel)
        }

        override fun newArray(size: Int): Array<RegionInput?> {
            return arrayOfNulls(size)
        }
    }
}
