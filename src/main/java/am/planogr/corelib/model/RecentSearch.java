/*
 * Holds one recent search entry: an id, the keyword, an igUserId and an int type whose values come
 * from RecentSearchTag constants.
 */
package am.planogr.corelib.model;

public class RecentSearch {
    private String id;
    private String keyword;
    private String igUserId;
    /**
     * Plain int, so nothing here stops values outside the RecentSearchTag constants.
     */
    private int searchType;

    public RecentSearch(String id, String keyword, String igUserId, int searchType) {
        this.id = id;
        this.keyword = keyword;
        this.igUserId = igUserId;
        this.searchType = searchType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getIgUserId() {
        return igUserId;
    }

    public void setIgUserId(String igUserId) {
        this.igUserId = igUserId;
    }

    public int getSearchType() {
        return searchType;
    }

    /**
     * True only for type 0, RecentSearchTag.TYPE_USER; hashtag and error types and any other
     * number give false.
     */
    public boolean isUserSearch() {
        return searchType == RecentSearchTag.TYPE_USER;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }
}
