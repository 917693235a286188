/*
 * Models the Facebook auto-post state of one post as Gson reads it: ids, enabled and posted flags,
 * and error details. It shares the AutoPostImpl error contract with AutoPost and counts an error
 * string, the errors list or any code other than 200 as an error. Instances come from createEmpty
 * or from Gson and pass between Android components as a Parcelable.
 */
package am.planogr.corelib.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class FacebookAutoPost implements Parcelable, AutoPostImpl {

	@Expose
	@SerializedName("id")
	private Integer id;
	@Expose
	@SerializedName("fbPostId")
	private String fbPostId;

	@Expose
	@SerializedName("isEnabled")
	private Boolean isEnabled;
	@Expose
	@SerializedName("posted")
	private Boolean posted;
	@Expose
	@SerializedName("error")
	private String error;
	@Expose
	@SerializedName("errors")
	private List<AutoPostError> errors = null;
	@Expose
	@SerializedName("code")
	private Integer code;

	/**
	 * Package-private; code outside this package uses createEmpty.
	 */
	FacebookAutoPost(){

	}

	/**
	 * Returns an instance with only the enabled flag set; every other field, code included, stays
	 * null until assigned.
	 */
	public static FacebookAutoPost createEmpty(boolean isEnabled) {
		FacebookAutoPost facebookAutoPost = new FacebookAutoPost();
		facebookAutoPost.setIsEnabled(isEnabled);
		return facebookAutoPost;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getFbPostId() {
		return fbPostId;
	}

	public void setFbPostId(String fbPostId) {
		this.fbPostId = fbPostId;
	}

	/**
	 * Returns the boxed flag, which is null when it was never set or was absent from the JSON.
	 */
	public Boolean isEnabled() {
		return isEnabled;
	}

	public void setIsEnabled(Boolean isEnabled) {
		this.isEnabled = isEnabled;
	}

	public Boolean getPosted() {
		return posted;
	}

	public void setPosted(Boolean posted) {
		this.posted = posted;
	}

	public String getError() {
		return error;
	}

	public void setError(String error) {
		this.error = error;
	}

	public List<AutoPostError> getErrors() {
		return errors;
	}

	public void setErrors(List<AutoPostError> errors) {
		this.errors = errors;
	}

	public Integer getCode() {
		return code;
	}

	public void setCode(Integer code) {
		this.code = code;
	}

	@Override
	public boolean equals(Object facebookAutoPost) {
		if (facebookAutoPost instanceof FacebookAutoPost) {
			// Equal only when both ids are set and match and the code, enabled and posted values
			// also match; fbPostId and the error fields are not compared.
			return getId() != null && getId().equals(((FacebookAutoPost) facebookAutoPost).getId())
					&& getCode().equals(((FacebookAutoPost) facebookAutoPost).getCode())
					&& isEnabled().equals(((FacebookAutoPost) facebookAutoPost).isEnabled())
					&& getPosted().equals(((FacebookAutoPost) facebookAutoPost).getPosted());
		} else {
			return false;
		}
	}

    @Override
    public void clearErrors() {
        // Code 200 plus a null error and null errors makes hasError return false afterwards.
        setCode(200);
        setError(null);
        setErrors(null);
    }

	@Override
	public boolean hasError() {
		return !TextUtils.isEmpty(getError()) ||
				(getErrors() != null && !getErrors().isEmpty()) ||
				(getCode() != null && getCode() != 200);
	}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every field goes through writeValue or writeList so that nulls survive; the constructor
        // must read them back in this same order.
        dest.writeValue(this.id);
        dest.writeValue(this.fbPostId);
        dest.writeValue(this.isEnabled);
        dest.writeValue(this.posted);
        dest.writeValue(this.error);
        dest.writeList(this.errors);
        dest.writeValue(this.code);
    }

    protected FacebookAutoPost(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.fbPostId = (String) in.readValue(String.class.getClassLoader());
        this.isEnabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.posted = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.error = (String) in.readValue(String.class.getClassLoader());
        // An empty list is created first, so after unparcelling errors is never null, even if it
        // was null when written.
        this.errors = new ArrayList<AutoPostError>();
        in.readList(this.errors, AutoPostError.class.getClassLoader());
        this.code = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<FacebookAutoPost> CREATOR = new Parcelable.Creator<FacebookAutoPost>() {
        @Override
        public FacebookAutoPost createFromParcel(Parcel source) {
            return new FacebookAutoPost(source);
        }

        @Override
        public FacebookAutoPost[] newArray(int size) {
            return new FacebookAutoPost[size];
        }
    };
}
