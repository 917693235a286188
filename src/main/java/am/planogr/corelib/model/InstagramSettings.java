/*
 * Carries configurable limits for mentions, hashtags, caption and comment lengths and first
 * comments, plus URLs, an image size cap and scopes. Public setters cover the redirect URL, the
 * scopes and the main limits; the other setters are package-private, so only code in this package
 * sets those fields. getFullScopes extends the scope list with "comments", and getImageMaxSize
 * falls back to a shared constant.
 */
package am.planogr.corelib.model;

import am.planogr.corelib.GeneralConstants;

import java.util.ArrayList;

public class InstagramSettings {

    private int mentionLimit;
    private int hashtagLimit;
    private int captionLimit;
    private int commentMaxLength;
    private int commentHashtagLimit;
    private String noBusinessUrl;
    private Integer imageMaxSize;
    private String redirectUrl;
    /**
     * Stored by reference; getInitialScopes returns this same list, so a caller's changes to it
     * show up in later getFullScopes results.
     */
    private ArrayList<String> scopes;

    private Integer firstCommentCharacterLimit;
    private Integer firstCommentHashTagLimit;
    private Integer firstCommentMentionLimit;

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public ArrayList<String> getInitialScopes() {
        return scopes;
    }

    // Initial scopes plus the "comments" scope
    public ArrayList<String> getFullScopes() {
        // Copies scopes first so the stored list is not changed; scopes must be non-null or the
        // copy throws NullPointerException. ["basic"] becomes ["basic", "comments"], and
        // "comments" is not added again when the list already holds it.
        ArrayList<String> allScopes = new ArrayList<>(scopes);
        if (!allScopes.contains("comments")) {
            allScopes.add("comments");
        }
        return allScopes;
    }

    public void setScopes(ArrayList<String> scopes) {
        this.scopes = scopes;
    }

    public int getMentionLimit() {
        return mentionLimit;
    }

    public void setMentionLimit(int mentionLimit) {
        this.mentionLimit = mentionLimit;
    }

    public int getHashtagLimit() {
        return hashtagLimit;
    }

    public void setHashtagLimit(int hashtagLimit) {
        this.hashtagLimit = hashtagLimit;
    }

    public int getCaptionLimit() {
        return captionLimit;
    }

    public void setCaptionLimit(int captionLimit) {
        this.captionLimit = captionLimit;
    }

    public int getCommentMaxLength() {
        return commentMaxLength;
    }

    void setCommentMaxLength(int commentMaxLength) {
        this.commentMaxLength = commentMaxLength;
    }

    public int getCommentHashtagLimit() {
        return commentHashtagLimit;
    }

    void setCommentHashtagLimit(int commentHashtagLimit) {
        this.commentHashtagLimit = commentHashtagLimit;
    }

    public String getNoBusinessUrl() {
        return noBusinessUrl;
    }

    void setNoBusinessUrl(String noBusinessUrl) {
        this.noBusinessUrl = noBusinessUrl;
    }

    void setImageMaxSize(Integer imageMaxSize) {
        this.imageMaxSize = imageMaxSize;
    }

    public int getImageMaxSize() {
        // A null size falls back to GeneralConstants.INSTAGRAM_MAX_SIZE, so callers always get a
        // usable int.
        if (imageMaxSize == null) {
            return GeneralConstants.INSTAGRAM_MAX_SIZE;
        } else {
            return imageMaxSize;
        }
    }

    /**
     * The three first-comment limits are stored as Integer but returned as int, so each must be
     * set before its getter runs; a null field throws NullPointerException on unboxing.
     */
    public int getFirstCommentCharacterLimit() {
        return firstCommentCharacterLimit;
    }

    void setFirstCommentCharacterLimit(Integer firstCommentCharacterLimit) {
        this.firstCommentCharacterLimit = firstCommentCharacterLimit;
    }

    public int getFirstCommentHashTagLimit() {
        return firstCommentHashTagLimit;
    }

    void setFirstCommentHashTagLimit(Integer firstCommentHashTagLimit) {
        this.firstCommentHashTagLimit = firstCommentHashTagLimit;
    }

    public int getFirstCommentMentionLimit() {
        return firstCommentMentionLimit;
    }

    void setFirstCommentMentionLimit(Integer firstCommentMentionLimit) {
        this.firstCommentMentionLimit = firstCommentMentionLimit;
    }


}
