/*
 * Pairs a leaderboard category with its user list; list isn't final and may be reassigned after
 * construction.
 */
package com.talvofen.speedcam.export.leaderboard;

import unnamed.TopCategory;

import unnamed.UserProfile;

import java.util.List;

public class LBResponse {
	public final TopCategory lbType;
	public List<UserProfile> list;

	public LBResponse(TopCategory lbType, List<UserProfile> list){
		this.lbType = lbType;
		this.list = list;
	}
}
