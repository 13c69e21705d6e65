package com.zenlabex.nc7kne;

/**
 * License management information.<br>
 * This class has license authentication status and last authentication time.<br>
 */
class LicenseMgt {
	/** License authentication status: Not yet authenticated */
	public static final int STATUS_NOT_YET = 0;
	/** License authentication status: License is OK */
	public static final int STATUS_OK = 1;
	/** License authentication status: License is NG */
	public static final int STATUS_NG = 2;

	/** Last authentication time */
	protected long lastAuthTime;
	/** License code */
	protected String licenseCode;
	/** License authentication status */
	protected int licenseStatus;

	/**
	 * Constructor.<br>
	 * <pre>
	 * SUMMARY
	 *  Constructor.
	 * </pre>
	 */
	public LicenseMgt() {

	}

	/**
	 * Gets last authentication time.<br>
	 * <pre>
	 * SUMMARY
	 *  Gets last authentication time.
	 * </pre>
	 * @return Last authentication time.
	 */
	public long getLastAuthTime() {

		// This is persisted as last_auth_date. It is 0 for a new object and after migration from
		// database version 1.
		return lastAuthTime;
	}

	/**
	 * Gets license code.<br>
	 * <pre>
	 * SUMMARY
	 *  Gets license code.
	 * </pre>
	 * @return License code.
	 */
	public String getLicenseCode() {

		return licenseCode;
	}

	/**
	 * Gets license authentication status.<br>
	 * <pre>
	 * SUMMARY
	 *  Gets license authentication status.
	 * </pre>
	 * @return License authentication status.
	 */
	public int getLicenseStatus() {

		// It is expected to be STATUS_NOT_YET (0), STATUS_OK (1) or STATUS_NG (2). It is returned
		// as stored, without validation.
		return licenseStatus;
	}

	/**
	 * Sets last authentication time.<br>
	 * <pre>
	 * SUMMARY
	 *  Sets last authentication time.
	 * </pre>
	 * @param lastAuthTime Last authentication time.
	 */
	public void setLastAuthTime(long lastAuthTime) {

		this.lastAuthTime = lastAuthTime;
	}

	/**
	 * Sets license code.<br>
	 * <pre>
	 * SUMMARY
	 *  Sets license code.
	 * </pre>
	 * @param licenseCode License code.
	 */
	public void setLicenseCode(String licenseCode) {

		// The license code is the key used by LicenseDatabaseHelper to find and update the
		// LICENSE_MGT row.
		this.licenseCode = licenseCode;
	}

	/**
	 * Sets license authentication status.<br>
	 * <pre>
	 * SUMMARY
	 *  Sets license authentication status.
	 * </pre>
	 * @param licenseStatus License authentication status.
	 */
	public void setLicenseStatus(int licenseStatus) {

		// There is no range check, so any int is accepted and persisted by LicenseDatabaseHelper
		// as is.
		this.licenseStatus = licenseStatus;
	}
}
