package com.i428.sylefen.model;

/**
 * A friend, a blocked user or the peer of a private chat, in the field use of SpyDatabase's
 * friends and blacklist tables: uid = the local row id (fid), deskId = the server user id,
 * nickname = nick, avatar = the friend's note, title = the avatar URL, level = vip, rank = level,
 * score = love, ready = online, tod = the room and seat = the desk the friend is at.
 */
public class UserInfo {
	private int uid;
	private String nickname;
	private String title;
	private String avatar;
	private int score;
	private int level;
	private int rank;
	private int deskId;
	private int seat;
	
	private int tod;
	private boolean ready;

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	public int getDeskId() {
		return deskId;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDeskId(int deskId) {
		this.deskId = deskId;
	}

	public String getNickname() {
		return nickname;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public void setSeat(int seat) {
		this.seat = seat;
	}

	public int getSeat() {
		return seat;
	}

	public void setTod(int tod) {
		this.tod = tod;
	}

	public int getTod() {
		return tod;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public boolean isReady() {
		return ready;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public int getScore() {
		return score;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getRank() {
		return rank;
	}

	public int getLevel() {
		return level;
	}

	public String getTitle() {
		return title;
	}

	public String getAvatar() {
		return avatar;
	}
	
	/**
	 * Two users are equal when both uid and deskId match, so two users who both have deskId 0 but
	 * different uids differ. Null gives false. A non-UserInfo falls back to Object.equals.
	 */
	@Override
	public boolean equals(Object obj) {
		boolean ret = false;
		if (obj != null) {
			if (obj instanceof UserInfo) {
				UserInfo rhs = (UserInfo)obj;
				ret = (rhs.getUid() == uid && rhs.getDeskId() == deskId);
			} else {
				ret = super.equals(obj);
			}
		}
		return ret;
	}

	@Override
	public int hashCode() {
		return 31 * uid + deskId;
	}
}
