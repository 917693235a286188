/*
 * Carries two lists of IgMedia that Gson reads from the JSON keys "likes" and "comments". The
 * getters return the fields as they are, so a list is null when its key was absent from the JSON.
 */
package am.planogr.corelib.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopPosts {

    @SerializedName("likes")
    @Expose
    private List<IgMedia> likedPosts;

    @SerializedName("comments")
    @Expose
    private List<IgMedia> commentedPosts;

    public List<IgMedia> getLikedPosts() {
        return likedPosts;
    }

    public void setLikedPosts(List<IgMedia> likedPosts) {
        this.likedPosts = likedPosts;
    }

    public List<IgMedia> getCommentedPosts() {
        return commentedPosts;
    }

    public void setCommentedPosts(List<IgMedia> commentedPosts) {
        this.commentedPosts = commentedPosts;
    }
}
