/*
 * Holds the outcome of one draw: its identifier, prize id, result text, message, and prize name,
 * image and link, all as plain Strings.
 */
package com.gardavio.k7coupons.model;

public class DrawAwardResult {
	private String AwardID;//本次抽奖的唯一标识
	private String PrizeID; 
	/**
	 * Kept as text, so callers compare it as a string rather than testing it as a flag or a
	 * number.
	 */
	private String DrawResult; 
	private String Msg;
	private String Prize;
	private String PrizeImg;
	private String PrizeUrl;
	
	
	
	
	public String getPrize() {
		return Prize;
	}
	public void setPrize(String prize) {
		Prize = prize;
	}
	public String getPrizeImg() {
		return PrizeImg;
	}
	public void setPrizeImg(String prizeImg) {
		PrizeImg = prizeImg;
	}
	public String getPrizeUrl() {
		return PrizeUrl;
	}
	public void setPrizeUrl(String prizeUrl) {
		PrizeUrl = prizeUrl;
	}
	public String getAwardID() {
		return AwardID;
	}
	public void setAwardID(String awardID) {
		AwardID = awardID;
	}
	public String getPrizeID() {
		return PrizeID;
	}
	public void setPrizeID(String prizeID) {
		PrizeID = prizeID;
	}
	public String getDrawResult() {
		return DrawResult;
	}
	public void setDrawResult(String drawResult) {
		DrawResult = drawResult;
	}
	public String getMsg() {
		return Msg;
	}
	public void setMsg(String msg) {
		Msg = msg;
	}
	
}
