/*
 * A named caption template with its text and a type that defaults to HASHTAG, taking its id from
 * BaseModel. It can be copied, compared by name and content, and sent between Android components
 * as a Parcelable.
 */
package am.planogr.corelib.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CaptionTemplate extends BaseModel implements Parcelable {
	@SerializedName("name")
	private String name = "";
	@SerializedName("template")
	private String content = "";
	@SerializedName("templateType")
	private CaptionTemplateType type = CaptionTemplateType.HASHTAG;

	/**
	 * Repeats the field initializers and clears the inherited id, so a new template starts with no
	 * id.
	 */
	public CaptionTemplate() {
		this.id = null;
		this.name = "";
		this.content = "";
		this.type = CaptionTemplateType.HASHTAG;
	}

	/**
	 * Copies field by field, and other must not be null. The fields are copied as references, so
	 * the strings and the enum are shared, which is harmless because both are immutable.
	 */
	public CaptionTemplate(CaptionTemplate other) {
		this.id = other.id;
		this.name = other.name;
		this.content = other.content;
		this.type = other.type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public CaptionTemplateType getType() {
		return type;
	}

	public void setType(CaptionTemplateType type) {
		this.type = type;
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof CaptionTemplate) {
			CaptionTemplate rhs = ((CaptionTemplate) o);
			// Ids are only checked for being both null or both set, never for value, so templates
			// with different ids but the same name and content are equal; type is ignored as well.
			if (getId() == null && rhs.getId() != null || getId() != null && rhs.getId() == null)
				return false;
			return getName().equals(rhs.getName()) && getContent().equals(rhs.getContent());
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Uses only name and content, which agrees with equals.
		int result = name != null ? name.hashCode() : 0;
		result = 31 * result + (content != null ? content.hashCode() : 0);
		return result;
	}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.content);
        dest.writeValue(this.type);
    }

    protected CaptionTemplate(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.content = in.readString();
        this.type = (CaptionTemplateType) in.readValue(CaptionTemplateType.class.getClassLoader());
    }

    public static final Parcelable.Creator<CaptionTemplate> CREATOR = new Parcelable.Creator<CaptionTemplate>() {
        @Override
        public CaptionTemplate createFromParcel(Parcel source) {
            return new CaptionTemplate(source);
        }

        @Override
        public CaptionTemplate[] newArray(int size) {
            return new CaptionTemplate[size];
        }
    };
}
