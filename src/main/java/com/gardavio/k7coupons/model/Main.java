/*
 * Holds one main-screen payload: carousel nodes, info items, a single Broadcast and a Diction list
 * of buttons, each stored by reference and null until set.
 */
package com.gardavio.k7coupons.model;

import java.util.List;

public class Main {
	private List<MainChildNode> ImageCarousel;
	private List<MainItemModel> InfoItemList;
	/**
	 * The field has the same name as its type; where either reading is possible, the name in an
	 * expression is taken as the field, while in declarations it is the type.
	 */
	private Broadcast Broadcast;
	private List<Diction> ListButton;

	public List<MainChildNode> getImageCarousel() {
		return ImageCarousel;
	}

	public void setImageCarousel(List<MainChildNode> imageCarousel) {
		ImageCarousel = imageCarousel;
	}

	public List<MainItemModel> getInfoItemList() {
		return InfoItemList;
	}

	public void setInfoItemList(List<MainItemModel> infoItemList) {
		InfoItemList = infoItemList;
	}

	public Broadcast getBroadcast() {
		return Broadcast;
	}

	public void setBroadcast(Broadcast broadcast) {
		Broadcast = broadcast;
	}

	public List<Diction> getListButton() {
		return ListButton;
	}

	public void setListButton(List<Diction> listButton) {
		ListButton = listButton;
	}

}
