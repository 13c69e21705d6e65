package com.zenlabex.nc7kne;

/** One row of the LICENSE_INFO table: what the activated licence covers and until when. */
class LicenseInfo {

    /** Milliseconds; 0 for a licence without end. */
    private long expirationDate;
    private String pkgName;
    private String versionName;
    private int versionCode;
    private String md5hash;

    long getExpirationDate() {
        return expirationDate;
    }

    void setExpirationDate(long expirationDate) {
        this.expirationDate = expirationDate;
    }

    String getPkgName() {
        return pkgName;
    }

    void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    String getVersionName() {
        return versionName;
    }

    void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    int getVersionCode() {
        return versionCode;
    }

    void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    String getMd5hash() {
        return md5hash;
    }

    void setMd5hash(String md5hash) {
        this.md5hash = md5hash;
    }
}
