/*
 * Holds deep-link parameters that Gson fills from a JSON payload, with each @SerializedName
 * mapping a prefixed key such as "~referring_link" onto a field. Only the click flag, the
 * referring link and the party code are exposed, and the referring link is the only value that can
 * be changed after parsing.
 */
package br.com.renvolio.model;

import com.google.gson.annotations.SerializedName;

public class BranchIODeepLink {

    @SerializedName("$canonical_url") private String canonicalUrl;
    @SerializedName("$og_app_id") private String appId;
    @SerializedName("~feature") private String feature;
    @SerializedName("$marketing_title") private String marketingTitle;
    @SerializedName("~id") private long id;
    @SerializedName("$og_type") private String type;
    @SerializedName("$og_description") private String description;
    @SerializedName("+click_timestamp") private long timeStamp;
    @SerializedName("+is_first_session") private boolean isFirstSession;
    @SerializedName("+clicked_branch_link") private boolean clickedBranchLink;
    @SerializedName("$deeplink_path") private String deepLinkPath;
    @SerializedName("$og_title") private String title;

    @SerializedName("~marketing") private boolean marketing;
    @SerializedName("$one_time_use") private String oneTimeUse;
    @SerializedName("$og_image_url") private String imageUrl;
    @SerializedName("id") private int idDeepLink;
    @SerializedName("+match_guaranteed") private boolean matchGuaranteed;

    /**
     * A payload without "code" leaves partyCode at 0, the int default, so getPartyCode cannot tell
     * a missing code from a real zero.
     */
    @SerializedName("code")
    private int partyCode;
    @SerializedName("~creation_source")
    private int creationSource;

    @SerializedName("~referring_link") private String referringLink;

    /**
     * Returns false when "+clicked_branch_link" is absent, because Gson then leaves the boolean at
     * its default.
     */
    public boolean hasClickedOnBranchDeepLink(){
        return clickedBranchLink;
    }

    public String getReferringLink() {
        return referringLink;
    }

    public void setReferringLink(String referringLink) {
        this.referringLink = referringLink;
    }

    public int getPartyCode(){
        return partyCode;
    }
}
