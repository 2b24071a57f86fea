/*
 * Stand-in for the mediation SDK's AdInfo: what an adapter tells the SDK about a loaded native ad.
 */
package com.aiming.mdt.sdk.bean;

public class AdInfo {
    private String title;
    private String desc;
    private String iconUrl;
    private String callToActionText;
    private int type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getCallToActionText() {
        return callToActionText;
    }

    public void setCallToActionText(String callToActionText) {
        this.callToActionText = callToActionText;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "AdInfo{title=" + title + ", desc=" + desc + ", iconUrl=" + iconUrl
                + ", callToActionText=" + callToActionText + ", type=" + type + "}";
    }
}
