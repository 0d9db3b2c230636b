/*
 * Read-only ticket record, either left empty by the no-argument constructor or filled from a
 * PersonalQueue, after which the getters expose the copied values.
 */
package com.gardavio.k7coupons.model;

/**
 * One queue ticket. WaitingNum is the number of tables still ahead, as text.
 */
public class QueueDetail {
	private String TickNumString;
	private String StoreName;
	private String QueueDate;
	private String QueueTime;
	private String CreateTime;
	private String OrderNum;
	private String ResName;
	private String WaitingNum;

	public QueueDetail() {
	}

	/** An older queue record as a ticket: shop, date and time, ticket number, tables ahead. */
	public QueueDetail(PersonalQueue queue) {
		// Chained assignment gives TickNumString and OrderNum the same ticket string, and
		// StoreName and ResName the same shop name, so either getter of each pair works for this
		// source.
		TickNumString = OrderNum = queue.getTickNumString();
		StoreName = ResName = queue.getStoreName();
		QueueDate = queue.getQueueDate();
		QueueTime = queue.getQueueTime();
		// Date and time are joined with one space, so date text "D" and time text "T" give "D T".
		CreateTime = QueueDate + " " + QueueTime;
		// The remaining ticket count is copied as text, unchanged.
		WaitingNum = queue.getQueueRemainTick();
	}

	public String getTickNumString() {
		return TickNumString;
	}

	public String getStoreName() {
		return StoreName;
	}

	public String getQueueDate() {
		return QueueDate;
	}

	public String getQueueTime() {
		return QueueTime;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public String getOrderNum() {
		return OrderNum;
	}

	public String getResName() {
		return ResName;
	}

	public String getWaitingNum() {
		return WaitingNum;
	}
}
