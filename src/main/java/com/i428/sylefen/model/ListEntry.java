/*
 * One row of the in-game chat list. The first constructor makes a chat row, type 0 when hasDetail
 * is true and type 1 otherwise. The second makes a gift row, type 2. GameListAdapter picks the row
 * layout from type.
 */
package com.i428.sylefen.model;

public class ListEntry
{
	public int type;
	public String title;
	public String subtitle;
	public int uid;
	public String avatar;
	public int level;
	public int seat;
	
	public String avatarLeft;
	public String avatarRight;
	public String caption;
	public int imageIndex;

	public ListEntry(int seat, int uid, int level, String avatar, String title, String subtitle, boolean hasDetail) {
		super();
		this.type = hasDetail ? 0 : 1;
		this.seat = seat;
		this.uid = uid;
		this.level = level;
		this.avatar = avatar;
		this.title = title;
		this.subtitle = subtitle;
	}
	
	public ListEntry(String left, String right, int imageIndex, String caption) {
		super();
		this.type = 2;
		this.avatarLeft = left;
		this.avatarRight = right;
		this.imageIndex = imageIndex;
		this.caption = caption;
	}
}
