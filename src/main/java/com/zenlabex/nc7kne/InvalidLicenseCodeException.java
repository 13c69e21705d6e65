package com.zenlabex.nc7kne;

/**
 * Invalid license code exception.
 */
class InvalidLicenseCodeException extends LicenseException {

	/**
	 * Constructor.
	 * <pre>
	 * SUMMARY
	 *  Default constructor.
	 * </pre>
	 */
	public InvalidLicenseCodeException() {

		// This is a subclass of LicenseException, so a handler for LicenseException also catches
		// it. It adds no state beyond message and cause.
		super();
	}

	/**
	 * Refer to <code>Exception</code> constructor.
	 * <pre>
	 * SUMMARY
	 *  Constructor.
	 * </pre>
	 * @param msg Message to be displayed.
	 * @see Exception#Exception(String)
	 */
	public InvalidLicenseCodeException(String msg) {

		super(msg);
	}

	/**
	 * Refer to <code>Exception</code> constructor.
	 * <pre>
	 * SUMMARY
	 *  Constructor.
	 * </pre>
	 * @param msg Message to be displayed.
	 * @param thr Throwable object.
	 * @see Exception#Exception(String, Throwable)
	 */
	public InvalidLicenseCodeException(String msg, Throwable thr) {

		// The cause is kept so the underlying failure stays in the stack trace.
		super(msg, thr);
	}

	/**
	 * Refer to <code>Exception</code> constructor.
	 * <pre>
	 * SUMMARY
	 *  Constructor.
	 * </pre>
	 * @param thr Throwable object.
	 * @see Exception#Exception(Throwable)
	 */
	public InvalidLicenseCodeException(Throwable thr) {

		super(thr);
	}
}
