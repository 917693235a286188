/*
 * Models the user account read from the server: profile strings, team data, plan, billing
 * customer, linked social accounts and a permission list. Most getters turn null into an empty
 * string, -1 or an empty list, so callers need no null checks. The permission checks share one
 * rule: a null or empty permission list grants the permission; otherwise the exact permission
 * string must be in the list.
 */
package am.planogr.corelib.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class User extends BaseModel {

    // A fresh user (as when signed out) has the empty id that isValidUser tests for.
    {
        id = "";
    }

    /**
     * Matched case-sensitively against the entries of the permissions list.
     */
    private static final String
            PERMISSION_BILLING = "update_billing",
            PERMISSION_ASSIGN_ROLES = "assign_roles",
            PERMISSION_ADD_IG = "add_instagram",
            PERMISSION_REAUTH_IG = "reauth_instagram",
            PERMISSION_EDIT_SCHEDULE = "edit_schedule",
            PERMISSION_POST_SCHEDULE = "post_schedule",
            PERMISSION_ADD_TEAM_MEMBERS = "add_team_members";

    private static final boolean FORCE_NO_PERMISSIONS = false;

    /**
     * isPrimary and memberOfTeam are stored as strings; isPrimary() and belongsToTeam() turn them
     * into booleans.
     */
    private String firstName, lastName, username, email, device, timezone, isPrimary, memberOfTeam, referralCode, shareUrl;
    private Integer teamId;
    private Date createdAt;
    // talsalioPlan takes precedence over plan when both are present
    private Plan plan, talsalioPlan;
    private StripeCustomer customer;
    private Profile profile;
    private List<SocialAccount> accounts;
    private List<User> members;
    private List<Referral> referrals;
    /**
     * The list starts empty, which the can-methods treat as granting every permission; if it is
     * set to null, it is treated the same way.
     */
    private List<String> permissions = new ArrayList<>();

    /**
     * The comparison is case-sensitive, so "true" gives true but "True" gives false, unlike
     * isPrimary(), which ignores case; a missing value becomes "" and gives false.
     */
    public Boolean belongsToTeam() {
        return getMemberOfTeam().equals("true");
    }

    public String getFirstName() {
        return firstName == null ? "" : firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName == null ? "" : lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getUsername() {
        return username == null ? "" : username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDevice() {
        return device == null ? "" : device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getTimezone() {
        return timezone == null ? "" : timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public Integer getTeamId() {
        // -1 stands for no team when teamId is absent.
        return teamId == null ? -1 : teamId;
    }

    public void setTeamId(Integer teamId) {
        this.teamId = teamId;
    }

    public List<User> getMembers() {
        return members == null ? Collections.emptyList() : members;
    }

    public void setMembers(List<User> members) {
        this.members = members;
    }

    public boolean isPrimary() {
        return isPrimary != null && isPrimary.equalsIgnoreCase("true");
    }

    public void setIsPrimary(String isPrimary) {
        this.isPrimary = isPrimary;
    }

    public String getMemberOfTeam() {
        return memberOfTeam == null ? "" : memberOfTeam;
    }

    public void setMemberOfTeam(String memberOfTeam) {
        this.memberOfTeam = memberOfTeam;
    }

    public String getReferralCode() {
        return referralCode == null ? "" : referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public String getShareUrl() {
        return shareUrl == null ? "" : shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Plan getPlan() {
        // Example: with plan set and talsalioPlan null, plan is returned; with both null, a new
        // default Plan is built on each call, and changes to it are not kept on this user.
        Plan actualPlan = this.talsalioPlan != null ? this.talsalioPlan : this.plan;
        return actualPlan != null ? actualPlan : new Plan();
    }

    /**
     * Only plan is set, so while talsalioPlan is non-null, getPlan does not return the value set
     * here.
     */
    public void setPlan(Plan plan) {
        this.plan = plan;
    }

    public List<SocialAccount> getAccounts() {
        return accounts == null ? Collections.emptyList() : accounts;
    }

    public void setAccounts(List<SocialAccount> accounts) {
        this.accounts = accounts;
    }

    public List<Referral> getReferrals() {
        return referrals == null ? Collections.emptyList() : referrals;
    }

    public void setReferrals(List<Referral> referrals) {
        this.referrals = referrals;
    }

    public Boolean isValidUser() {
        // True as soon as the id inherited from BaseModel holds any non-empty value.
        return !this.getId().equals("");
    }

    public StripeCustomer getStripeCustomer() {
        return customer;
    }

    public boolean hasProfile() {
        return profile != null;
    }

    public Profile getProfile() {
        return profile;
    }

    public boolean ownsSocialAccount(SocialAccount smAccount) {
        // An account is owned only when its user id equals this user's id; a null account or a
        // null user id counts as not owned.
        return smAccount != null && smAccount.getUserId() != null && smAccount.getUserId().equals(getId());
    }

    public boolean ownsAnAccount() {
        // The loop stops at the first owned account; an empty list gives false.
        List<SocialAccount> smAccounts = getAccounts();
        boolean doesOwn = false;

        if (smAccounts != null && !smAccounts.isEmpty()) {
            for (SocialAccount smAccount : smAccounts) {
                if (ownsSocialAccount(smAccount)) {
                    doesOwn = true;
                    break;
                }
            }
        }

        return doesOwn;
    }

    public boolean canUpdateBilling() {
        // Requires both the permission rule and isPrimary(). Example: with an empty permission
        // list and isPrimary set to "false", the result is false.
        return (permissions == null || permissions.isEmpty() || permissions.contains(PERMISSION_BILLING)) && isPrimary();
    }

    public boolean canAssignRoles() {
        // A null or empty list grants this; otherwise "assign_roles" must be listed.
        return (permissions == null || permissions.isEmpty() || permissions.contains(PERMISSION_ASSIGN_ROLES));
    }

    public boolean canAddInstagramAccount() {
        return (permissions == null || permissions.isEmpty() || permissions.contains(PERMISSION_ADD_IG));
    }

    public boolean canAddTiktokAccount() {
        // Granted whatever the permissions are.
        return true;
    }

    public boolean canAddTeamMembers() {
        return (permissions == null || permissions.isEmpty() || permissions.contains(PERMISSION_ADD_TEAM_MEMBERS));
    }

    public boolean canReauthInstagramAccount() {
        return (permissions == null || permissions.isEmpty() || permissions.contains(PERMISSION_REAUTH_IG));
    }

    public boolean canEditSchedule() {
        return (permissions == null || permissions.isEmpty() || permissions.contains(PERMISSION_EDIT_SCHEDULE));
    }

    public boolean canPostSchedule() {
        return (permissions == null || permissions.isEmpty() || permissions.contains(PERMISSION_POST_SCHEDULE));
    }
}
