/*
 * Holds one search suggestion as plain mutable fields filled through setters; which fields carry
 * values depends on the row kind in tagType, and any field left unset stays null, or 0 for
 * tagType.
 */
package am.planogr.planogram.model;

import am.planogr.corelib.model.RecentSearchTag;

/**
 * One suggestion of a tag search: a hashtag, a user or an error row, told apart by tagType (the
 * RecentSearchTag constants).
 */
public class TagSearchItem {

    /**
     * Only the field carries the TagType annotation; the getter and setter use a plain int, so
     * lint does not check values passed to the setter.
     */
    @RecentSearchTag.TagType
    private int tagType;
    private String name;
    /**
     * Kept as a string, so no number parsing or formatting happens here.
     */
    private String mediaCount;
    private String userName;
    private String fullName;
    private String profilePicture;
    private String igId;
    private String errorText;

    public int getTagType() {
        return tagType;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMediaCount() {
        return mediaCount;
    }

    public void setMediaCount(String mediaCount) {
        this.mediaCount = mediaCount;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getProfilePicture() {
        return profilePicture;
    }

    public void setProfilePicture(String profilePicture) {
        this.profilePicture = profilePicture;
    }

    public void setIgId(String igId) {
        this.igId = igId;
    }

    public String getErrorText() {
        return errorText;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }
}
