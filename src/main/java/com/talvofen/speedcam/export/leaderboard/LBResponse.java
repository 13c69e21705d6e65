package com.talvofen.speedcam.export.leaderboard;

import unnamed.UserProfile;

import java.util.List;

public class LBResponse {
	public final LBType lbType;
	/**
	 * Not final, unlike lbType, so the list can be replaced after construction.
	 */
	public List<UserProfile> list;

	public LBResponse(LBType lbType, List<UserProfile> list){
		this.lbType = lbType;
		this.list = list;
	}
}
