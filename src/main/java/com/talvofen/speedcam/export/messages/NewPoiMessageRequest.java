/*
 * Immutable request to post a message on a POI, naming the sender by Firebase id; boxed fields
 * permit null.
 */
package com.talvofen.speedcam.export.messages;

public class NewPoiMessageRequest {
	public final String senderFirebaseId;
	public final Long poiId;
	public final Boolean isOnlinePOI;
	public final String message;

	public NewPoiMessageRequest(String senderFirebaseId, Long poiId, Boolean isOnlinePOI, String message){
		this.senderFirebaseId = senderFirebaseId;
		this.poiId = poiId;
		this.isOnlinePOI = isOnlinePOI;
		this.message = message;
	}

}
