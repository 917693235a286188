/*
 * Holds one workspace (its id, flags, name, picture, owner, platform accounts, team members and a
 * mutable social set) and moves it through an Android Parcel using hand-written code.
 * writeToParcel and CREATOR.createFromParcel must stay exact mirrors: each nullable field is
 * preceded by an int flag (0 for null, 1 for present), and each list also writes its size before
 * its elements. Nested objects write themselves inline into the same parcel. Two derived
 * properties map each account's type name with fromName to check which account types are present.
 */
package am.planogr.corelib.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.talsalio.shared.data.AccountType
import com.talsalio.shared.data.fromName

data class Workspace(
        val id: Int? = -1,
        val isActive: Boolean? = null,
        val isOwner: Boolean? = null,
        val name: String,
        val pic: String? = null,
        val owner: WorkspaceOwner? = null,
        val platformAccounts: List<WorkspacePlatformAccount>? = null,
        val teamMembers: List<WorkspaceTeamMember>? = null,
        var socialSet: SocialSet? = null
) : Parcelable {

    /**
     * True when at least one account has a recognised type other than talsalio. Unknown type names
     * and a null list give false.
     */
    val isChannelsPresent: Boolean
        get() = platformAccounts?.any {
            val type = fromName(it.type)
            type != null && type != AccountType.talsalio
        }
                ?: false

    /**
     * True when any account's type maps to tiktok; a null or empty list gives false.
     */
    val isTikTokPresent: Boolean
        get() = platformAccounts?.any { fromName(it.type) == AccountType.tiktok } ?: false
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Workspace> = object : Parcelable.Creator<Workspace> {
            // Kotlin evaluates these named arguments in the order they are written, so the reads
            // follow writeToParcel's order; reordering them shifts every later field.
            override fun createFromParcel(parcel: Parcel): Workspace = Workspace(
                    id = if (parcel.readInt() == 0) null else parcel.readInt(),
                    isActive = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    isOwner = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    name = parcel.readString()!!,
                    pic = parcel.readString(),
                    owner = if (parcel.readInt() == 0) null else WorkspaceOwner.CREATOR.createFromParcel(parcel),
                    platformAccounts = if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        ArrayList<WorkspacePlatformAccount>(size)
                                .apply {
                                    // Reads exactly size elements, so a present list of size 0
                                    // comes back empty rather than null.
                                    repeat(size) {
                                        // Fetches the element type's Parcelable.Creator and lets
                                        // it read one element's fields from the current parcel
                                        // position.
                                        add(parcelableCreator<WorkspacePlatformAccount>().createFromParcel(parcel))
                                    }
                                }
                    },
                    teamMembers = if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                        ArrayList<WorkspaceTeamMember>(size)
                                .apply {
                                    repeat(size) {
                                        add(parcelableCreator<WorkspaceTeamMember>().createFromParcel(parcel))
                                    }
                                }
                    },
                    socialSet = if (parcel.readInt() == 0) null else parcelableCreator<SocialSet>().createFromParcel(parcel)
            )

            // Used by the platform when arrays of this type are unparcelled; slots start as null.
            override fun newArray(size: Int): Array<Workspace?> = arrayOfNulls(size)
        }
    }
    
    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int = 0
    
    /**
     * Every branch writes a flag int first, and present values follow it; createFromParcel relies
     * on this exact layout.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(id)
        }
        if (isActive == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Booleans are stored as ints after the flag: for example, isActive = false writes 1
            // then 0, and null writes only 0.
            dest.writeInt(if (isActive) 1 else 0)
        }
        if (isOwner == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isOwner) 1 else 0)
        }
        // name is non-null, and the reader applies !! to it; pic needs no flag because writeString
        // encodes null itself.
        dest.writeString(name)
        dest.writeString(pic)
        if (owner == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            owner.writeToParcel(dest, flags)
        }
        if (platformAccounts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size goes before the elements so the reader can size its ArrayList and know how
            // many elements to read.
            dest.writeInt(platformAccounts.size)
            for (p in platformAccounts)
                p.writeToParcel(dest, flags)
        }
        if (teamMembers == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(teamMembers.size)
            for (t in teamMembers)
                t.writeToParcel(dest, flags)
        }
        // A local copy is taken because socialSet is a var, and Kotlin allows no smart cast on a
        // mutable property.
        val socialSet = this.socialSet
        if (socialSet == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            socialSet.writeToParcel(dest, flags)
        }
    }
}
