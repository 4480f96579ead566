/*
 * Holds the shared state of one round and turns the player roster, the role counts and a drawn
 * word pair into per-seat roles, words and scoring weights. setRoleCounts fills roleOneCount and
 * roleTwoCount. startRound then copies the mode-0 profiles from PlayerRecords (or takes
 * quickStartCount), resets the per-seat arrays, places roles at random and draws words from
 * WordManager. Slots are then bound to seats through assignSeat and pickUnassignedSeat, and marked
 * with markViewed, until allViewed reports every candidate slot as seen. The phase field, set by
 * callers after startRound resets it, then drives getFilteredPlayers and computeWeight, and all
 * callers share the one instance from getInstance.
 */
package com.i428.sylefen.core;

import com.i428.sylefen.model.PlayerProfile;
import com.i428.sylefen.model.WordEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GameState {
   /**
    * Created lazily by the synchronized getInstance, so every caller works on the same round.
    */
   private static GameState instance = null;
   /**
    * Roster source: startRound copies the records whose mode is 0 into playerList.
    */
   private PlayerRecords records = PlayerRecords.getInstance();
   /**
    * When 0, startRound skips the word draw, and the words then come only from whatever the
    * pending fields already hold.
    */
   public int showWords = 1;
   /**
    * When true, startRound takes the player count from quickStartCount and leaves playerList
    * empty; clearQuickStart turns it off.
    */
   public boolean quickStart = false;
   public int quickStartCount = 0;
   /**
    * When false, setRoleCounts folds every second-role seat into the first role, so roleTwoCount
    * ends at 0.
    */
   public boolean combineRoles = true;
   int selectedIndex = 0;
   /**
    * startRound places this many roles of each kind, and setRoleCounts rewrites both. The
    * placement loops in startRound need their sum to be at most the round's candidate count.
    */
   public int roleOneCount = 1;
   public int roleTwoCount = 0;
   /**
    * Read from preferences once, at construction. Value 0 selects the first table in setRoleCounts
    * and computeWeight, and any other value selects the second.
    */
   public int gameRule = Prefs.getInstance().getInt("spy_cf_game_rule");
   /**
    * Loaded from preferences at construction and again by startRound outside quick start. Mode 0
    * hands out seats in order, 1 hands them out at random, and 2 maps slot i to seat i.
    */
   private int wordAssignMode = Prefs.getInstance().getInt("spy_cf_word_assign_mode");
   /**
    * Raw list of PlayerProfile; getFilteredPlayers takes list index i to be seat i.
    */
   private List playerList = new ArrayList();
   // per seat: 0 = no role, 1 = first role, 2 = second role
   int[] roles = new int[35];
   /**
    * Per-seat flag read in phase 5. A second-role seat with 1 here is kept by
    * getFilteredPlayers, and with 0 it gets a positive weight in computeWeight.
    */
   int[] extras = new int[35];
   /**
    * seatToSlot and slotToSeat are inverse maps that assignSeat keeps in step, with -1 marking an
    * unbound entry; viewed is indexed by slot. All per-seat arrays hold 35 entries, the same bound
    * the range checks use.
    */
   int[] seatToSlot = new int[35];
   int[] slotToSeat = new int[35];
   boolean[] viewed = new boolean[35];
   public boolean capturePhotos;
   public String firstWord;
   public String secondWord;
   public boolean wordIsSpecial;
   /**
    * playerCount, totalPlayers, roleOneTotal and roleTwoTotal are snapshots written by startRound
    * and not changed by the other methods here.
    */
   public int playerCount;
   public int candidateCount;
   public int totalPlayers;
   public int civilianCount;
   public int roleOneTotal;
   public int roleTwoTotal;
   /**
    * Reset to 0 by startRound. Other values come from callers: 3, 4 and 5 select the filters in
    * getFilteredPlayers and the signs in computeWeight.
    */
   public int phase;
   /**
    * Staging fields for the drawn words; startRound moves them into firstWord and secondWord and
    * then clears them.
    */
   public String pendingFirstWord;
   public String pendingSecondWord;

   /**
    * Every entry starts with no role, no extra, unbound and unseen, which is the same state
    * startRound restores.
    */
   public GameState() {
      for(int i = 0; i < 35; ++i) {
         this.roles[i] = 0;
         this.extras[i] = 0;
         this.seatToSlot[i] = -1;
         this.slotToSeat[i] = -1;
         this.viewed[i] = false;
      }

   }

   public static synchronized GameState getInstance() {
      if(instance == null) {
         instance = new GameState();
      }

      return instance;
   }

   /**
    * Binds the seat and slot in both directions and marks the slot as viewed. A negative argument
    * leaves all state unchanged.
    */
   public void assignSeat(int seat, int slot) {
      if(seat >= 0 && slot >= 0) {
         this.seatToSlot[seat] = slot;
         this.slotToSeat[slot] = seat;
         this.viewed[slot] = true;
      }
   }

   /**
    * A slot out of range reports true, the same as a slot already seen.
    */
   public boolean isViewed(int slot) {
      boolean result;
      if(slot >= 0 && slot < 35) {
         result = this.viewed[slot];
      } else {
         result = true;
      }

      return result;
   }

   /**
    * Order matters here: counts come first, then the arrays are reset, then roles are placed on
    * the cleared array, then words are drawn. Only profiles with mode 0 take part. In quick start,
    * the count comes from quickStartCount, the player list stays empty and seats are handed out in order
    * (mode 0).
    */
   public void startRound() {
      // Phase and the special-word flag are cleared first, so a round that draws no word still
      // starts from a clean state.
      this.phase = 0;
      this.wordIsSpecial = false;
      if(!this.quickStart) {
         this.candidateCount = 0;
         this.playerList.clear();

         for(int i = 0; i < this.records.records.size(); ++i) {
            PlayerProfile profile = (PlayerProfile)this.records.records.get(i);
            if(profile.mode == 0) {
               this.playerList.add(profile);
            }
         }

         this.candidateCount = this.playerList.size();
         // Reloaded here so that a mode saved to preferences, through setWordAssignMode or
         // elsewhere, applies to this round.
         this.wordAssignMode = Prefs.getInstance().getInt("spy_cf_word_assign_mode");
      } else {
         this.candidateCount = this.quickStartCount;
         this.playerList.clear();
         this.wordAssignMode = 0;
      }

      // The three player counts start out equal, and civilianCount is what is left after both
      // roles. For example, 10 players with 2 first-role and 1 second-role seats leave 7.
      this.playerCount = this.candidateCount;
      this.totalPlayers = this.candidateCount;
      this.roleOneTotal = this.roleOneCount;
      this.roleTwoTotal = this.roleTwoCount;
      this.civilianCount = this.candidateCount - this.roleOneCount - this.roleTwoCount;

      for(int i = 0; i < 35; ++i) {
         // Mode 2 maps every slot to the seat with the same number up front, so pickUnassignedSeat
         // has nothing to do. Other modes leave -1 in every entry for assignSeat to fill.
         if(this.wordAssignMode == 2) {
            this.slotToSeat[i] = i;
            this.seatToSlot[i] = i;
         } else {
            this.slotToSeat[i] = -1;
            this.seatToSlot[i] = -1;
         }

         this.roles[i] = 0;
         this.extras[i] = 0;
         this.viewed[i] = false;
      }

      if(!this.quickStart && this.wordAssignMode == 2) {
         for(int i = 0; i < this.candidateCount; ++i) {
            this.seatToSlot[i] = i;
            this.slotToSeat[i] = i;
         }
      }

      // One Random object serves both the role placement and the choice of which side gets which
      // word.
      Random random = new Random();
      int assignedOne = 0;

      // Rejection sampling: it draws seats in 0..candidateCount-1 and keeps only empty ones. The
      // loop ends once roleOneCount distinct seats hold role 1.
      while(assignedOne < this.roleOneCount) {
         int seat = random.nextInt(this.candidateCount);
         if(this.roles[seat] == 0) {
            this.roles[seat] = 1;
            ++assignedOne;
         }
      }

      int assignedTwo = 0;

      // Second roles go only to seats still at 0, so no seat ends up holding both roles.
      while(assignedTwo < this.roleTwoCount) {
         int seat = random.nextInt(this.candidateCount);
         if(this.roles[seat] == 0) {
            this.roles[seat] = 2;
            ++assignedTwo;
         }
      }

      // The pending words are cleared first, so a null draw or a null split leaves both sides
      // without a word.
      if(this.showWords != 0) {
         this.pendingFirstWord = null;
         this.pendingSecondWord = null;
         WordEntry setting = WordManager.getInstance().drawWord();
         if(setting != null) {
            // A type of 1 marks the drawn entry as special.
            this.wordIsSpecial = setting.type == 1;
            String[] words = setting.splitWords();
            if(words != null) {
               // pick decides the sides. A single word goes to a random side and the other side
               // stays null. With two words, pick 1 swaps them: for example, [a, b] gives first b
               // and second a.
               int pick = random.nextInt(2);
               if(words.length == 1) {
                  if(pick == 0) {
                     this.pendingFirstWord = words[0];
                  } else {
                     this.pendingSecondWord = words[0];
                  }
               } else if(words.length == 2) {
                  this.pendingFirstWord = words[pick];
                  this.pendingSecondWord = words[1 - pick];
               }
            }

            // A word made only of whitespace is treated as absent.
            if(this.pendingFirstWord != null && this.pendingFirstWord.trim().length() == 0) {
               this.pendingFirstWord = null;
            }

            if(this.pendingSecondWord != null && this.pendingSecondWord.trim().length() == 0) {
               this.pendingSecondWord = null;
            }
         }
      }

      // Moving the words and then clearing the pending fields means the next call starts from
      // null, unless a caller sets the pending fields in between.
      this.firstWord = this.pendingFirstWord;
      this.pendingFirstWord = null;
      this.secondWord = this.pendingSecondWord;
      this.pendingSecondWord = null;
   }

   /**
    * Unlike assignSeat, this marks a slot as seen without binding a seat; values out of range are
    * ignored.
    */
   public void markViewed(int slot) {
      if(slot >= 0 && slot < 35) {
         this.viewed[slot] = true;
      }

   }

   public void setExtra(int seat, int value) {
      if(seat >= 0 && seat < 35) {
         this.extras[seat] = value;
      }

   }

   public void clearQuickStart() {
      if(this.quickStart) {
         this.quickStart = false;
      }

   }

   /**
    * Preferences are written only when the mode changes. startRound rereads the stored value
    * outside quick start, so without this write the choice would be lost there.
    */
   public void setWordAssignMode(int mode) {
      if(this.wordAssignMode != mode) {
         this.wordAssignMode = mode;
         Prefs.getInstance().putInt("spy_cf_word_assign_mode", mode);
      }

   }

   /**
    * Returns the seat bound to a slot, or -1 when the slot is unbound or out of range.
    */
   public int getAssignedIndex(int slot) {
      int result;
      if(slot >= 0 && slot < 35) {
         result = this.slotToSeat[slot];
      } else {
         result = -1;
      }

      return result;
   }

   /**
    * Only the first candidateCount slots are checked, so a candidateCount of 0 returns true.
    */
   public boolean allViewed() {
      boolean result = false;

      for(int i = 0; i < this.candidateCount; ++i) {
         if(!this.viewed[i]) {
            return result;
         }
      }

      result = true;
      return result;
   }

   /**
    * Returns -1 when no players are loaded outside quick start, when every seat is taken, or in any
    * mode other than 0 and 1. Mode 0 gives the lowest free seat and mode 1 gives a free seat
    * chosen uniformly.
    */
   public int pickUnassignedSeat() {
      int seat = 0;
      if(this.playerList.size() <= 0 && !this.quickStart) {
         seat = -1;
      } else if(this.wordAssignMode == 0) {
         // Example for mode 0: with seats 0 and 1 bound, seat 2 is returned; with every candidate
         // seat bound, the result is -1.
         int index = 0;

         while(true) {
            if(index < this.candidateCount) {
               if(this.seatToSlot[index] != -1) {
                  ++index;
                  continue;
               }

               seat = index;
            } else {
               seat = -1;
            }
            break;
         }
      } else if(this.wordAssignMode == 1) {
         // Mode 1 counts the free seats first and then walks to the chosen one. Example: 5
         // candidates with seats 1 and 3 bound give a freeCount of 3. A pick of 2 skips seat 0
         // (pick becomes 1) and seat 2 (pick becomes 0) and returns seat 4.
         int freeCount = 0;

         for(int i = 0; i < this.candidateCount; ++i) {
            if(this.seatToSlot[i] == -1) {
               ++freeCount;
            }
         }

         if(freeCount == 0) {
            seat = -1;
         } else {
            // pick the n-th free seat at random
            int pick = (new Random()).nextInt(freeCount);
            int index = 0;

            while(true) {
               if(index < this.candidateCount) {
                  if(this.seatToSlot[index] != -1) {
                     ++index;
                     continue;
                  }

                  if(pick == 0) {
                     seat = index;
                  } else {
                     --pick;
                     ++index;
                     continue;
                  }
               } else {
                  seat = -1;
               }
               break;
            }
         }
      } else {
         seat = -1;
      }

      return seat;
   }

   /**
    * Follows the slot to its bound seat and reads that seat's role; a slot out of range gives -1.
    */
   public int getRoleOfSeat(int slot) {
      int result;
      if(slot >= 0 && slot < this.slotToSeat.length && slot < this.roles.length) {
         result = this.roles[this.slotToSeat[slot]];
      } else {
         result = -1;
      }

      return result;
   }

   /**
    * A seat out of range gives -1, a value that no role uses.
    */
   public int getRoleAt(int seat) {
      int result;
      if(seat >= 0 && seat < this.roles.length) {
         result = this.roles[seat];
      } else {
         result = -1;
      }

      return result;
   }

   /**
    * Indexes roles by position in the player list, so it assumes seat i holds player i. Phase 3
    * keeps role holders, phase 4 drops first-role seats, and phase 5 drops second-role seats unless
    * their extra is 1. Returns null for an empty list, any other phase, or no matches.
    */
   public List getFilteredPlayers() {
      List result;
      if(this.playerList != null && this.playerList.size() != 0) {
         ArrayList filtered = new ArrayList();
         int i;
         if(this.phase == 3) {
            for(i = 0; i < this.playerList.size(); ++i) {
               if(this.roles[i] != 0) {
                  filtered.add(this.playerList.get(i));
               }
            }
         } else if(this.phase == 4) {
            for(i = 0; i < this.playerList.size(); ++i) {
               if(this.roles[i] != 1) {
                  filtered.add(this.playerList.get(i));
               }
            }
         } else if(this.phase == 5) {
            for(i = 0; i < this.playerList.size(); ++i) {
               if(this.roles[i] == 2) {
                  if(this.extras[i] == 1) {
                     filtered.add(this.playerList.get(i));
                  }
               } else {
                  filtered.add(this.playerList.get(i));
               }
            }
         }

         if(filtered.size() > 0) {
            result = filtered;
         } else {
            result = null;
         }
      } else {
         result = null;
      }

      return result;
   }

   public int getWordAssignMode() {
      return this.wordAssignMode;
   }

   public int getExtra(int seat) {
      int result;
      if(seat >= 0 && seat < 35) {
         result = this.extras[seat];
      } else {
         result = 0;
      }

      return result;
   }

   public List getPlayers() {
      return this.playerList;
   }

   /**
    * Chooses how many first-role and second-role seats a round of count players gets and writes
    * them to roleOneCount and roleTwoCount. Returns true only when either count changed. Some
    * ranges flip a coin, so the same count can give different answers on different calls.
    */
   public boolean setRoleCounts(int count) {
      int roleOne = 3;
      boolean changed = false;
      int roleTwo = 2;
      Random random = new Random();
      // Rule 0, starting from 3 and 2: under 7 players gives 1 and 0, 7–8 gives 1 and 1, and 9–12
      // gives 2 and 1. 13–16 gives 3 and 1 or 2 and 2, 17–20 gives 4 and 1 or 3 and 2, and 21 or
      // more gives 5 and 1 or 4 and 2.
      if(this.gameRule == 0) {
         if(count < 7) {
            roleTwo = 0;
            roleOne = 1;
         } else if(count >= 7 && count < 9) {
            roleTwo = 1;
            roleOne = 1;
         } else if(count >= 9 && count < 13) {
            roleOne = 2;
            roleTwo = 1;
         } else if(count >= 13 && count < 17) {
            if(random.nextInt(2) == 0) {
               roleTwo = 1;
            } else {
               roleOne = 2;
            }
         } else if(count >= 17 && count < 21) {
            if(random.nextInt(2) == 0) {
               roleTwo = 1;
               roleOne = 4;
            }
         } else if(count >= 21) {
            if(random.nextInt(2) == 0) {
               roleOne = 5;
               roleTwo = 1;
            } else {
               roleOne = 4;
            }
         } else {
            roleTwo = 0;
            roleOne = 0;
         }
      } else {
         // here roleOne first holds the second role's count
         int fixedRoleOne;
         if(count < 5) {
            roleOne = 0;
            fixedRoleOne = 1;
         } else if(count >= 5 && count < 11) {
            roleOne = 1;
            fixedRoleOne = 0;
         } else if(count >= 11 && count < 16) {
            roleOne = 2;
            fixedRoleOne = 0;
         } else if(count >= 16 && count < 25) {
            fixedRoleOne = 0;
         } else if(count >= 25) {
            roleOne = 4;
            fixedRoleOne = 0;
         } else {
            roleOne = 0;
            fixedRoleOne = 0;
         }

         // The first role takes half of the remaining players, rounded up. Example: 20 players
         // keep the default of 3 second-role seats, which leaves 17, so roleOne becomes 9. Under 5
         // players the result is 1 first-role seat and 0 second-role seats.
         if(fixedRoleOne == 0) {
            int remaining = count - roleOne;
            int half = remaining % 2 == 0 ? remaining / 2 : remaining / 2 + 1;
            roleTwo = roleOne;
            roleOne = half;
         } else {
            roleTwo = roleOne;
            roleOne = fixedRoleOne;
         }
      }

      // Example: 3 and 2 become 5 and 0.
      if(!this.combineRoles) {
         roleOne += roleTwo;
         roleTwo = 0;
      }

      if(roleTwo != this.roleTwoCount || roleOne != this.roleOneCount) {
         this.roleTwoCount = roleTwo;
         this.roleOneCount = roleOne;
         changed = true;
      }

      return changed;
   }

   /**
    * The size of the weight grows with candidateCount in four bands: up to 8, 9–12, 13–16 and over
    * 16. Under rule 0, civilians get 1, 2, 3 or 4 and any role holder gets twice that. Under other
    * rules, second-role seats get 2, 4, 6 or 8 and all other seats get 1, 2, 3 or 4. Example: with
    * 10 players under rule 0, a first-role seat scores 4 in phase 4 and -4 in phase 3. Seats
    * outside 0..candidateCount-1 give 0.
    */
   public int computeWeight(int seat) {
      int weight;
      if(seat >= 0 && seat < this.candidateCount) {
         weight = 0;
         if(this.gameRule == 0) {
            if(this.roles[seat] == 0) {
               if(this.candidateCount <= 8) {
                  weight = 1;
               } else if(this.candidateCount > 8 && this.candidateCount <= 12) {
                  weight = 2;
               } else if(this.candidateCount > 12 && this.candidateCount <= 16) {
                  weight = 3;
               } else if(this.candidateCount > 16) {
                  weight = 4;
               }
            } else if(this.candidateCount <= 8) {
               weight = 2;
            } else if(this.candidateCount > 8 && this.candidateCount <= 12) {
               weight = 4;
            } else if(this.candidateCount > 12 && this.candidateCount <= 16) {
               weight = 6;
            } else if(this.candidateCount > 16) {
               weight = 8;
            }
         } else {
            int ruleWeight;
            if(this.roles[seat] != 0 && this.roles[seat] != 1) {
               ruleWeight = weight;
               if(this.candidateCount <= 8) {
                  ruleWeight = 2;
               } else {
                  ruleWeight = weight;
                  if(this.candidateCount > 8) {
                     ruleWeight = weight;
                     if(this.candidateCount <= 12) {
                        ruleWeight = 4;
                     } else {
                        ruleWeight = weight;
                        if(this.candidateCount > 12) {
                           ruleWeight = weight;
                           if(this.candidateCount <= 16) {
                              ruleWeight = 6;
                           } else {
                              ruleWeight = weight;
                              if(this.candidateCount > 16) {
                                 ruleWeight = 8;
                              }
                           }
                        }
                     }
                  }
               }
            } else if(this.candidateCount <= 8) {
               ruleWeight = 1;
            } else {
               ruleWeight = weight;
               if(this.candidateCount > 8) {
                  ruleWeight = weight;
                  if(this.candidateCount <= 12) {
                     ruleWeight = 2;
                  } else {
                     ruleWeight = weight;
                     if(this.candidateCount > 12) {
                        ruleWeight = weight;
                        if(this.candidateCount <= 16) {
                           ruleWeight = 3;
                        } else {
                           ruleWeight = weight;
                           if(this.candidateCount > 16) {
                              ruleWeight = 4;
                           }
                        }
                     }
                  }
               }
            }

            weight = ruleWeight;
         }

         // The sign is positive only when the phase matches the seat's role: role 0 with
         // phase 3, role 1 with phase 4, role 2 with phase 5 and extra 0. In every other case it is
         // negative.
         if(this.roles[seat] == 0) {
            if(this.phase != 3) {
               weight = -weight;
            }
         } else if(this.roles[seat] == 1) {
            if(this.phase != 4) {
               weight = -weight;
            }
         } else if(this.roles[seat] == 2) {
            weight = -weight;
            if(this.phase == 5 && this.extras[seat] == 0) {
               weight = -weight;
            }
         }
      } else {
         weight = 0;
      }

      return weight;
   }
}
