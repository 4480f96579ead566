/*
 * Holds one room's settings and its seat state, both filled from server JSON. updateRoom copies
 * whichever room keys are present. updateSeats works in two modes. Non-VIP rooms keep per-desk
 * scores and votes in fixed 200-slot arrays. VIP rooms keep SeatPlayer objects in a
 * double-buffered map keyed by desk id, plus a seats list with the player's own seat first.
 * Players still lacking a uid are queued in dirtySeats, takeDirtyIds turns that queue into an id
 * list, and updateSeatDetails then fills the matching players in.
 */
package com.i428.sylefen.model;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.i428.sylefen.core.client.GameClient;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameRoom {
	/**
	 * 0 means seatMapA holds the current players and 1 means seatMapB does; updateSeats flips it
	 * after each VIP update, and updateSeatDetails reads whichever map is current.
	 */
	private int bufferIndex = 0;
	
	/**
	 * Both maps are keyed by String.valueOf(desk id), not by the int itself.
	 */
	public Map seatMapA = new HashMap();
	public Map seatMapB = new HashMap();
	
	public int roomId;
	public String name;
	public boolean vip;
	public int gold;
	public int credit;
	public String roleConfig;
	public int maxNum;
	public int curNum;
	public int deskCount;
	public int roomType;
	public int deskPlayer;
	public int readyTime;
	public int speakTime;
	public int voteTime; 
	
	public SeatPlayer mySeat;
	public List seats = new ArrayList();
	public List dirtySeats = new ArrayList();
	
	public boolean seatsUpdated;
	
	/**
	 * VIP rooms count the seats list; other rooms report deskCount as last set by updateRoom.
	 */
	public int getSeatCount() {
		int ret = 0;
		if (vip) {
			ret = seats == null ? 0 : seats.size();
		} else {
			ret = deskCount;
		}
		return ret;
	}
	
	/**
	 * In non-VIP rooms x is a desk number from 1 to 200, so desk 1 reads scores[0]. In VIP rooms x
	 * is a zero-based list index, and an index out of range gives 0.
	 */
	public int getScore(int x) {
		int ret = 0;
		if (!vip) {
			ret = scores[x-1];
		} else if (seats != null && seats.size() > x) {
			ret = ((SeatPlayer)seats.get(x)).score;
		}
		return ret;
	}
	
	/**
	 * In non-VIP rooms x indexes votes as x-1, like getScore. In VIP rooms x is a list index, and
	 * out of range gives 0.
	 */
	public int getVotes(int x) {
		int ret = 0;
		if (!vip) {
			ret = votes[x-1];
		} else if (seats != null && seats.size() > x) {
			ret = ((SeatPlayer)seats.get(x)).vote;
		}
		return ret;
	}
	
	/**
	 * Non-VIP per-desk scores and votes, with desk x stored in slot x-1.
	 */
	int[] scores = new int[200];
	int[] votes = new int[200];
	int count = 0;
	
	public void updateSeats(JSONArray s) {
		int i;
		if (!vip) {
			for(i=0; i<200; i++) {
				scores[i] = 0;
				votes[i] = 0;
			}
			
			if(s == null) {
				return;
			}
			
			try {
				// The array is flat triples of desk, score and votes. For example, [3, 12, 1] sets
				// scores[2] = 12 and votes[2] = 1. A failing triple ends the loop, leaving every
				// later desk at 0.
				for(i=0; i<s.length(); i+=3) {
					int x = s.getInt(i);
					scores[x-1] = s.getInt(i+1);
					votes[x-1] = s.getInt(i+2);
				}
			} catch (Exception e) {
				Log.e("desk", e.getMessage(), e);
			}
		} else {
			int uid = GameClient.getInstance().selfPlayer.uid;
			// two maps are swapped on each update so existing players are reused
			Map oldMap = bufferIndex == 0 ? seatMapA : seatMapB;
			Map newMap = bufferIndex == 0 ? seatMapB : seatMapA;
			newMap.clear();
			
			seats.clear();
			dirtySeats.clear();
			deskCount = 0;
			mySeat = null;
			
			for(i=0; i<s.length(); i+=3) {
				try {
					int x = s.getInt(i);
					int scr = s.getInt(i+1);
					int vte = s.getInt(i+2);
					// A player found in the previous map is reused, keeping the details
					// updateSeatDetails gave it; a new player starts with uid 0.
					SeatPlayer sp = (SeatPlayer)oldMap.get(String.valueOf(x));
					if (sp == null) {
						sp = new SeatPlayer();
						sp.vip = vip;
					}
					
					sp.id = x;
					sp.score = scr;
					sp.vote = vte;
					
					// No uid means no details yet, so this desk id is queued for takeDirtyIds.
					if (sp.uid == 0) dirtySeats.add(sp);
					
					newMap.put(String.valueOf(x), sp);
					
					if (uid != sp.uid) {
						// keep the list sorted by descending score
						boolean done = false;
						// Inserts before the first seat whose score is not higher. With scores [9,
						// 5, 5], a new 5 lands at index 1, ahead of the existing fives.
						int y = 0;
						for(Iterator it = seats.iterator(); it.hasNext(); y++) {
							SeatPlayer sps = (SeatPlayer) it.next();
							if (sps.score <= sp.score) {
								seats.add(y, sp);
								done = true;
								break;
							}
						}
						if (!done) {
							seats.add(sp);
						}
					} else {
						mySeat = sp;
					}
				} catch (Exception e) {
					Log.e("gameRoom", e.toString(), e);
				}
			}
			// The own seat heads the list whatever its score.
			if(mySeat != null) {
				seats.add(0, mySeat);
			}
			// Clearing the old map drops players whose desk ids were missing from this update;
			// flipping bufferIndex then makes newMap the current map.
			oldMap.clear();
			bufferIndex = 1 - bufferIndex;
			deskCount = newMap.size();
		}
		
		updated = true;
	}
	
	public boolean updated;
	
	/**
	 * Only keys that are present are copied, so a partial object leaves the other fields as they
	 * were. vip is true only for the value 1. A failing key stops the remaining ones, but fields
	 * set before it keep their new values.
	 */
	public void updateRoom(JSONObject room) {
		try {
			if(room.has("id")) roomId = room.getInt("id");
			if(room.has("type")) roomType = room.getInt("type");
			if(room.has("name")) name = room.getString("name");
			if(room.has("vip")) vip = room.getInt("vip") == 1;
			if(room.has("credit")) credit = room.getInt("credit");
			if(room.has("gold")) gold = room.getInt("gold");
			if(room.has("role_config")) roleConfig = room.getString("role_config");
			if(room.has("maxnum")) maxNum = room.getInt("maxnum");
			if(room.has("curnum")) curNum = room.getInt("curnum");
			if(room.has("deskcount")) deskCount = room.getInt("deskcount");
			if(room.has("deskplayer")) deskPlayer = room.getInt("deskplayer");
			if(room.has("readytime")) readyTime = room.getInt("readytime");
			if(room.has("speaktime")) speakTime = room.getInt("speaktime");
			if(room.has("votetime")) voteTime = room.getInt("votetime");
		} catch (Exception e) {
			Log.e("GameRoom", e.getMessage());
		}
	}

	/**
	 * Returns null when nothing is queued. Otherwise it returns the ids in queue order, such as
	 * "[3,7]", and empties the queue, so each id is handed out once.
	 */
	public String takeDirtyIds() {
		String ret;
		if (dirtySeats == null || dirtySeats.size() == 0) {
			ret = null;
		} else {
			StringBuilder sb = new StringBuilder();
			boolean first = true;
			for (Iterator it = dirtySeats.iterator(); it.hasNext();) {
				SeatPlayer sp = (SeatPlayer)it.next();
				if (first) {
					first = false;
				} else {
					sb.append(",");
				}
				sb.append(sp.id);
			}
			dirtySeats.clear();
			ret = "[" + sb + "]";
		}
		return ret;
	}

	/**
	 * Matches each detail to a player in the current map by "did" and skips details for unknown
	 * desks. Key "tod" goes to level and key "level" goes to bonus. A failure skips only that
	 * detail, but fields already set on it stay set.
	 */
	public void updateSeatDetails(JSONArray ss) {
		if (ss == null || ss.length() == 0) return;
		
		mySeat = null;
		Map map = bufferIndex == 0 ? seatMapA : seatMapB;
		
		int uid = GameClient.getInstance().selfPlayer.uid;
		
		for(int i=0; i<ss.length(); i++) {
			try {
				JSONObject detail = ss.getJSONObject(i);
				
				SeatPlayer sp = (SeatPlayer)map.get(String.valueOf(detail.getInt("did")));
				if(sp != null) {
					sp.setUid(detail.getInt("uid"));
	                sp.setName(detail.getString("name"));
	                sp.setImage(detail.getString("image"));
	                sp.setPass(detail.getInt("pass") == 1);
	                sp.setLevel(detail.getInt("tod"));
	                sp.setBonus(detail.getInt("level"));
	                
					if(detail.has("type")) {
						sp.setSeat(detail.getInt("type"));
					}
					
					if(detail.has("pass")) {
						sp.setPass(detail.getInt("pass") == 1);
					}
					
					if (sp.uid == uid) {
	                	mySeat = sp;
	                }
				}
			} catch (Exception e) {
				Log.e("gameRoom", e.toString(), e);
			}
		}
		
		// remove relies on equals, which SeatPlayer does not override, so the own seat is found by
		// identity and moved to the front.
		if (mySeat != null) {
			if(seats.size() < 1) {
				seats.add(mySeat);
			} else {
				seats.remove(mySeat);
				seats.add(0, mySeat);
			}
		}
		
		seatsUpdated = true;
	}
	
	public SeatPlayer getSeatAt(int index) {
		// Returns null past the end; a negative index still throws.
		return seats == null || seats.size() <= index ? null : (SeatPlayer)seats.get(index);
	}

	/**
	 * Linear search over seats by desk id; returns null when no seat matches.
	 */
	public SeatPlayer findSeatById(int x) {
		SeatPlayer sp = null;
		if (seats != null) {
			for (Iterator it = seats.iterator(); it.hasNext();) {
				sp = (SeatPlayer)it.next();
				if (sp.id == x) {
					break;
				} else {
					sp = null;
				}
			}
		}
		return sp;
	}
}
