/*
 * Represents one connected account as a SocialAccount, mapped from JSON by Gson. Most state is raw
 * strings, and the is... methods classify the account by comparing them case-insensitively:
 * accountState separates business, personal and dummy accounts, while accountType separates
 * business, creator and the ig_ types. Several getters replace null with an empty string. The plan
 * checks delegate to Plan and StlkPlan and return false when no plan is set.
 */
package am.planogr.corelib.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talsalio.shared.data.AccountType;

public class InstagramUser implements SocialAccount {

    @Expose
    @SerializedName("igId")
    private String instagramId;
    private String pic;
    @SerializedName("accountType")
    private String accountType;
    private String name;
    private String token;
    private String userId;
    private String active;
    private String category;
    private String username;
    private String id;
    private boolean commentPermission;
    private Plan plan;
    private boolean autoPostEnabled;
    private int followers;
    private int following;
    private int posts;
    @Expose
    @SerializedName("accountState")
    private String accountState;
    /**
     * Local dummy flag; isDummy also reports true when accountState is "dummy", so setting this to
     * false does not clear that case.
     */
    private Boolean isDummy = false;
    @Expose
    @SerializedName("autoPostForcedDisabled")
    private boolean autoPostManuallyDisabled;
    @Expose
    @SerializedName("fbBusinessPage")
    private FacebookBusinessPage facebookBusinessPage;
    @Expose
    @SerializedName("fbAutoPostEnabled")
    private Boolean facebookAutoPostEnabled;

    private String facebookBusinessId;

    @Expose
    @SerializedName("stlkPlan")
    private StlkPlan stlkPlan;

    @Expose
    @SerializedName("isTwitterAutoPostEnabled")
    private Boolean twitterAutoPostEnabled;

    @Expose
    @SerializedName("twitterAccount")
    private TwitterAccount twitterAccount;

    @Expose
    @SerializedName("isVerifiedAccount")
    private Boolean isVerifiedAccount;

    private SocialSet socialSet;

    @Expose
    @SerializedName("type")
    private AccountType type = AccountType.instagram;

    public InstagramUser() {
    }

    /**
     * Only id is set; every other field keeps its default.
     */
    public InstagramUser(String id) {
        this.id = id;
    }

    /**
     * The type field may be filled from JSON, but this getter ignores it and always returns
     * AccountType.instagram.
     */
    @Override
    public AccountType getType() {
        return AccountType.instagram;
    }

    /**
     * A null name becomes an empty string, so callers can compare or display it without a null
     * check.
     */
    public String getName() {
        return name == null ? "" : name;
    }

    public String getInstagramId() {

        return instagramId;
    }

    public void setInstagramId(String instagramId) {
        this.instagramId = instagramId;
    }

    public String getAccountType() {
        return accountType;
    }

    /**
     * A null token is reported as empty; hasValidToken relies on this and treats only a non-empty
     * token as valid, so any non-empty string passes.
     */
    public String getToken() {
        return token == null ? "" : token;
    }

    @Override
    public String getActive() {
        return active == null ? "" : active;
    }

    public String getCategory() {
        return category;
    }

    /**
     * Derived from accountState, not from the isVerifiedAccount field: true for "personal ig" or
     * "business ig", and false otherwise, including when the state is null.
     */
    public Boolean isVerifiedAccount() {
        return isPersonal() || isBusiness();
    }


    /**
     * Stores the flag as the string "true" or "false"; the String overload below stores any text
     * as given.
     */
    @Override
    public void setActive(boolean active) {
        this.active = (active ? "true" : "false");
    }

    public Boolean hasValidToken() {
        return !getToken().equals("");
    }

    public boolean hasCommentPermission() {
        return commentPermission;
    }

    public Plan getPlan() {
        return plan;
    }

    public void setPlan(Plan plan) {
        this.plan = plan;
    }

    /**
     * Indicates whether the account uses auto posting
     */
    public boolean isAutoPostEnabled() {
        return autoPostEnabled;
    }

    public void setIsAutoPostEnabled(boolean autoPostEnabled) {
        this.autoPostEnabled = autoPostEnabled;
    }

    public int getFollowers() {
        return followers;
    }

    public int getFollowing() {
        return following;
    }

    public int getPosts() {
        return posts;
    }

    public String getAccountState() {
        return accountState;
    }

    @Override
    public boolean isBusiness() {
        // Case-insensitive exact match, so "Business IG" counts but "business" alone does not.
        return getAccountState() != null && getAccountState().equalsIgnoreCase("business ig");
    }

    /**
     * True when accountType is "business" while accountState is not "business ig"; for example,
     * type "BUSINESS" with state "personal ig" counts as an unlinked business.
     */
    public boolean isUnlinkedBusiness() {
        return !isBusiness()
                && getAccountType() != null
                && getAccountType().equalsIgnoreCase("business");
    }

    public boolean isCreator() {
        return getAccountType() != null && getAccountType().equalsIgnoreCase("creator");
    }

    public boolean isIgCreator() {
        return getAccountType() != null && getAccountType().equalsIgnoreCase("ig_creator");
    }

    public boolean isIgBusiness() {
        return getAccountType() != null && getAccountType().equalsIgnoreCase("ig_business");
    }

    /**
     * Groups "ig_creator" and "ig_business"; plain "creator" and "business" are not included.
     */
    public boolean isIgProfAccountType() {
        return isIgCreator() || isIgBusiness();
    }

    @Override
    public boolean isDummy() {
        return (getAccountState() != null && getAccountState().equalsIgnoreCase("dummy")) || isDummy;
    }

    @Override
    public void setDummy(boolean dummy) {
        isDummy = dummy;
    }

    public boolean isPersonal() {
        return getAccountState() != null && getAccountState().equalsIgnoreCase("personal ig");
    }

    public StlkPlan getStlkPlan() {
        return stlkPlan;
    }

    /**
     * The three stlk checks return false when there is no plan and otherwise delegate to it;
     * hasSellitEnabled does the same with Plan.isShop.
     */
    public boolean isStlkInfluencer() {
        return getStlkPlan() != null && getStlkPlan().isStlkInfluencer();
    }

    public boolean isStlkBrand() {
        return getStlkPlan() != null && getStlkPlan().isBrand();
    }

    public boolean isStlkShop() {
        return getStlkPlan() != null && getStlkPlan().isShopLink();
    }

    public boolean hasSellitEnabled() {
        return getPlan() != null && getPlan().isShop();
    }

    public void setStlkPlan(StlkPlan stlkPlan) {
        this.stlkPlan = stlkPlan;
    }

    public FacebookBusinessPage getFacebookBusinessPage() {
        return facebookBusinessPage;
    }

    public void setFacebookBusinessPage(FacebookBusinessPage facebookBusinessPage) {
        this.facebookBusinessPage = facebookBusinessPage;
    }

    public boolean isAutoPostManuallyDisabled() {
        return autoPostManuallyDisabled;
    }

    /**
     * A flag missing from the JSON counts as false; the twitter auto-post flag below follows the
     * same rule.
     */
    public boolean isFacebookAutoPostEnabled() {
        return facebookAutoPostEnabled == null ? false : facebookAutoPostEnabled;
    }

    /**
     * Linked means only that a twitterAccount object is present; its contents are not checked.
     */
    public boolean hasLinkedTwitterAccount() {
        return twitterAccount != null;
    }

    public TwitterAccount getTwitterAccount() {
        return twitterAccount;
    }

    public void setTwitterAccount(TwitterAccount twitterAccount) {
        this.twitterAccount = twitterAccount;
    }

    public boolean isTwitterAutoPostEnabled() {
        return twitterAutoPostEnabled == null ? false : twitterAutoPostEnabled;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getUsername() {
        return username == null ? "" : username;
    }

    /**
     * Trims surrounding whitespace and turns null into an empty string.
     */
    @Override
    public String getPic() {
        return pic == null ? "" : pic.trim();
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public void setActive(String active) {
        this.active = active;
    }

    @Override
    public void setPic(String pic) {
        this.pic = pic;
    }

    @Override
    public SocialSet getSocialSet() {
        return socialSet;
    }

    @Override
    public void setSocialSet(SocialSet socialSet) {
        this.socialSet = socialSet;
    }
}
