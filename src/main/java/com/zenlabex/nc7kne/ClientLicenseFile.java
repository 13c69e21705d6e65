/*
 * Holds an error count, an expiration value and a package name in public fields, each returned
 * unchanged by a getter.
 */
package com.zenlabex.nc7kne;

class ClientLicenseFile {
    public int mErrors;
    public long mExpiration;
    public String mPackageName;

    public ClientLicenseFile() {
    }

    public int getErrors() {
        return mErrors;
    }

    public long getExpiration() {
        return mExpiration;
    }

    public String getPackageName() {
        return mPackageName;
    }
}
