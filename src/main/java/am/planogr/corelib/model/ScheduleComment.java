/*
 * Holds one scheduled comment and the result of posting it: Facebook comment id, posted flag, a
 * single error string, a list of AutoPostError entries and a code. Gson maps each field by the
 * explicit name in its SerializedName annotation, and every field is marked Expose. For Parcel
 * transport, the constructor reads values in the same order writeToParcel writes them. Boxed
 * fields use writeValue and readValue, so a null id, flag or code survives the round trip as null.
 */
package am.planogr.corelib.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ScheduleComment implements Parcelable {

    public static final Creator<ScheduleComment> CREATOR = new Creator<ScheduleComment>() {

        @Override
        public ScheduleComment createFromParcel(final Parcel source) {
            return new ScheduleComment(source);
        }

        @Override
        public ScheduleComment[] newArray(final int size) {
            return new ScheduleComment[size];
        }
    };

    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("fbCommentId")
    private String fbCommentId;
    @Expose
    @SerializedName("posted")
    private Boolean posted;
    @Expose
    @SerializedName("error")
    private String error;
    @Expose
    @SerializedName("comment")
    private String comment;

    @Expose
    @SerializedName("errors")
    private List<AutoPostError> errors = new ArrayList<>();

    @Expose
    @SerializedName("code")
    private Integer code;

    public ScheduleComment() {

    }

    /**
     * The errors field initializer runs before this body, so readTypedList fills an existing empty
     * list in place; reads must stay in the same order as writeToParcel.
     */
    protected ScheduleComment(final Parcel source) {
        setId((Integer) source.readValue(Integer.class.getClassLoader()));
        setFbCommentId((String) source.readValue(String.class.getClassLoader()));
        setPosted((Boolean) source.readValue(Boolean.class.getClassLoader()));
        setError((String) source.readValue(String.class.getClassLoader()));
        setComment((String) source.readValue(String.class.getClassLoader()));
        source.readTypedList(errors, AutoPostError.CREATOR);
        setCode((Integer) source.readValue(Integer.class.getClassLoader()));
    }

    public Integer getId() {
        return id;

    }

    public void setId(final Integer id) {
        this.id = id;
    }

    public String getFbCommentId() {
        return fbCommentId;
    }

    public void setFbCommentId(final String fbCommentId) {
        this.fbCommentId = fbCommentId;
    }

    public Boolean getPosted() {
        return posted;
    }

    public void setPosted(final Boolean posted) {
        this.posted = posted;
    }

    public String getError() {
        return error;
    }

    public void setError(final String error) {
        this.error = error;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(final String comment) {
        this.comment = comment;
    }


    /**
     * Treats a null or zero-length comment text as empty.
     */
    public boolean isEmpty() {
        return getComment() == null || getComment().isEmpty();
    }

    /**
     * Looks only at the single error string; entries in the errors list do not make this return
     * true.
     */
    public boolean hasError() {
        return getError() != null && !getError().isEmpty();
    }

    public List<AutoPostError> getErrors() {
        return errors;
    }


    public void setErrors(final List<AutoPostError> errors) {
        this.errors = errors;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(final Integer code) {
        this.code = code;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must match the Parcel constructor: id, Facebook id, posted, error, comment, errors
     * list, code.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeValue(getId());
        dest.writeValue(getFbCommentId());
        dest.writeValue(getPosted());
        dest.writeValue(getError());
        dest.writeValue(getComment());
        dest.writeTypedList(errors);
        dest.writeValue(getCode());

    }
}
