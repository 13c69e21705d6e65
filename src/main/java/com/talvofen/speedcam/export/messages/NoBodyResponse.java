/*
 * Outcome of a call that returns no payload: a success flag plus an error message and code.
 */
package com.talvofen.speedcam.export.messages;

public class NoBodyResponse {
	public final boolean success;
	public final String errorMesage;
	public final int errorCode;

	public NoBodyResponse(boolean success, String errorMesage, int errorCode){
		this.success = success;
		this.errorMesage = errorMesage;
		this.errorCode = errorCode;
	}
}
