/*
 * Describes what an account-selection screen edits: either accounts in general or one workspace.
 * Each case is sent through an Android Parcel by hand-written write and read pairs that must
 * mirror each other.
 */
package am.planogr.planogram.accounts.ui

import android.os.Parcel
import android.os.Parcelable

sealed class AccountSelectionEditMode : Parcelable {
  object Account : AccountSelectionEditMode() {
    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
      // Writes a marker int, which createFromParcel must read back so the parcel position stays
      // aligned.
      dest.writeInt(1)
    }

    /**
     * JvmField makes CREATOR a static field, which Android looks up when unparcelling.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<Account>
      = object : Parcelable.Creator<Account> {
        override fun createFromParcel(parcel: Parcel): Account {
          parcel.readInt()
          return Account
        }

        override fun newArray(size: Int): Array<Account?> {
          return arrayOfNulls(size)
        }
      }
  }

  data class Workspace(val workspace: am.planogr.corelib.model.Workspace) :
    AccountSelectionEditMode() {
    override fun describeContents(): Int {
      return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeParcelable(workspace, flags)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<Workspace>
        = object : Parcelable.Creator<Workspace> {
          override fun createFromParcel(parcel: Parcel): Workspace {
            // Reads back the workspace written by writeToParcel; the !! throws if a null was read.
            return Workspace(parcel.readParcelable(Workspace::class.java.classLoader)!!)
          }

          override fun newArray(size: Int): Array<Workspace?> {
            return arrayOfNulls(size)
          }
        }
    }
  }
}
