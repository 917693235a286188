/*
 * Holds one auto-post error as a numeric code and a message; Gson reads it, and it passes between
 * Android components as a Parcelable.
 */
package am.planogr.corelib.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AutoPostError implements Parcelable {

    /**
     * Fixed code of -1 for a local single-video post error, distinct from the 200 that
     * AutoPost.hasError treats as success.
     */
    public static final Integer LOCAL_IG_SINGLE_VIDEO_POST_ERROR = -1;

	@Expose
	@SerializedName("code")
	private Integer code;

	@Expose
	@SerializedName("error")
	private String error;

	public AutoPostError() {
	}

	public Integer getCode() {
		return code;
	}

	public void setCode(Integer code) {
		this.code = code;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both fields go through writeValue so that nulls survive the round trip; the constructor
        // below must read them in this same order.
        dest.writeValue(this.code);
        dest.writeValue(this.error);
    }

    protected AutoPostError(Parcel in) {
        this.code = (Integer) in.readValue(Integer.class.getClassLoader());
        this.error = (String) in.readValue(String.class.getClassLoader());
    }

    public static final Parcelable.Creator<AutoPostError> CREATOR = new Parcelable.Creator<AutoPostError>() {
        @Override
        public AutoPostError createFromParcel(Parcel source) {
            return new AutoPostError(source);
        }

        @Override
        public AutoPostError[] newArray(int size) {
            return new AutoPostError[size];
        }
    };
}
