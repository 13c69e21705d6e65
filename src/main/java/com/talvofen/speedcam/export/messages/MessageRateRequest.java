/*
 * Immutable pair of a message UUID and the rating given to it.
 */
package com.talvofen.speedcam.export.messages;

public class MessageRateRequest {
	public final String messageUUID;
	public final Integer rating;

	public MessageRateRequest(String messageUUID, Integer rating){
		this.messageUUID = messageUUID;
		this.rating = rating;
	}
}
