/*
 * Holds one period's account statistics: posts, likes, comments, per-post averages, follower
 * change and date. All are kept as strings exactly as received, with no parsing or computation,
 * and each is read and written through a plain getter and setter.
 */
package am.planogr.corelib.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StatisticsPeriod {

    @Expose
    @SerializedName("posts")
    private String posts;

    @Expose
    @SerializedName("likes")
    private String likes;

    @Expose
    @SerializedName("comments")
    private String comments;

    @Expose
    @SerializedName("likesPerPost")
    private String likesPerPost;

    @Expose
    @SerializedName("commentsPerPost")
    private String commentsPerPost;

    /**
     * Filled from the JSON key "followers". The name suggests it holds a gain or loss; the code
     * applies no sign handling or parsing.
     */
    @Expose
    @SerializedName("followers")
    private String followerGainLoss;

    /**
     * Kept as an unparsed string, so any date handling falls to the caller.
     */
    @Expose
    @SerializedName("date")
    private String date;

    public String getPosts() {
        return posts;
    }

    public void setPosts(String posts) {
        this.posts = posts;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getLikesPerPost() {
        return likesPerPost;
    }

    public void setLikesPerPost(String likesPerPost) {
        this.likesPerPost = likesPerPost;
    }

    public String getCommentsPerPost() {
        return commentsPerPost;
    }

    public void setCommentsPerPost(String commentsPerPost) {
        this.commentsPerPost = commentsPerPost;
    }

    public String getFollowerGainLoss() {
        return followerGainLoss;
    }

    public void setFollowerGainLoss(String followerGainLoss) {
        this.followerGainLoss = followerGainLoss;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
