/*
 * A player at one desk in a GameRoom. Desk id, score and vote come from GameRoom.updateSeats,
 * while uid, name, image, pass, level, bonus and seat come from updateSeatDetails. uid stays 0
 * until details arrive, which is what makes GameRoom queue the desk in dirtySeats. There is no
 * equals override, so list lookups and removals compare by identity.
 */
package com.i428.sylefen.model;

public class SeatPlayer {
	public int seat;
	public boolean vip = false;
	public int status = 0;
	public int id = 0;
	public int uid = 0;
	public boolean pass = false;
	public String title = null;
	public int level = 0;
	public int bonus = 0;
	public String name = null;
	public String image = null;
	public int score = 0;
	public int vote = 0;
	public boolean ready = false;
	/** True once the desk password (title) has come back in a 168 reply, so 167 is not sent again. */
	public boolean passwordChanged = false;
	
	public int getId() {
		return id;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setPass(boolean pass) {
		this.pass = pass;
	}
	public void setUid(int uid) {
		this.uid = uid;
	}
	public int getUid() {
		return uid;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public boolean isPass() {
		return pass;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public void setBonus(int bonus) {
		this.bonus = bonus;
	}
	public String getTitle() {
		return title;
	}
	public void setSeat(int seat) {
		this.seat = seat;
	}
	public int getLevel() {
		return level;
	}
	public int getBonus() {
		return bonus;
	}
	public String getName() {
		return name;
	}
	public String getImage() {
		return image;
	}
	public int getScore() {
		return score;
	}
	public int getVote() {
		return vote;
	}
}
