package com.zenlabex.nc7kne;

/**
 * License authentication exception.
 */
class LicenseException extends Exception {

	/**
	 * Constructor.
	 * <pre>
	 * SUMMARY
	 *  Default constructor.
	 * </pre>
	 */
	public LicenseException() {

		// This is a checked exception and the common base of the license exceptions, so one catch
		// clause covers invalid code, invalid package and expiry.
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
	public LicenseException(String msg) {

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
	public LicenseException(String msg, Throwable thr) {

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
	public LicenseException(Throwable thr) {

		super(thr);
	}
}
