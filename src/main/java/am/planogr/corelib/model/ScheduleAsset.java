/*
 * Models one media item of a schedule, which can be an image, GIF or video, with its remote URLs,
 * its local upload source, in-app edit results, Pinterest ids and flags for where it came from.
 * The asset moves between Android components as a Parcel: the protected constructor reads fields
 * in exactly the order writeToParcel writes them. Gson reads and writes it by field name, with
 * thumbnailUrl, cloudinaryId and assetIgShopTags renamed through SerializedName. Transient fields
 * are skipped by Gson and Java serialization, yet caption, isInstagramImage, needsUpload and
 * localUri still travel in the parcel. The tag is created on first getTag call from the current
 * user's id plus a random UUID, or taken from originalUrl by updateTagIfEmpty.
 */
package am.planogr.corelib.model;

import am.planogr.corelib.manager.AccountManager;
import am.planogr.corelib.utils.FileUtils;
import am.planogr.corelib.utils.MediaMetaData;
import am.planogr.corelib.utils.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.talsalio.shared.data.PhotoSource;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScheduleAsset extends BaseModel implements Parcelable, Serializable {

    /**
     * Filled by initializeTag with the current user's id and an upper-cased random UUID; for user
     * id 42 the tag is "PG42-" followed by the 36-character UUID.
     */
    private static final String TAG_FORM = "PG%s-%s";

    /**
     * Android uses this to rebuild assets from a Parcel through the protected constructor, so it
     * depends on that constructor's read order.
     */
    public static final Creator<ScheduleAsset> CREATOR = new Creator<ScheduleAsset>() {
        @Override
        public ScheduleAsset createFromParcel(Parcel parcel) {
            return new ScheduleAsset(parcel);
        }

        @Override
        public ScheduleAsset[] newArray(int size) {
            return new ScheduleAsset[size];
        }
    };

    private String tag;
    private String title;
    /**
     * Stored in JSON under the key "mediumUrl", not "thumbnailUrl".
     */
    @SerializedName("mediumUrl")
    private String thumbnailUrl;
    private String originalUrl;
    private String videoUrl;
    private int sortOrder;
    private transient Bitmap editedImage;
    private transient File editedVideo;
    private transient String caption;
    private transient boolean isInstagramImage;
    private transient Uri localUri;
    private transient int uploadRetryCount;
    /**
     * Defaults to true, but needsUpload() also requires localUri, so an asset with no local file
     * never reports that it needs an upload.
     */
    private transient boolean needsUpload = true;
    private String contentType;
    private String pinterestAccountId;
    private String pinterestPinId;

    private String splitterUsed = null;
    @SerializedName("cloudinaryId")
    private String cloudinaryId;
    private String platformScheduleId  = null;

    public String getCloudinaryId() {
        return cloudinaryId;
    }

    public void setCloudinaryId(String cloudinaryId) {
        this.cloudinaryId = cloudinaryId;
    }

    private Date pinterestModifiedAt;

    /**
     * Primitive, so the Integer getters below box them and never return null; an unset size reads
     * as 0.
     */
    int originalWidth, originalHeight;
    private boolean discoverHashtag;
    private boolean placeholder;
    private boolean album;
    private PhotoSource stockPhotoSource;
    private boolean discoverUser;
    private boolean dropbox;
    private boolean googleDrive;
    private boolean shareToFeed;

    @SerializedName("assetIgShopTags")
    private List<IgShopTag> assetIgShopTags;
    private MediaMetaData metaData;
    private List<UserTag> userTags = new ArrayList<>();

    /**
     * Set to the construction time; it is not parceled, so an asset rebuilt from a Parcel gets the
     * time of unparceling.
     */
    private Date updated = new Date();

    public ScheduleAsset() {
    }

    /**
     * Each read must sit at the same position as the matching write in writeToParcel; adding a
     * field to only one side shifts every later value. editedImage, editedVideo, uploadRetryCount
     * and pinterestModifiedAt are not in the parcel and come back as null or 0.
     */
    protected ScheduleAsset(Parcel parcel) {
        this.id = parcel.readString();
        this.platformScheduleId = parcel.readString();
        this.tag = parcel.readString();
        this.cloudinaryId = parcel.readString();
        this.contentType = parcel.readString();
        this.title = parcel.readString();
        this.thumbnailUrl = parcel.readString();
        this.originalUrl = parcel.readString();
        this.videoUrl = parcel.readString();
        this.sortOrder = parcel.readInt();
        this.caption = parcel.readString();
        this.isInstagramImage = parcel.readByte() != 0;
        this.needsUpload = parcel.readByte() != 0;
        // The Uri class loader is passed so the nested Parcelable can be resolved.
        this.localUri = parcel.readParcelable(Uri.class.getClassLoader());
        this.pinterestAccountId = parcel.readString();
        this.pinterestPinId = parcel.readString();

        this.originalWidth = parcel.readInt();
        this.originalHeight = parcel.readInt();
        this.splitterUsed = parcel.readString();

        this.discoverHashtag = parcel.readByte() != 0;
        this.placeholder = parcel.readByte() != 0;
        this.album = parcel.readByte() != 0;
        // Read with Java serialization because it is written with writeSerializable.
        this.stockPhotoSource = (PhotoSource) parcel.readSerializable();
        this.discoverUser = parcel.readByte() != 0;
        this.dropbox = parcel.readByte() != 0;
        this.googleDrive = parcel.readByte() != 0;
        this.shareToFeed = parcel.readByte() != 0;
        // A new list is allocated before reading, so after unparceling the field is a list built
        // here, not the one written.
        parcel.readTypedList(assetIgShopTags = new ArrayList<>(), IgShopTag.CREATOR);

        this.metaData = parcel.readParcelable(MediaMetaData.class.getClassLoader());
        parcel.readTypedList(userTags = new ArrayList<>(), UserTag.CREATOR);
    }



    /**
     * Compares the tag, edited bitmap, video URL, content type, thumbnail URL, caption, local URI,
     * title, needsUpload() result and platform schedule id; id, originalUrl and the source flags
     * are ignored. Because it goes through getTag, comparing an untagged asset gives it a fresh
     * random tag as a side effect.
     */
    public boolean equals(Object obj) {
        if (obj instanceof ScheduleAsset) {
            ScheduleAsset other = (ScheduleAsset) obj;
            return
                    Utils.equal(getTag(), other.getTag()) &&
                    Utils.equal(getEditedImage(), other.getEditedImage()) &&
                    Utils.equal(getVideoUrl(), other.getVideoUrl()) &&
                    Utils.equal(getContentType(), other.getContentType())&&
                    Utils.equal(getThumbnailUrl(), other.getThumbnailUrl()) &&
                    Utils.equal(getCaption(), other.getCaption()) &&
                    Utils.equal(getLocalUri(), other.getLocalUri()) &&
                    Utils.equal(getTitle(), other.getTitle()) &&
                    (needsUpload()==other.needsUpload()) &&
                            Utils.equal(getLocalUri(), other.getLocalUri()) &&
                            Utils.equal(getPlatformScheduleId(), other.getPlatformScheduleId());
        } else return false;
    }

    @Override
    public int hashCode() {
        // Reads the tag field directly, so unlike equals it never generates a tag; every field
        // hashed here is also compared by equals.
        int result = tag != null ? tag.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (thumbnailUrl != null ? thumbnailUrl.hashCode() : 0);
        result = 31 * result + (videoUrl != null ? videoUrl.hashCode() : 0);
        result = 31 * result + (platformScheduleId != null ? platformScheduleId.hashCode() : 0);
        result = 31 * result + (contentType != null ? contentType.hashCode() : 0);
        return result;
    }

    /**
     * Rewinds to position 0 so the result can go straight to CREATOR.createFromParcel; the caller
     * owns the Parcel obtained from the pool and should recycle it.
     */
    public Parcel makeParcel() {
        Parcel parcel = Parcel.obtain();
        writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel;
    }

    /**
     * Generation goes through AccountManager, so calling this on an untagged asset needs the
     * current user to be available.
     */
    public String getTag() {
        if (this.tag == null) {
            initializeTag();
        }
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    /**
     * A null content type counts as an image. The check ignores case and matches only the prefix,
     * so "IMAGE/JPEG" and "image/gif" both return true.
     */
    public boolean isImage() {
        if (contentType == null) return true;
        String contentType = this.contentType.toLowerCase();
        return contentType.startsWith("image");
    }

    /**
     * Unlike isImage, a null content type gives false here; only types starting with "image/gif",
     * in any case, return true.
     */
    public boolean isGif() {
        if (contentType == null) {
            return false;
        }
        String contentType = this.contentType.toLowerCase();
        return contentType.startsWith("image/gif");
    }


    public boolean isVideo() {
        return isVideo(contentType);
    }

    /**
     * Matches any type starting with "video" in any case, including the bare "video" set by
     * updateContentTypeFromVideoUrl.
     */
    public static boolean isVideo(String contentType) {
        if (contentType == null) return false;
        contentType = contentType.toLowerCase();
        return contentType.startsWith("video");
    }

    public Bitmap getEditedImage() {
        return editedImage;
    }

    public void setEditedImage(Bitmap editedImage) {
        this.editedImage = editedImage;
    }

    public File getEditedVideo() {
        return editedVideo;
    }

    public void setEditedVideo(File editedVideo) {
        this.editedVideo = editedVideo;
    }

    public boolean isInstagramImage() {
        return isInstagramImage;
    }

    public void setIsInstagramImage(boolean isInstagramImage) {
        this.isInstagramImage = isInstagramImage;
    }

    public int getUploadRetryCount() {
        return uploadRetryCount;
    }

    public void setUploadRetryCount(int uploadRetryCount) {
        this.uploadRetryCount = uploadRetryCount;
    }

    public boolean needsUpload() {
        return localUri != null && needsUpload;
    }

    public void setNeedsUpload(boolean needsUpload) {
        this.needsUpload = needsUpload;
    }

    public Uri getLocalUri() {
        return localUri;
    }

    public void setLocalUri(Uri localUri) {
        this.localUri = localUri;
    }

    public boolean hasTitle() {
        return getTitle() != null && !getTitle().isEmpty();
    }

    /**
     * Overwrites any tag already present; it is called only from getTag when the tag is null and
     * from newInstance.
     */
    private void initializeTag() {
        this.setTag(String.format(TAG_FORM, AccountManager.getInstance().getPlanogramUser().getId(), UUID.randomUUID().toString().toUpperCase()));
    }

    /**
     * Unlike the public constructor, the tag is assigned at once instead of on the first getTag
     * call.
     */
    public static ScheduleAsset newInstance() {
        final ScheduleAsset asset = new ScheduleAsset();
        asset.initializeTag();
        return asset;
    }

    /**
     * Short-circuiting keeps FileUtils.getPath from being called with a null Uri; the file is
     * checked on disk before the needsUpload flag.
     */
    public boolean assetExistsForUpload(Context context) {
        return localUri != null && new File(FileUtils.getPath(context, localUri)).exists() && needsUpload;
    }

    /**
     * An asset counts as Pinterest content only when a Pinterest account id is set; the pin id is
     * not checked.
     */
    public boolean isPinterest() {
        return pinterestAccountId != null;
    }

    public String getPinterestPinId() {
        return pinterestPinId;
    }

    public void setPinterestPinId(String pinterestPinId) {
        this.pinterestPinId = pinterestPinId;
    }

    public String getPinterestAccountId() {
        return pinterestAccountId;
    }

    public void setPinterestAccountId(String pinterestAccountId) {
        this.pinterestAccountId = pinterestAccountId;
    }

    public void setPinterestModifiedAt(Date pinterestModifiedAt) {
        this.pinterestModifiedAt = pinterestModifiedAt;
    }

    public Date getPinterestModifiedAt() {
        return pinterestModifiedAt;
    }

    public Integer getOriginalWidth() {
        return originalWidth;
    }

    public void setOriginalWidth(int originalWidth) {
        this.originalWidth = originalWidth;
    }

    public Integer getOriginalHeight() {
        return originalHeight;
    }

    public void setOriginalHeight(int originalHeight) {
        this.originalHeight = originalHeight;
    }

    public void setSplitterUsed(String splitterUsed) {
        this.splitterUsed = splitterUsed;
    }

    public String getSplitterUsed() {
        return splitterUsed;
    }

    public boolean isFromHashtagDiscovery() {return discoverHashtag;}

    public void setDiscoverHashtag(boolean discoverHashtag) {this.discoverHashtag = discoverHashtag;}

    public boolean isPlaceholder() {return placeholder;}

    public void setPlaceholder(boolean placeholder) {this.placeholder = placeholder;}

    public boolean isFromAlbum() {return album;}

    public void setAlbum(boolean album) {this.album = album;}

    public PhotoSource getStockPhotoSource() {return stockPhotoSource;}

    public void setStockPhotoSource(PhotoSource stockPhotoSource) {this.stockPhotoSource = stockPhotoSource;}

    public boolean isFromUserDiscovery() {return discoverUser;}

    public void setDiscoverUser(boolean discoverUser) {this.discoverUser = discoverUser;}

    public boolean isFromDropbox() {return dropbox;}

    public void setDropbox(boolean dropbox) {this.dropbox = dropbox;}

    public boolean isFromGoogleDrive() {return googleDrive;}

    public void setGoogleDrive(boolean googleDrive) {this.googleDrive = googleDrive;}

    public boolean isShareToFeed() {return shareToFeed; }

    public void setShareToFeed(boolean val) {shareToFeed = val;}

    /**
     * Returns the stored reference unchanged; both branches give the same value, null included.
     */
    public List<IgShopTag> getAssetIgShopTags() {
        return assetIgShopTags == null ? null : assetIgShopTags;
    }

    public void setAssetIgShopTags(List<IgShopTag> ig) {
        assetIgShopTags = ig;
    }

    public List<UserTag> getUserTags() {
        return userTags;
    }

    public void setUserTags(List<UserTag> userTags) {
        this.userTags = userTags;
    }

    public String getPlatformScheduleId() {
        return platformScheduleId;
    }

    public void setPlatformScheduleId(String platformScheduleId) {
        this.platformScheduleId = platformScheduleId;
    }

    /**
     * Runs only when no tag is stored and originalUrl is set. The loop keeps the last match, so if
     * "PG1-A" and "PG1-B" both match, the tag becomes "PG1-B"; with no match the tag stays null
     * and getTag will later generate one.
     */
    public void updateTagIfEmpty(Pattern pattern) {
        if (tag == null && originalUrl != null) {
            final Matcher matcher = pattern.matcher(originalUrl);
            while (matcher.find()) {
                tag = matcher.group(0);
            }
        }
    }

    /**
     * Overwrites any existing content type with "video" whenever videoUrl is non-empty. When
     * videoUrl is null or empty, nothing changes.
     */
    public void updateContentTypeFromVideoUrl() {
        // After this, isVideo() returns true and isImage() returns false.
        if (videoUrl != null && videoUrl.length() > 0) {
            contentType = "video";
        }
    }

    /**
     * True for any of three cases: a non-empty cloudinaryId, an originalUrl that does not contain
     * this asset's tag, or a local file that exists and still needs uploading. With tag "PG1-X"
     * and originalUrl ".../PG1-X.jpg", the URL alone does not count. getTag may generate a tag
     * here.
     */
    public boolean hasUploadedOrLocalCoverImage(Context context) {
        boolean hasSetCoverImage = (getOriginalUrl() != null && !getOriginalUrl().contains(getTag()));
        return !TextUtils.isEmpty(getCloudinaryId()) ||  hasSetCoverImage || assetExistsForUpload(context);
    }

    public void setMetadata(MediaMetaData metadata) {
        this.metaData = metadata;
    }

    public MediaMetaData getMetadata() {
        return metaData;
    }

    public Date getUpdated() {
        return updated;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the protected constructor exactly. The flags are passed on to the
     * nested Parcelables; transient bitmap and file fields, the retry count, pinterestModifiedAt
     * and updated are not written.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.id);
        parcel.writeString(this.platformScheduleId);
        parcel.writeString(this.tag);
        parcel.writeString(this.cloudinaryId);
        parcel.writeString(this.contentType);
        parcel.writeString(this.title);
        parcel.writeString(this.thumbnailUrl);
        parcel.writeString(this.originalUrl);
        parcel.writeString(this.videoUrl);
        parcel.writeInt(this.sortOrder);
        parcel.writeString(this.caption);
        parcel.writeByte(this.isInstagramImage ? (byte) 1 : 0);
        parcel.writeByte(this.needsUpload ? (byte) 1 : 0);
        parcel.writeParcelable(this.localUri, i);
        parcel.writeString(this.pinterestAccountId);
        parcel.writeString(this.pinterestPinId);

        parcel.writeInt(this.originalWidth);
        parcel.writeInt(this.originalHeight);
        parcel.writeString(this.splitterUsed);

        parcel.writeByte(this.discoverHashtag ? (byte) 1 : 0);
        parcel.writeByte(this.placeholder ? (byte) 1 : 0);
        parcel.writeByte(this.album ? (byte) 1 : 0);
        parcel.writeSerializable(this.stockPhotoSource);
        parcel.writeByte(this.discoverUser ? (byte) 1 : 0);
        parcel.writeByte(this.dropbox ? (byte) 1 : 0);
        parcel.writeByte(this.googleDrive ? (byte) 1 : 0);
        parcel.writeByte(this.shareToFeed ? (byte) 1 : 0);
        parcel.writeTypedList(assetIgShopTags);
        parcel.writeParcelable(metaData, i);
        parcel.writeTypedList(userTags);
    }
}
