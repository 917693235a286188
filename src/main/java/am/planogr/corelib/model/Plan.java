/*
 * Subscription plan model whose fields are filled from serialized data and read through getters,
 * many of which turn a null numeric field into 0 and a null name into an empty string. Plan kind
 * is derived from the name text, billing kind from the source field and shop kind from the type
 * field. Expiry logic truncates dates to midnight to count remaining days, and isExpired builds on
 * that count while exempting free plans. getNextUploadCycle parses the nextPeriod string with
 * Utils.dateFromString.
 */
package am.planogr.corelib.model;

import am.planogr.corelib.utils.Utils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class Plan extends BaseModel implements Serializable {
    private String name;

    private String cycle;

    private Integer price;

    private Integer postLimit;

    /**
     * This field and storiesUploadsRemain are the only ones with explicit serialized names;
     * storyLimit is read by getStoryPostLimit, not by a getter of matching name.
     */
    @Expose
    @SerializedName("storyLimit")
    private Integer storyLimit;

    private Integer accountLimit;

    private Integer memberLimit;

    private Integer setLimit;

    private Integer analyticsDays;

    private Integer metricsDays;

    private Integer uploadsRemain;

    /**
     * The JSON key storyUploadsRemain maps to the field storiesUploadsRemain, so the two names
     * differ.
     */
    @Expose
    @SerializedName("storyUploadsRemain")
    private Integer storiesUploadsRemain;

    private Double dailyPrice;

    private Integer commentLimit;

    private String source;

    private String nextPeriod;

    private Date activatedAt;

    private Date expiredAt;

    @Expose
    private Integer period;

    private Boolean trial;

    private Boolean upgradeAvailable;

    private String type;

    public Date getActivatedAt() {
        return activatedAt;
    }

    public void setActivatedAt(Date activatedAt) {
        this.activatedAt = activatedAt;
    }

    public Date getExpiredAt() {
        return expiredAt;
    }

    public void setExpiredAt(Date expiredAt) {
        this.expiredAt = expiredAt;
    }

    public Boolean getTrial() {
        return trial;
    }

    public void setTrial(Boolean trial) {
        this.trial = trial;
    }

    /**
     * A null price reads as 0, as do the other limit getters here that check for null.
     */
    public Integer getPrice() {
        return price == null ? 0 : price;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    /**
     * Returning an empty string keeps the name-based is* checks below from dereferencing null.
     */
    public String getName() {
        return name == null ? "" : name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public Integer getPostLimit() {
        return postLimit == null ? 0 : postLimit;
    }

    public void setPostLimit(Integer postLimit) {
        this.postLimit = postLimit;
    }

    /**
     * Returns a primitive int; a missing storyLimit reads as 0.
     */
    public int getStoryPostLimit() {
        return storyLimit == null ? 0 : storyLimit;
    }

    public void setStoryPostLimit(Integer storyLimit) {
        this.storyLimit = storyLimit;
    }

    public Integer getAccountLimit() {
        return accountLimit == null ? 0 : accountLimit;
    }

    public void setAccountLimit(Integer accountLimit) {
        this.accountLimit = accountLimit;
    }

    public Integer getMemberLimit() {
        return memberLimit == null ? 0 : memberLimit;
    }

    public void setMemberLimit(Integer memberLimit) {
        this.memberLimit = memberLimit;
    }

    public Integer getCommentLimit() {
        return commentLimit;
    }

    public void setCommentLimit(Integer commentLimit) {
        this.commentLimit = commentLimit;
    }

    public Integer getAnalyticsDays() {
        return analyticsDays;
    }

    public void setAnalyticsDays(Integer analyticsDays) {
        this.analyticsDays = analyticsDays;
    }

    public Integer getMetricsDays() {
        return metricsDays;
    }

    public void setMetricsDays(Integer metricsDays) {
        this.metricsDays = metricsDays;
    }

    public Boolean getUpgradeAvailable() {
        return upgradeAvailable;
    }

    public void setUpgradeAvailable(Boolean upgradeAvailable) {
        this.upgradeAvailable = upgradeAvailable;
    }

    public Double getDailyPrice() {
        return dailyPrice == null ? 0d : dailyPrice;
    }

    public void setDailyPrice(Double dailyPrice) {
        this.dailyPrice = dailyPrice;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Integer getUploadsRemain() {
        return uploadsRemain;
    }

    public void setUploadsRemain(Integer uploadsRemain) {
        this.uploadsRemain = uploadsRemain;
    }

    public Integer getStoriesUploadsRemain() {
        return storiesUploadsRemain;
    }

    public void setStoriesUploadsRemain(Integer storiesUploadsRemain) {
        this.storiesUploadsRemain = storiesUploadsRemain;
    }

    public String getNextPeriod() {
        return nextPeriod;
    }

    public void setNextPeriod(String nextPeriod) {
        this.nextPeriod = nextPeriod;
    }

    public Integer getPeriod() {
        return period == null ? 0 : period;
    }

    public void setPeriod(Integer period) {
        this.period = period;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Derived from the name, independent of the trial field returned by getTrial; a name of trial
     * in any letter case matches.
     */
    public Boolean isTrial() {
        return getName().equalsIgnoreCase("TRIAL");
    }

    public Boolean isFree() {
        return getName().equalsIgnoreCase("FREE");
    }

    /**
     * Substring match, so any name containing solo in any case counts, while isPersonal below
     * needs the whole name to match.
     */
    public Boolean isSolo() {
        return getName().toLowerCase().contains("solo");
    }

    @SuppressWarnings("unused")
    public Boolean isDuo() {
        return getName().toLowerCase().contains("duo");
    }

    public Boolean isPersonal() {
        return getName().equalsIgnoreCase("personal");
    }

    public Boolean isStarter() {
        return getName().toLowerCase().contains("starter");
    }

    public Boolean isGrowth() {
        return getName().toLowerCase().contains("growth");
    }

    public Boolean isProfessional() {
        return getName().toLowerCase().contains("professional");
    }

    /**
     * getType is dereferenced without a null check, so type must be set before calling this or
     * isInfluencer; both shop and affiliate types count as shop.
     */
    public boolean isShop() {
        return getType().equalsIgnoreCase("shop") ||
                getType().equalsIgnoreCase("affiliate");
    }

    /**
     * A null source yields false; otherwise the source must equal stripe or renew, ignoring case.
     */
    public boolean isPaidSubscription() {
        return isStripe() || isAutoRenewSubscription();
    }

    private boolean isStripe() {
        return getSource() != null && getSource().equalsIgnoreCase("stripe");
    }

    private boolean isAutoRenewSubscription() {
        return getSource() != null && getSource().equalsIgnoreCase("renew");
    }

    public boolean isInfluencer() {
        return getType().equalsIgnoreCase("affiliate");
    }

    /**
     * Returns -1 when there is no expiry date or today has passed it, otherwise the day count from
     * Utils.dayCountBetweenDates with today first and expiry second.
     */
    public int getRemainingDaysInPlan() {
        Calendar cal = Calendar.getInstance();
        if (cal == null || getExpiredAt() == null)
            return -1;

        // To ignore the time of day, truncate both dates to 00:00:00
        cal.setTime(getExpiredAt());
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        Date expireDate = cal.getTime();

        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(new Date());
        cal2.set(Calendar.HOUR_OF_DAY, 0);
        cal2.set(Calendar.MINUTE, 0);
        cal2.set(Calendar.SECOND, 0);
        cal2.set(Calendar.MILLISECOND, 0);
        Date currentDate = cal2.getTime();

        // Compares today's midnight with the untruncated expiry: with expiry at 18:00 today the
        // check fails and both truncated dates are equal; with expiry at 18:00 yesterday today's
        // midnight is after it and -1 is returned.
        if (currentDate.after(getExpiredAt()))
            return -1;

        return Utils.dayCountBetweenDates(currentDate, expireDate);
    }

    /**
     * Free plans never expire here; any other plan is expired when the remaining count is
     * negative, which includes having no expiredAt.
     */
    public Boolean isExpired() {
        return !isFree() && getRemainingDaysInPlan() < 0;
    }

    /**
     * Parses nextPeriod as a year-month-day date; the result for null or malformed text is
     * whatever Utils.dateFromString gives.
     */
    public Date getNextUploadCycle() {
        return getNextUploadCycle("yyyy-MM-dd");
    }

    public Date getNextUploadCycle(String format) {
        return Utils.dateFromString(getNextPeriod(), format);
    }

    public Integer getSetLimit() {
        return setLimit == null ? 0 : setLimit;
    }

    public void setSetLimit(Integer setLimit) {
        this.setLimit = setLimit;
    }
}
