/*
 * Describes a Facebook business page with its id, name and a permission flag. Gson reads it, and
 * it passes between Android components as a Parcelable whose fields are written and read in the
 * same order.
 */
package am.planogr.corelib.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FacebookBusinessPage implements Parcelable {

	@Expose
	@SerializedName("pageBusinessId")
	private String pageBusinessId;
	@Expose
	@SerializedName("pageName")
	private String pageName;

	/**
	 * Kept boxed so that an absent JSON value stays null.
	 */
	@Expose
	@SerializedName("pagePermission")
	private Boolean pagePermission;

	public FacebookBusinessPage(){

	}

	public String getPageBusinessId() {
		return pageBusinessId;
	}

	public void setPageBusinessId(String pageBusinessId) {
		this.pageBusinessId = pageBusinessId;
	}

	public String getPageName() {
		return pageName;
	}

	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

	/**
	 * A null flag reads as false, so a missing permission is never reported as granted.
	 */
	public boolean getPagePermission() {
		return pagePermission == null ? false : pagePermission;
	}

	public void setPagePermission(Boolean pagePermission) {
		this.pagePermission = pagePermission;
	}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Uses writeValue for every field so that null strings and a null permission flag are
        // kept; the Parcel constructor reads them in this order.
        dest.writeValue(this.pageBusinessId);
        dest.writeValue(this.pageName);
        dest.writeValue(this.pagePermission);
    }

    protected FacebookBusinessPage(Parcel in) {
        this.pageBusinessId = (String) in.readValue(String.class.getClassLoader());
        this.pageName = (String) in.readValue(String.class.getClassLoader());
        this.pagePermission = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Parcelable.Creator<FacebookBusinessPage> CREATOR = new Parcelable.Creator<FacebookBusinessPage>() {
        @Override
        public FacebookBusinessPage createFromParcel(Parcel source) {
            return new FacebookBusinessPage(source);
        }

        @Override
        public FacebookBusinessPage[] newArray(int size) {
            return new FacebookBusinessPage[size];
        }
    };
}
