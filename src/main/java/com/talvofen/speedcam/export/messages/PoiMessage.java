/*
 * Immutable message attached to a POI, with its unique id, author, text, rating and creation
 * timestamp.
 */
package com.talvofen.speedcam.export.messages;

public class PoiMessage {
	public final String messageUID;
	public final Long poiId;
	public final Boolean isOnlinePoi;
	public final CommunityUser user;
	public final String message;
	public final Integer rating;
	/**
	 * This is a boxed Long, so the timestamp may be null, and the shown code fixes no unit for it.
	 */
	public final Long createTS;

	public PoiMessage(String messageUID, Long poiId, Boolean isOnlinePoi, CommunityUser user, String message, Integer rating, Long createTS){
		this.messageUID = messageUID;
		this.poiId = poiId;
		this.isOnlinePoi = isOnlinePoi;
		this.user = user;
		this.message = message;
		this.rating = rating;
		this.createTS = createTS;
	}
}
