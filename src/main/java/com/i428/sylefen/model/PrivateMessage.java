package com.i428.sylefen.model;

/**
 * One private message, a row of the messages table. Fields are package-private, so other model
 * classes can read or write them directly. Every field starts as 0, false or null until it is set.
 * The columns map to the fields as mid = id, uid (the peer) = type, oid (the friend-request uid or
 * the gift id) = status, msgtype (0 text, 3 gift, 4 friend request, 5 notice) = time, msg =
 * roomName, ctime = roleConfig, hasread = vip, iscome (incoming) = full, hasdeal = locked; the
 * column-named accessors below read and write the same fields.
 */
public class PrivateMessage {
	int id;
	boolean vip;
	boolean full;
	boolean locked;
	int status, type;
	
	String roomName;
	String roleConfig;
	
	int time;
	
	public int getId() {
		return id;
	}
	
	public void setId(int id) {
		this.id = id;
	}
	
	public void setRoomName(String roomName) {
		this.roomName = roomName;
	}
	
	public void setVip(boolean vip) {
		this.vip = vip;
	}

	public int getType() {
		return type;
	}


	public void setRoleConfig(String roleConfig) {
		this.roleConfig = roleConfig;
	}

	public void setFull(boolean full) {
		this.full = full;
	}


	public void setType(int type) {
		this.type = type;
	}


	public int getStatus() {
		return status;
	}


	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public void setStatus(int status) {
		this.status = status;
	}


	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public String getRoomName() {
		return roomName;
	}


	public String getRoleConfig() {
		return roleConfig;
	}

	public boolean isVip() {
		return vip;
	}

	public boolean isFull() {
		return full;
	}

	public boolean isLocked() {
		return locked;
	}

	public int getMid() {
		return id;
	}

	public void setMid(int mid) {
		this.id = mid;
	}

	public int getUid() {
		return type;
	}

	public void setUid(int uid) {
		this.type = uid;
	}

	public int getOid() {
		return status;
	}

	public void setOid(int oid) {
		this.status = oid;
	}

	public int getMsgType() {
		return time;
	}

	public void setMsgType(int msgType) {
		this.time = msgType;
	}

	public String getMsg() {
		return roomName;
	}

	public void setMsg(String msg) {
		this.roomName = msg;
	}

	public String getCtime() {
		return roleConfig;
	}

	public void setCtime(String ctime) {
		this.roleConfig = ctime;
	}

	public boolean isRead() {
		return vip;
	}

	public void setRead(boolean read) {
		this.vip = read;
	}

	public boolean isIncoming() {
		return full;
	}

	public void setIncoming(boolean incoming) {
		this.full = incoming;
	}

	public boolean isDealt() {
		return locked;
	}

	public void setDealt(boolean dealt) {
		this.locked = dealt;
	}
}
