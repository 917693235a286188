package am.planogr.corelib.model;

/**
 * An Instagram account's totals, with its counts for the last and the previous period.
 */
public class Statistics {
    private String followers, following, likes, comments;
    private StatisticsPeriod lastPeriod, previousPeriod;

    public String getFollowers() {
        return followers;
    }

    public String getFollowing() {
        return following;
    }

    public String getLikes() {
        return likes;
    }

    public String getComments() {
        return comments;
    }

    public StatisticsPeriod getLastPeriod() {
        return lastPeriod;
    }

    public StatisticsPeriod getPreviousPeriod() {
        return previousPeriod;
    }
}
