package com.talvofen.speedcam.entity;

/**
 * A country whose POI database the app can install: the countries table's row, as the server
 * lists it and as installed here, and a row of the updates screen.
 */
public class CountryItem {

    /**
     * Kept in the countries table by name().
     */
    public enum Status {
        NOT_UPDATED, DOWNLOADIND, INSTALLING, UPDATED, INTERRUPTED, DOWNLOAD_FAILED
    }

    public final String mCountryCode;
    public final String mCountryName;
    /** The header of the installed database file. */
    public final String version;
    /** POIs installed. */
    public final int amount;
    /** POIs the server holds. */
    public final int amountOnServer;
    public Status mStatus;
    public final long updateTime;
    public final long serverUpdateTime;

    /** The localized name shown and searched, else the stored name. */
    private String displayName;
    /** Percent of a running download and install. */
    private Integer progress;

    public CountryItem(String countryCode, String countryName, String version, int amount,
                       int amountOnServer, Status status, long updateTime, long serverUpdateTime) {
        this.mCountryCode = countryCode;
        this.mCountryName = countryName;
        this.version = version;
        this.amount = amount;
        this.amountOnServer = amountOnServer;
        this.mStatus = status;
        this.updateTime = updateTime;
        this.serverUpdateTime = serverUpdateTime;
    }

    public String getName() {
        return displayName != null ? displayName : mCountryName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Integer getProgress() {
        return progress;
    }

    public void setProgress(Integer progress) {
        this.progress = progress;
    }

}
