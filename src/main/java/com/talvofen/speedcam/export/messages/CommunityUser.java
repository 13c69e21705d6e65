/*
 * Immutable user identity for messages: a Firebase id, the name to display and a photo URL.
 */
package com.talvofen.speedcam.export.messages;

public class CommunityUser {
	public final String firebaseId;
	public final String displayedName;
	public final String photoUrl;

	public CommunityUser(String firebaseId, String displayedName, String photoUrl){
		this.firebaseId = firebaseId;
		this.displayedName = displayedName;
		this.photoUrl = photoUrl;
	}
}
