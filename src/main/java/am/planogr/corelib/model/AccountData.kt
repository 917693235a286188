/*
 * Makes AccountData parcelable by hand: workspaces, accounts and social sets are written item by
 * item through each element's own writeToParcel, and the plan as a Serializable, so the Parcel
 * constructor must read the fields in exactly the same order.
 */
package am.planogr.corelib.model

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

data class AccountData(
    val workspaces: List<Workspace>? = null,
    val accounts: List<Account>? = null,
    val plan: Plan,
    val socialSets: List<SocialSet>? = null
) : Parcelable {
    // Each list is written as a presence flag, a size and the bare items
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null
        else List(parcel.readInt()) { Workspace.CREATOR.createFromParcel(parcel) },
        if (parcel.readInt() == 0) null
        else List(parcel.readInt()) { Account.CREATOR.createFromParcel(parcel) },
        parcel.readSerializable() as Plan,
        if (parcel.readInt() == 0) null
        else List(parcel.readInt()) { parcelableCreator<SocialSet>().createFromParcel(parcel) }
    )

    /**
     * An empty list writes 1 then 0 and reads back as an empty list, while null writes only 0 and
     * reads back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (workspaces == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(workspaces.size)
            for (ws in workspaces) ws.writeToParcel(dest, flags)
        }

        if (accounts == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(accounts.size)
            for (acc in accounts) acc.writeToParcel(dest, flags)
        }

        // The plan sits between accounts and socialSets on both sides, so moving it on only one
        // side would shift every later read.
        dest.writeSerializable(plan)

        if (socialSets == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(socialSets.size)
            for (s in socialSets) s.writeToParcel(dest, flags)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<AccountData> {
        override fun createFromParcel(parcel: Parcel) = AccountData(parcel)
        override fun newArray(size: Int) = arrayOfNulls<AccountData>(size)
    }
}
