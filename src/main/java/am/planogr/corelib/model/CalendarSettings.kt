/*
 * Holds calendar settings (regions, each with its categories, plus note color options) and moves
 * them across Android Parcels. Each level writes its fields in a fixed order, and its CREATOR
 * reads them back in exactly that order. Nested lists go out as a count followed by each element
 * written inline. forUpdate maps the regions into RegionInput values.
 */
package am.planogr.corelib.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Gson reads and writes colors under the JSON key noteColors because of SerializedName; the other
 * fields use their own property names.
 */
data class CalendarSettings(
        val userId: String,
        val regions: List<Region> = emptyList(),
        @SerializedName("noteColors")
        val colors: List<CalendarNoteColorOption> = emptyList()
) : Parcelable {

    data class Region(
            val categories: List<Category> = emptyList(),
            val displayName: String,
            val id: String,
            val name: String,
            val sortOrder: Int
    ) : Parcelable {

        /**
         * enabled is the only var in this tree, so a category can be toggled in place without
         * copying its Region or CalendarSettings.
         */
        data class Category(
                val color: String,
                val colorText: String,
                var enabled: Boolean,
                val id: String,
                val name: String,
                val region: String,
                val sortOrder: Int
        ) : Parcelable {
            companion object {

                @JvmField
                val CREATOR: Parcelable.Creator<Category> = object : Parcelable.Creator<Category> {

                    override fun createFromParcel(parcel: Parcel): Category {
                        // Reads in the same order that writeToParcel writes. Each readString()!!
                        // throws if the parcel holds null at that spot, which the non-null string
                        // fields are meant to prevent.
                        return Category(
                                color = parcel.readString()!!,
                                colorText = parcel.readString()!!,
                                enabled = parcel.readInt() != 0,
                                id = parcel.readString()!!,
                                name = parcel.readString()!!,
                                region = parcel.readString()!!,
                                sortOrder = parcel.readInt()
                        )
                    }

                    override fun newArray(size: Int): Array<Category?> = arrayOfNulls(size)

                }
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
                writeString(color)
                writeString(colorText)
                // enabled goes out as an int, 1 for true and 0 for false, and the reader treats
                // any nonzero value as true.
                writeInt(if (enabled) 1 else 0)
                writeString(id)
                writeString(name)
                writeString(region)
                writeInt(sortOrder)
            }
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Region> = object : Parcelable.Creator<Region> {

                override fun createFromParcel(parcel: Parcel): Region {
                    return Region(
                            categories = ArrayList<Category>().apply {
                                // The category count is read first and then that many Category
                                // records in a row, so displayName is read only after them. For
                                // example, a count of 2 reads two full categories, then
                                // displayName, id, name and sortOrder.
                                repeat(parcel.readInt()) { add(Category.CREATOR.createFromParcel(parcel)) }
                            },
                            displayName = parcel.readString()!!,
                            id = parcel.readString()!!,
                            name = parcel.readString()!!,
                            sortOrder = parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<Region?> = arrayOfNulls(size)

            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            // The count has to come before the categories, and the categories before the scalar
            // fields, to match the reader; changing the order on one side only shifts every later
            // read.
            writeInt(categories.size)
            categories.forEach { it.writeToParcel(dest, flags) }
            writeString(displayName)
            writeString(id)
            writeString(name)
            writeInt(sortOrder)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CalendarSettings> = object : Parcelable.Creator<CalendarSettings> {

            override fun createFromParcel(parcel: Parcel): CalendarSettings {
                return CalendarSettings(
                        userId = parcel.readString()!!,
                        regions = ArrayList<Region>().apply {
                            // Each region carries its categories inline, so the colors count is
                            // reached only after every region and category has been consumed.
                            repeat(parcel.readInt()) { add(Region.CREATOR.createFromParcel(parcel)) }
                        },
                        colors = ArrayList<CalendarNoteColorOption>().apply {
                            // Each color option is read by its own CREATOR, which must consume
                            // exactly what its writeToParcel wrote.
                            repeat(parcel.readInt()) { add(CalendarNoteColorOption.CREATOR.createFromParcel(parcel)) }
                        })
            }

            override fun newArray(size: Int): Array<CalendarSettings?> = arrayOfNulls(size)

        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Layout: userId, region count, regions, color count, colors.
        writeString(userId)
        writeInt(regions.size)
        regions.forEach { it.writeToParcel(dest, flags) }
        writeInt(colors.size)
        colors.forEach { it.writeToParcel(dest, flags) }
    }
}

/**
 * Copies each region's id, names and categories into a RegionInput. Region.sortOrder and
 * Category.colorText are not passed.
 */
fun CalendarSettings.forUpdate(): List<RegionInput> {
    return regions.map { region ->
        RegionInput(
                id = region.id,
                name = region.name,
                displayName = region.displayName,
                categories = region.categories.map {
                    RegionInput.Category(
                            color = it.color,
                            enabled = it.enabled,
                            id = it.id,
                            name = it.name,
                            region = it.region
                    ).apply {
                        // Category sortOrder is assigned after construction inside apply, since it
                        // is not among the constructor arguments used here.
                        sortOrder = it.sortOrder
                    }
                }
        )
    }
}
