/*
 * Models the auto-post state of one post. Gson fills the server fields (code, errors, helpLink,
 * posted, validate), while the enabled flag, creationId, error and localErrors are set on the
 * device. Because the no-arg constructor is private, new instances are assembled by the Builder.
 * The has*Error checks classify a failure from the code or the errors list, hasError merges every
 * error source, and clearErrors resets the server-side ones. Instances pass between Android
 * components as a Parcelable, written and read field by field in one fixed order.
 */
package am.planogr.corelib.model;

import am.planogr.corelib.constants.AutoPostConstants;
import am.planogr.corelib.utils.Predicate;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AutoPost implements Parcelable, AutoPostImpl {

	@Expose
	@SerializedName("code")
	private Integer code;
	@SerializedName("errors")
	private List<AutoPostError> errors;
	@Expose
	@SerializedName("helpLink")
	private String helpLink;

	/**
	 * Filled from the "posted" key; only Gson and the Builder set it, since there is no public
	 * setter.
	 */
	@SerializedName("posted")
	private boolean isPosted;
	private boolean isEnabled;
	private String creationId;
	private String error;
	/**
	 * Errors kept apart from the server's errors list; hasError counts them, but clearErrors
	 * leaves them untouched.
	 */
	private List<AutoPostError> localErrors;

	/**
	 * Starts as true unless setValidate changes it or a parcel supplies another value.
	 */
	@Expose
	@SerializedName("validate")
	private Boolean validate = true;

	private AutoPost() {
	}

	public boolean isEnabled()
	{
		return isEnabled;
	}

	public void setIsEnabled(boolean isEnabled) {
		this.isEnabled = isEnabled;
	}

	public String getCreationId() {
		return creationId;
	}

	public void setCreationId(String creationId) {
		this.creationId = creationId;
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

	public List<AutoPostError> getLocalErrors() {
		return localErrors;
	}

	public void setLocalErrors(List<AutoPostError> localErrors) {
		this.localErrors = localErrors;
	}

	/**
	 * True only with two or more server errors; a null list counts as none.
	 */
	public boolean hasMultipleErrors() {
		return getErrors() != null && getErrors().size() > 1;
	}

	@Override
	public void clearErrors() {
		setCode(200);
		setError(null);
		setErrors(null);
	}

	public boolean isPosted() {
		return isPosted;
	}

	public Integer getCode() {
		return code;
	}

	public void setCode(Integer code) {
		this.code = code;
	}

	public void setValidate(Boolean validate) {
		this.validate = validate;
	}

	public boolean hasAspectRatioError() {
		// Matches either the still-image or the video aspect-ratio code; the null check comes
		// first, so a missing code yields false.
		return getCode() != null && (getCode() == AutoPostConstants.ERROR_CODE_ASPECT_RATIO || getCode() == AutoPostConstants.ERROR_CODE_VIDEO_ASPECT_RATIO);
	}

	public boolean hasVideoAspectRatioError() {
		// Unlike hasAspectRatioError, this looks inside the errors list and is true when any entry
		// carries the video aspect-ratio code.
		return getErrors() != null &&
				Predicate.filter(getErrors(), e -> e.getCode() == AutoPostConstants.ERROR_CODE_VIDEO_ASPECT_RATIO).size() > 0;
	}

	public boolean hasAccountTypeError() {
		return getCode() != null && getCode() == AutoPostConstants.ERROR_CODE_ACCOUNT_TYPE;
	}

	public boolean hasFbReauthorizationRequired() {
		return getCode() != null && getCode() == AutoPostConstants.ERROR_CODE_TOKEN_INVALID;
	}

	public boolean hasFbAdminPageError() {
		return getCode() != null && getCode() == AutoPostConstants.ERROR_CODE_FB_ADMIN_PAGE;
	}

	public boolean hasCaptionLengthError() {
		return getCode() != null && getCode() == AutoPostConstants.ERROR_CODE_CAPTION_LENGTH;
	}

	public boolean hasImageFormatError() {
		return getCode() != null && getCode() == AutoPostConstants.ERROR_CODE_IMAGE_FORMAT;
	}

	public String getHelpLink() {
		return helpLink;
	}

	public void setHelpLink(String helpLink) {
		this.helpLink = helpLink;
	}

	@Override
	public boolean equals(Object o) {
		// Equality and hashCode use only isEnabled and creationId, so two instances that differ
		// only in errors, code or posted state count as equal.
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		AutoPost autoPost = (AutoPost) o;

		if (isEnabled != autoPost.isEnabled) return false;
		return Objects.equals(creationId, autoPost.creationId);
	}

	@Override
	public int hashCode() {
		int result = (isEnabled ? 1 : 0);
		result = 31 * result + (creationId != null ? creationId.hashCode() : 0);
		return result;
	}

	public static class Builder {
		/**
		 * Collects the values set through its methods; create copies them into a new AutoPost,
		 * leaving validate at its default and errors, localErrors and helpLink null.
		 */
		public Builder isEnabled(boolean isEnabled) {
			this.isEnabled = isEnabled;
			return this;
		}

		public Builder setCreationId(String creationId) {
			this.creationId = creationId;
			return this;
		}

		public Builder setError(String error) {
			this.error = error;
			return this;
		}

		public Builder setIsPosted(boolean isPosted) {
			this.isPosted = isPosted;
			return this;
		}

		public Builder setCode(Integer code) {
			this.code = code;
			return this;
		}

		private boolean isEnabled;
		private String creationId;
		private String error;
		private boolean isPosted;
		private Integer code;

		public AutoPost create() {
			AutoPost autopost = new AutoPost();
			autopost.setIsEnabled(isEnabled);
			autopost.setCreationId(creationId);
			autopost.setError(error);
			autopost.isPosted = isPosted;
			autopost.code = code;
			return autopost;
		}
	}

	@Override
	public boolean hasError() {
		// True if any of four sources reports a problem: a non-empty error string, a non-empty
		// errors or localErrors list, or a code other than 200. A null code alone does not count.
		return !TextUtils.isEmpty(getError()) ||
				(getErrors() != null && !getErrors().isEmpty()) ||
				(getLocalErrors() != null && !getLocalErrors().isEmpty()) ||
				(getCode() != null && getCode() != 200);
	}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel carries no field names, so the write order must match the Parcel constructor
        // exactly; a new field must be added at the same position in both.
        dest.writeByte(this.isEnabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.creationId);
        dest.writeString(this.error);
        dest.writeValue(this.code);
        dest.writeValue(this.validate);
        dest.writeTypedList(this.errors);
        dest.writeTypedList(this.localErrors);
        dest.writeString(this.helpLink);
    }

    protected AutoPost(Parcel in) {
        this.isEnabled = in.readByte() != 0;
        this.creationId = in.readString();
        this.error = in.readString();
        this.code = (Integer) in.readValue(Integer.class.getClassLoader());
        this.validate = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // The lists are created before reading, so an unparcelled instance has empty, not null,
        // errors and localErrors.
        this.errors = new ArrayList<AutoPostError>();
        in.readTypedList(this.errors, AutoPostError.CREATOR);
        this.localErrors = new ArrayList<AutoPostError>();
        in.readTypedList(this.localErrors, AutoPostError.CREATOR);
        this.helpLink = in.readString();
    }

    public static final Parcelable.Creator<AutoPost> CREATOR = new Parcelable.Creator<AutoPost>() {
        @Override
        public AutoPost createFromParcel(Parcel source) {
            return new AutoPost(source);
        }

        @Override
        public AutoPost[] newArray(int size) {
            return new AutoPost[size];
        }
    };
}
