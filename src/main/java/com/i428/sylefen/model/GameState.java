package com.i428.sylefen.model;

/**
 * Plain holder for one room's state. Fields are package-private, so other model classes can read
 * or write them directly. Every field starts as 0, false or null until it is set.
 */
public class GameState {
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
}
