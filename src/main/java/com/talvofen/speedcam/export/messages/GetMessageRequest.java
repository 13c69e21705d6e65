/*
 * Immutable query for a POI's messages; boxed fields let the id, online flag or limit be null.
 */
package com.talvofen.speedcam.export.messages;

public class GetMessageRequest {
	public final Long poiId;
	public final Boolean isOnlinePOI;
	public final Integer limit;

	public GetMessageRequest(Long poiId, Boolean isOnlinePOI, Integer limit){
		this.poiId = poiId;
		this.isOnlinePOI = isOnlinePOI;
		this.limit = limit;
	}
}
