package com.i428.sylefen.model;

/**
 * A friend, a blocked user or the peer of a private chat, as SpyDatabase's friends and blacklist
 * tables hold them: fid = the local row id, uid = the server user id, note = the user's own remark
 * for the friend, online, roomId and deskId = where the friend is at.
 */
public class UserInfo {
	private int fid;
	private String nickname;
	private String avatar;
	private String note;
	private int love;
	private int vip;
	private int level;
	private int uid;
	private int deskId;
	
	private int roomId;
	private boolean online;

	public int getFid() {
		return fid;
	}

	public void setFid(int fid) {
		this.fid = fid;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setOnline(boolean online) {
		this.online = online;
	}

	public int getUid() {
		return uid;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setDeskId(int deskId) {
		this.deskId = deskId;
	}

	public int getDeskId() {
		return deskId;
	}

	public void setRoomId(int roomId) {
		this.roomId = roomId;
	}

	public int getRoomId() {
		return roomId;
	}

	public void setLove(int love) {
		this.love = love;
	}

	public boolean isOnline() {
		return online;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getLove() {
		return love;
	}

	public void setVip(int vip) {
		this.vip = vip;
	}

	public int getLevel() {
		return level;
	}

	public int getVip() {
		return vip;
	}

	public String getAvatar() {
		return avatar;
	}

	public String getNote() {
		return note;
	}
	
	/**
	 * Two users are equal when both fid and uid match, so two users who both have uid 0 but
	 * different fids differ. Null gives false. A non-UserInfo falls back to Object.equals.
	 */
	@Override
	public boolean equals(Object obj) {
		boolean ret = false;
		if (obj != null) {
			if (obj instanceof UserInfo) {
				UserInfo rhs = (UserInfo)obj;
				ret = (rhs.getFid() == fid && rhs.getUid() == uid);
			} else {
				ret = super.equals(obj);
			}
		}
		return ret;
	}

	@Override
	public int hashCode() {
		return 31 * fid + uid;
	}
}
