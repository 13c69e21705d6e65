package com.talvofen.speedcam.entity;

/**
 * Entity represent country details
 */
public class CountryItem {

    public final String mCountryCode;
    /**
     * The first letter of this name is not a Latin "c", so every reference must use the same
     * character.
     */
    public final String сountryName;
    private String localizedCountryName;

    public final String mVersion;
    public final int mAmount;
    public final int amount_on_server;

    public final long mUpdateTime;
    public final long mServerUpdateTime;

    public Status mStatus;
    /**
     * Nullable; null until setInstallProgress is called.
     */
    private Integer mInstallProgress;

    /**
     * The localized name and install progress are not set here; they stay null until their setters
     * run.
     */
    public CountryItem(final String countryCode, final String countryName, final String _version, final int amount, final int _amount_on_server, final Status status, final long updateTime, final long server_timestamp) {
        mCountryCode = countryCode;
        this.сountryName = countryName;

        mVersion = _version;

        mAmount = amount;
        amount_on_server = _amount_on_server;

        mStatus = status;

        this.mUpdateTime = updateTime;

        this.mServerUpdateTime = server_timestamp;
    }

    public Integer getInstallProgress() {
        return mInstallProgress;
    }

    public String getLocalizedCountryName() {
        // Never returns null; an unset name gives "".
        return localizedCountryName == null ? "" : localizedCountryName;
    }

    public Status getStatus() {
        return mStatus;
    }

    public void setInstallProgress(Integer installProgress) {
        this.mInstallProgress = installProgress;
    }

    public void setLocalizedCountryName(String localizedCountryName) {
        this.localizedCountryName = localizedCountryName;
    }

    public void setNewStatus(Status status) {
        this.mStatus = status;
    }

    public enum Status {NOT_UPDATED, DOWNLOADIND, INSTALLING, DOWNLOAD_FAILED, UPDATED, INTERRUPTED, SD_CARD_NOT_FOUND}

}
