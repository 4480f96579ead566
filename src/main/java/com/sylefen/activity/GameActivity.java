/*
 * Runs one round of the word game on a grid of player cards, with round state in the shared
 * GameState and scores in PlayerRecords. In phase 1, tapping a card shows a player's word in a
 * CameraDialog, and once every card is viewed startRandomSpeaker picks who speaks first and sets
 * phase 2. In phase 2 a tap either shows a word again in forget mode or, after confirmation,
 * eliminates a seat through onPlayerEliminated, which decides whether the round ends in phase 3, 4
 * or 5. An ended round records scores and shows the result board, and restartGame deals again.
 */
package com.sylefen.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.i428.sylefen.R;
import com.i428.sylefen.core.GameState;
import com.i428.sylefen.core.PlayerRecords;
import com.i428.sylefen.core.WordManager;
import com.i428.sylefen.model.PlayerProfile;
import com.i428.sylefen.listener.PlayersListener;
import com.i428.sylefen.view.CameraDialog;
import com.i428.sylefen.view.PlayerItemHolder;
import com.i428.sylefen.view.PlayerListDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.Timer;

/**
 * Board for one round. It is the listener for quick-start camera dialogs, which report player
 * changes back through onPlayersUpdated.
 */
public class GameActivity extends MyBaseActivity implements PlayersListener {
	private TextView titleView;
	private TextView hintView;
	private ImageView avatarView;
	private GridView playerGrid;
	GameState game;
	private PlayerRecords playerRecords;
	/**
	 * True from onForgetWord until cancelForgetTimer; while it is set, a phase-2 tap shows a word
	 * instead of asking to eliminate.
	 */
	private boolean forgetMode;
	/**
	 * Seat whose word is being dealt in phase 1; in assign mode 2 it is the tapped card itself.
	 */
	private int currentIndex;
	private int selectedIndex;
	/**
	 * Seat waiting for elimination confirmation. It is -1 from onCreate, so onPlayerEliminated
	 * ignores calls before any card is chosen.
	 */
	private int pendingIndex;
	/**
	 * Word dialog, reused while its mode matches what the next tap needs and replaced otherwise;
	 * onDestroy dismisses it.
	 */
	private CameraDialog speechDialog;
	/**
	 * Result board, created on first use and reused by later rounds.
	 */
	private PlayerListDialog boardDialog;
	private PlayerProfile currentPlayer;
	/**
	 * Makes onStart deal only the first time, not each time the activity comes back to the front.
	 */
	boolean started;
	/**
	 * True while the result board is up; onBackPressed then leaves the game instead of asking.
	 */
	private boolean resultShown;
	private Timer forgetTimer;
	private List unusedList;
	private GameAdapter playerAdapter;
	/**
	 * One PlayerItemHolder per seat, indexed like the player list and grown on demand when players
	 * are bound.
	 */
	List playerViews;

	/**
	 * Ends forget mode. The UI update is posted with runOnUiThread, so it runs on the UI thread
	 * whatever thread calls this. With no timer, only the flag and the field are reset.
	 */
	final void cancelForgetTimer() {
		if (this.forgetTimer != null) {
			this.forgetTimer.cancel();
			this.runOnUiThread(new GameUpdateRunnable(this));
		}
		this.forgetMode = false;
		this.forgetTimer = null;
	}

	private void showCurrentPlayerHint() {
		// A negative seat means every player has been dealt, so dealing ends and the speaking
		// round starts.
		this.currentIndex = this.game.pickUnassignedSeat();
		if (this.currentIndex < 0) {
			this.startRandomSpeaker();
		} else {
			final PlayerProfile profile = (PlayerProfile) this.game.getPlayers().get(this.currentIndex);
			// The name is padded with a space on each side, or replaced by an empty string when
			// absent. For example, serial number 3 with no name fills the format with 3 and an
			// empty string.
			this.hintView.setText(String.format(getString(R.string.player_num_assign),
					new Object[] { Integer.valueOf(profile.serialNumber), profile.name == null ? "" : " " + profile.name + " " }));
			this.avatarView.setImageBitmap(profile.getAvatar());
		}
	}

	private void startRandomSpeaker() {
		this.game.clearQuickStart();
		if ((!this.game.quickStart) && (this.game.getWordAssignMode() != 2)) {
			// The avatar is hidden (GONE) unless in quick start or in assign mode 2.
			this.avatarView.setVisibility(View.GONE);
		}
		// Draws seats at random among the first candidateCount until one holds a word. Role 2
		// never does, and role 0 or 1 qualifies only when its word is set. At least one seat must
		// qualify for the loop to finish, and nextInt needs a positive candidateCount.
		final Random rand = new Random();
		int seat = -1;
		// Only a player holding a word may open the speaking round
		while (seat < 0) {
			seat = rand.nextInt(this.game.candidateCount);
			if ((this.game.getRoleAt(seat) == 2)
					|| ((this.game.getRoleAt(seat) == 0) && (this.game.firstWord == null))
					|| ((this.game.getRoleAt(seat) == 1) && (this.game.secondWord == null))) {
				seat = -1;
			}
		}
		this.titleView.setText(R.string.select_player);
		// Phase 2 is the speaking and voting round that onCardClicked and onForgetWord check for.
		this.game.phase = 2;
		if (seat >= 0) {
			final List players = this.game.getPlayers();
			// The drawn seat indexes the player list, which may be shorter than candidateCount;
			// when it is out of range only a toast is shown.
			if ((players != null) && (seat < players.size())) {
				final PlayerProfile profile = (PlayerProfile) this.game.getPlayers().get(seat);
				this.hintView.setText(String.format(getString(R.string.random_draw_player),
						new Object[] { Integer.valueOf(profile.serialNumber), profile.name == null ? "" : " " + profile.name + " " }));
			} else {
				this.showShortToast(R.string.failure_get_player);
			}
		}
	}

	/**
	 * Handles a tap on grid position index. Taps at or beyond candidateCount, and taps in phases
	 * other than 1 and 2, do nothing; selectedIndex records every accepted tap.
	 */
	final void onCardClicked(final int index) {
		String word = null;
		if (index >= this.game.candidateCount) {
			return;
		}
		this.selectedIndex = index;
		if (this.game.phase == 1) {
			// A card already viewed cannot be dealt twice.
			if (this.game.isViewed(index)) {
				return;
			}
			if (!this.game.quickStart) {
				// In assign mode 2 the tapped card is the player, so it is marked viewed and
				// un-highlighted. In other modes the tap links the player in currentIndex to this
				// card.
				if (this.game.getWordAssignMode() == 2) {
					this.game.markViewed(index);
					((PlayerItemHolder) this.playerViews.get(index)).setSelected(false);
					this.currentIndex = index;
				} else {
					this.game.assignSeat(this.currentIndex, index);
					this.playerAdapter.notifyDataSetChanged();
				}
				// Only a dialog already in mode 0 is reused; any other is dismissed first so the
				// old one does not stay open.
				if ((this.speechDialog == null) || (this.speechDialog.mode != 0)) {
					if (this.speechDialog != null) {
						this.speechDialog.dismiss();
						this.speechDialog = null;
					}
					this.speechDialog = new CameraDialog(this, 0);
				}
				// For a special word the title is cleared, so no word is shown.
				if (!this.game.wordIsSpecial) {
					if (this.game.getRoleAt(this.currentIndex) == 0) {
						word = this.game.firstWord;
					} else if (this.game.getRoleAt(this.currentIndex) == 1) {
						word = this.game.secondWord;
					}
				}
				PlayerProfile profile = (PlayerProfile) this.game.getPlayers().get(this.currentIndex);
				this.speechDialog.setCount(profile.serialNumber);
				this.speechDialog.setTitleText(word);
				this.speechDialog.show();
				// After the last card is viewed, speaking begins. Otherwise, modes other than 2
				// move the hint to the next unassigned seat, while mode 2 waits for the remaining
				// highlighted cards.
				if (this.game.allViewed()) {
					this.startRandomSpeaker();
				} else {
					if (this.game.getWordAssignMode() != 2) {
						this.showCurrentPlayerHint();
					}
				}
			} else {
				// Quick start deals to the next unassigned seat and numbers it with the next pid
				// from PlayerRecords. The dialog gets this activity as listener, so the player it
				// records comes back through onPlayersUpdated.
				this.currentIndex = this.game.pickUnassignedSeat();
				// Quick start names players with a photo (mode 1) when photos are on, else without (mode 2).
				int mode = 1;
				if (!this.game.capturePhotos) {
					mode = 2;
				}
				if ((this.speechDialog == null) || (this.speechDialog.mode != mode)) {
					if (this.speechDialog != null) {
						this.speechDialog.dismiss();
						this.speechDialog = null;
					}
					this.speechDialog = new CameraDialog(this, mode);
					this.speechDialog.setListener(this);
				}
				this.speechDialog.setCount(this.playerRecords.nextPid());
				if (!this.game.wordIsSpecial) {
					word = this.game.getRoleAt(this.currentIndex) == 0 ? this.game.firstWord
							: this.game.getRoleAt(this.currentIndex) == 1 ? this.game.secondWord : null;
				}
				this.speechDialog.setTitleText(word);
				// assignSeat runs before show(), so the seat is linked to the tapped card ahead of
				// anything the dialog reports back.
				this.game.assignSeat(this.currentIndex, index);
				this.speechDialog.show();
			}
		} else if (this.game.phase == 2) {
			// The word is looked up by card through getRoleOfSeat, while the serial number below
			// comes from the seat mapped to that card.
			if (this.forgetMode) {
				if (this.game.getRoleOfSeat(index) == 0) {
					word = this.game.firstWord;
				} else if (this.game.getRoleOfSeat(index) == 1) {
					word = this.game.secondWord;
				}
				if ((this.speechDialog == null) || (this.speechDialog.mode != 0)) {
					this.speechDialog = new CameraDialog(this, 0);
				}
				final int seat = this.game.getAssignedIndex(index);
				if ((seat >= 0) && (seat < this.game.getPlayers().size())) {
					this.speechDialog.setCount(((PlayerProfile) this.game.getPlayers().get(seat)).serialNumber);
				}
				this.speechDialog.setTitleText(this.game.wordIsSpecial ? null : word);
				this.speechDialog.show();
				// Ending forget mode after one reveal means the next tap votes again.
				this.cancelForgetTimer();
			} else if (this.game.getExtra(this.game.getAssignedIndex(index)) == 0) {
				this.pendingIndex = this.game.getAssignedIndex(index);
				super.showConfirm(R.string.confirm_card_selection, R.string.confirm_selection_detail,
						R.string.cancel_button, R.string.ok_button, new GameEndListener(this));
			}
		}
	}

	/**
	 * Eliminates pendingIndex by setting its extra to 1, lowering totalPlayers and the count for
	 * its role, and showing the role on its card, then checks whether the round is over. The
	 * guards make the call do nothing when the index is out of range, the phase is not 2, or the
	 * seat is already eliminated.
	 */
	final void onPlayerEliminated() {
		if ((this.pendingIndex < 0) || (this.pendingIndex >= this.game.candidateCount)) {
			return;
		}
		if ((this.game.phase != 2) || (this.game.getExtra(this.pendingIndex) != 0)) {
			return;
		}
		this.game.setExtra(this.pendingIndex, 1);
		final PlayerItemHolder viewHolder = (PlayerItemHolder) this.playerViews.get(this.pendingIndex);
		this.game.totalPlayers -= 1;
		// Role 0 shows state 1 and counts against civilianCount, role 1 shows state 2 and counts
		// against roleOneTotal, and role 2 shows state 3 and counts against roleTwoTotal.
		if (this.game.getRoleAt(this.pendingIndex) == 0) {
			viewHolder.setRole(1);
			this.game.civilianCount -= 1;
		} else if (this.game.getRoleAt(this.pendingIndex) == 1) {
			viewHolder.setRole(2);
			this.game.roleOneTotal -= 1;
		} else if (this.game.getRoleAt(this.pendingIndex) == 2) {
			viewHolder.setRole(3);
			this.game.roleTwoTotal -= 1;
		}
		// Decide whether the round is over and which side won
		if (this.game.gameRule == 0) {
			// Rule 0 ends the round when at most 3 remain of more than 7 candidates, or at most 2
			// remain of 7 or fewer. A surviving role 1 then wins (phase 4), else a surviving role
			// 2 (phase 5), else role 0 (phase 3). For example, 8 candidates down to 3 with one
			// role 1 left gives phase 4.
			if (((this.game.candidateCount > 7) && (this.game.totalPlayers <= 3))
					|| ((this.game.candidateCount <= 7) && (this.game.totalPlayers <= 2))) {
				if (this.game.roleOneTotal > 0) {
					this.game.phase = 4;
				} else if (this.game.roleTwoTotal > 0) {
					this.game.phase = 5;
				} else {
					this.game.phase = 3;
				}
			} else if (this.game.roleTwoTotal + this.game.civilianCount == 0) {
				this.game.phase = 4;
			} else if (this.game.roleTwoTotal + this.game.roleOneTotal == 0) {
				this.game.phase = 3;
			} else if (this.game.roleOneTotal + this.game.civilianCount == 0) {
				this.game.phase = 5;
			}
		} else if (this.game.gameRule == 1) {
			// Rule 1 uses the same checks with a fixed threshold of 2 remaining, whatever the
			// candidate count.
			if (this.game.totalPlayers <= 2) {
				if (this.game.roleOneTotal > 0) {
					this.game.phase = 4;
				} else if (this.game.roleTwoTotal > 0) {
					this.game.phase = 5;
				} else {
					this.game.phase = 3;
				}
			} else if (this.game.roleTwoTotal + this.game.civilianCount == 0) {
				this.game.phase = 4;
			} else if (this.game.roleTwoTotal + this.game.roleOneTotal == 0) {
				this.game.phase = 3;
			} else if (this.game.roleOneTotal + this.game.civilianCount == 0) {
				this.game.phase = 5;
			}
		}
		if (this.game.phase == 2) {
			if (this.game.getRoleAt(this.pendingIndex) == 0) {
			}
			// Names the next active seat after the eliminated one, wrapping around. With 6 players
			// and pendingIndex 4, it checks seats 5, 0, 1, 2 and 3 in that order.
			final List players = this.game.getPlayers();
			for (int i = this.pendingIndex + 1; i < this.pendingIndex + players.size(); i++) {
				if (this.game.getExtra(i % players.size()) == 0) {
					final PlayerProfile profile = (PlayerProfile) players.get(i % players.size());
					this.hintView.setText(String.format(getString(R.string.next_player_remark),
							new Object[] { Integer.valueOf(profile.serialNumber), profile.name == null ? "" : " " + profile.name + " " }));
					break;
				}
			}
			return;
		}
		// The round is over: the word goes back to WordManager, each still-active card shows its
		// role, and then scores are added and the board opens.
		WordManager.getInstance().recycleWord();
		final PlayerRecords pm = PlayerRecords.getInstance();
		switch (this.game.phase) {
		case 3:
			// Only seats with extra 0 change. In a phase-3 win role-0 cards show state 4, while
			// phases 4 and 5 show state 5; role 1 and role 2 cards show 2 and 3 in every case.
			for (int seat = 0; seat < this.game.candidateCount; seat++) {
				if (this.game.getExtra(seat) == 1) {
					continue;
				}
				final PlayerItemHolder holder = (PlayerItemHolder) this.playerViews.get(seat);
				if (this.game.getRoleAt(seat) == 0) {
					if (this.game.getExtra(seat) != 0) {
						continue;
					}
					holder.setRole(4);
					continue;
				}
				if (this.game.getRoleAt(seat) == 1) {
					if (this.game.getExtra(seat) != 0) {
						continue;
					}
					holder.setRole(2);
					continue;
				}
				if ((this.game.getRoleAt(seat) != 2) || (this.game.getExtra(seat) != 0)) {
					continue;
				}
				holder.setRole(3);
			}
			this.titleView.setText(R.string.win_people);
			this.hintView.setText(R.string.win_people);
			break;
		case 4:
			for (int i = 0; i < this.game.candidateCount; i++) {
				final PlayerItemHolder holder = (PlayerItemHolder) this.playerViews.get(i);
				if (this.game.getExtra(i) == 1) {
					continue;
				}
				if (this.game.getRoleAt(i) == 0) {
					if (this.game.getExtra(i) != 0) {
						continue;
					}
					holder.setRole(5);
					continue;
				}
				if (this.game.getRoleAt(i) == 1) {
					if (this.game.getExtra(i) != 0) {
						continue;
					}
					holder.setRole(2);
					continue;
				}
				if ((this.game.getRoleAt(i) != 2) || (this.game.getExtra(i) != 0)) {
					continue;
				}
				holder.setRole(3);
			}
			this.titleView.setText(R.string.win_spy);
			this.hintView.setText(R.string.win_spy);
			break;
		case 5:
			for (int i = 0; i < this.game.candidateCount; i++) {
				final PlayerItemHolder holder = (PlayerItemHolder) this.playerViews.get(i);
				if (this.game.getExtra(i) == 1) {
					continue;
				}
				if (this.game.getRoleAt(i) == 0) {
					if (this.game.getExtra(i) != 0) {
						continue;
					}
					holder.setRole(5);
					continue;
				}
				if (this.game.getRoleAt(i) == 1) {
					if (this.game.getExtra(i) != 0) {
						continue;
					}
					holder.setRole(2);
					continue;
				}
				if ((this.game.getRoleAt(i) != 2) || (this.game.getExtra(i) != 0)) {
					continue;
				}
				holder.setRole(3);
			}
			this.titleView.setText(R.string.win_blank);
			this.hintView.setText(R.string.win_blank);
			break;
		}
		// Each seat within both candidateCount and the player list gets a score from its role and
		// computeWeight, and its view count is refreshed.
		final List players = this.game.getPlayers();
		for (int i = 0; (i < this.game.candidateCount) && (i < players.size()); i++) {
			final PlayerProfile profile = (PlayerProfile) players.get(i);
			pm.addScore(profile, this.game.getRoleAt(i), this.game.computeWeight(i));
			profile.getView().refreshCount();
		}
		this.showRoleBoard();
	}

	/**
	 * Builds one map per player, keyed sn, nick (a single space when there is no name), role and
	 * credit, and hands them to the board with the two words.
	 */
	private void showRoleBoard() {
		if (this.boardDialog == null) {
			this.boardDialog = new PlayerListDialog(this, 0);
			this.boardDialog.setButtonListener(new GameResultClickListener(this));
		}
		final List list = new ArrayList();
		final List players = this.game.getPlayers();
		for (int i = 0; i < players.size(); i++) {
			final PlayerProfile profile = (PlayerProfile) players.get(i);
			final HashMap setting = new HashMap();
			setting.put("sn", Integer.valueOf(profile.serialNumber));
			setting.put("nick", profile.name == null ? " " : profile.name);
			setting.put("role", Integer.valueOf(this.game.getRoleAt(i)));
			setting.put("credit", this.game.computeWeight(i));
			list.add(setting);
		}
		// Phases 3, 4 and 5 map to board results 1, 2 and 3.
		final int result = this.game.phase == 3 ? 1 : this.game.phase == 4 ? 2 : 3;
		this.boardDialog.setResultPair(result, list, this.game.firstWord, this.game.secondWord);
		// Set before show so that a back press goes to onResultBack.
		this.resultShown = true;
		this.boardDialog.show();
	}

	/**
	 * The change code is not read. Every seat within candidateCount and the player list is
	 * rebound, and a new holder is appended whenever the view list is shorter, so a player added
	 * by the dialog gets a card.
	 */
	@Override
	public void onPlayersUpdated(final int change) {
		final List players = this.game.getPlayers();
		for (int seat = 0; seat < this.game.candidateCount; seat++) {
			if (seat < players.size()) {
				PlayerItemHolder holder;
				if (seat >= this.playerViews.size()) {
					holder = new PlayerItemHolder(1);
					this.playerViews.add(holder);
				} else {
					holder = (PlayerItemHolder) this.playerViews.get(seat);
				}
				holder.bind((PlayerProfile) players.get(seat));
			}
		}
		this.playerAdapter.notifyDataSetChanged();
		// Seats filled through the quick-start dialog can complete the deal, which starts speaking.
		if (this.game.allViewed()) {
			this.startRandomSpeaker();
		}
	}

	/**
	 * Starts a round through GameState.startRound and sets up the board. Any exception is logged
	 * and not rethrown, so a failure leaves the screen as far as it got.
	 */
	public void restartGame() {
		try {
			this.game.startRound();
			this.forgetMode = false;
			if ((this.game.firstWord == null) && (this.game.secondWord == null)) {
				// With no words chosen, only a hint is shown and the phase is left unchanged.
				// showWords selects the audience or player wording.
				if (this.game.showWords != 0) {
					showConfirm(0, R.string.word_selection_hints_audience, R.string.cancel_button,
							0, null);
				} else {
					showConfirm(0, R.string.word_selection_hints_play, R.string.cancel_button,
							0, null);
				}
			} else {
				this.game.phase = 1;
				this.titleView.setText(R.string.panel_title_view);
				if (this.game.quickStart) {
					// Quick start begins without earlier records and with every seat unassigned.
					this.playerRecords.clearRecords();
					this.avatarView.setVisibility(View.GONE);
					this.hintView.setText(R.string.manually_assign_hint);
				} else {
					// Each seat's holder is reset and rebound. Mode 2 highlights every card, since
					// players then pick any highlighted card themselves.
					for (int i = 0; i < this.game.candidateCount; i++) {
						if (i < this.game.getPlayers().size()) {
							PlayerItemHolder holder;
							if (i >= this.playerViews.size()) {
								holder = new PlayerItemHolder(1);
								this.playerViews.add(holder);
							} else {
								holder = (PlayerItemHolder) this.playerViews.get(i);
								holder.reset();
							}
							holder.bind((PlayerProfile) this.game.getPlayers().get(i));
							if (this.game.getWordAssignMode() == 2) {
								holder.setSelected(true);
							}
						}
					}
					// Modes other than 2 deal in seat order, so the avatar and hint name the first
					// player.
					if (this.game.getWordAssignMode() != 2) {
						this.avatarView.setVisibility(View.VISIBLE);
						this.showCurrentPlayerHint();
					} else {
						this.avatarView.setVisibility(View.GONE);
						this.hintView.setText(R.string.manually_assign_stealth_begins);
					}
				}
				this.playerAdapter.notifyDataSetChanged();
			}
		} catch (Exception e) {
			Log.e("handleRestartGame", e.toString());
		}
	}

	@Override
	public void onBackPressed() {
		// With the board up, back leaves the game. Otherwise it goes through onGoToSetting with a
		// non-null view, so a round in progress asks for confirmation first.
		if (this.resultShown) {
			this.onResultBack(null);
		} else {
			this.onGoToSetting(this.titleView);
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.game = GameState.getInstance();
		this.playerRecords = PlayerRecords.getInstance();
		this.setContentView(R.layout.activity_gaming);
		final ImageView bg = (ImageView) findViewById(R.id.panel_background);
		loadBackground(bg);
		this.titleView = ((TextView) findViewById(R.id.game_title));
		this.hintView = ((TextView) findViewById(R.id.game_info_text));
		this.avatarView = ((ImageView) findViewById(R.id.game_info_image));
		this.playerGrid = ((GridView) findViewById(R.id.game_grid_view));
		this.playerAdapter = new GameAdapter(this);
		this.playerGrid.setAdapter(this.playerAdapter);
		this.playerGrid.setOnItemClickListener(new GameItemClickListener(this));
		this.playerViews = new ArrayList();
		this.forgetMode = false;
		this.pendingIndex = -1;
		this.selectedIndex = -1;
		this.currentPlayer = null;
		this.started = false;
		this.resultShown = false;
		this.unusedList = new ArrayList();
		showAdBanner();
	}

	@Override
	protected void onDestroy() {
		// Dialogs are dismissed before the activity goes, so none stays on its window.
		if (this.speechDialog != null) {
			this.speechDialog.dismiss();
			this.speechDialog = null;
		}
		if (this.boardDialog != null) {
			this.boardDialog.dismiss();
			this.boardDialog = null;
		}
		super.onDestroy();
	}

	public void onForgetWord(final View button) {
		// Forget mode exists only while speaking; before or after that, only a notice is shown.
		if (this.game.phase != 2) {
			super.showConfirm(0, R.string.forget_word_over, R.string.cancel_button, 0, null);
		} else {
			this.forgetMode = true;
			for (int i = 0; i < this.game.candidateCount; i++) {
				// Grid position i shows the seat getAssignedIndex(i); its state and its card are
				// both read through that seat.
				if (this.game.getExtra(this.game.getAssignedIndex(i)) != 0) {
					continue;
				}
				final PlayerItemHolder pv = (PlayerItemHolder) this.playerViews.get(this.game.getAssignedIndex(i));
				pv.setSelected(true);
			}
			super.showConfirm(0, R.string.forget_word_instruction, R.string.cancel_button, 0, null);
			// After 15000 ms, that is 15 s, GameRefreshTask runs on the Timer's own background
			// thread.
			this.forgetTimer = new Timer();
			this.forgetTimer.schedule(new GameRefreshTask(this), 15000L);
		}
	}

	public void onGoToSetting(final View button) {
		// A non-null button in phase 1 or 2 asks before discarding the round. A null button, or
		// any other phase, leaves at once, returning the word to WordManager and sliding back.
		if ((button != null) && ((this.game.phase == 2) || (this.game.phase == 1))) {
			super.showConfirm(R.string.discard_this_round, R.string.reason_for_dicard_game, R.string.cancel_button,
					R.string.ok_button, new GameGoToSettingListener(this));
		} else {
			WordManager.getInstance().recycleWord();
			this.finish();
			overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
		}
	}

	public void onRestartGame(final View button) {
		// Restarting mid-round from a button needs confirmation; otherwise restartGame runs
		// directly.
		if ((button != null) && ((this.game.phase == 2) || (this.game.phase == 1))) {
			super.showConfirm(R.string.restart_game, R.string.discard_this_round_hint, R.string.cancel_button, R.string.ok_button,
					new GameRestartListener(this));
		} else {
			this.restartGame();
		}
	}

	public void onResultBack(final View button) {
		this.resultShown = false;
		// Only hides the board before finishing; onDestroy dismisses it.
		this.boardDialog.hide();
		this.finish();
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
	}

	public void onResultPunish(final View button) {
		// A null filtered player list means nobody takes part, so TodActivity is not opened.
		if (this.game.getFilteredPlayers() == null) {
			this.showShortToast(R.string.no_participating_players);
		} else {
			this.startActivity(new Intent(this, TodActivity.class));
			overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
		}
	}

	public void onResultRestart(final View button) {
		this.boardDialog.hide();
		this.resultShown = false;
		this.restartGame();
	}

	public void onShowPlayerRoles(final View button) {
		// With a button, phase 2 asks first and other phases only explain. A null button reveals
		// at once both words, using three spaces for a missing one, and each seat's role icon.
		if (button != null) {
			if (this.game.phase != 2) {
				super.showConfirm(0, R.string.role_view_instruction, R.string.cancel_button, 0, null);
			} else {
				super.showConfirm(R.string.cancel_game, R.string.cannot_resume_game, R.string.cancel_button,
						R.string.ok_button, new GameShowRolesListener(this));
			}
		} else {
			this.hintView.setText(
					String.format(getString(R.string.panel_remark_1),
							new Object[] { this.game.firstWord == null ? "   " : this.game.firstWord,
									this.game.secondWord == null ? "   " : this.game.secondWord }));
			for (int ix = 0; ix < this.game.candidateCount; ix++) {
				final PlayerItemHolder pv = (PlayerItemHolder) this.playerViews.get(ix);
				pv.setStateIcon(this.game.getRoleAt(ix));
			}
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		if (!this.started) {
			this.restartGame();
			this.started = true;
		}
	}
}
