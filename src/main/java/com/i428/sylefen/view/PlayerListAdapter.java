/*
 * Feeds the dialog's players list into its ListView, reading each entry as a map and filling a
 * victory_item row. The dialog's mode picks the columns: mode 0 hides gold, mode 2 hides role, and
 * mode 1 shows both. Rows are reused, so visibility is set only when a row is first inflated,
 * which works because every row of one dialog shares a mode.
 */
package com.i428.sylefen.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

import com.i428.sylefen.R;

class PlayerListAdapter extends BaseAdapter {

		final PlayerListDialog dialog;

		PlayerListAdapter(PlayerListDialog dialog) {
			this.dialog = dialog;
		}

		public int getCount() {
			return this.dialog.players == null ? 0 : this.dialog.players.size();
		}

		public Object getItem(int position) {
			return this.dialog.players == null ? null : this.dialog.players.get(position);
		}

		public long getItemId(int position) {
			// Every row reports id 0, so ids cannot tell rows apart.
			return 0L;
		}

		@SuppressWarnings("rawtypes")
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = (LinearLayout) this.dialog.getLayoutInflater().inflate(
						R.layout.victory_item, null);
				if (this.dialog.mode == 0) {
					convertView.findViewById(R.id.id_victory_gold).setVisibility(View.INVISIBLE);
				} else if (this.dialog.mode == 2) {
					convertView.findViewById(R.id.id_victory_role).setVisibility(View.INVISIBLE);
				}
			}
			// Entries need sn and credit, role below mode 2, and gold when mode is not 0; a
			// missing numeric key fails on Integer unboxing. nick is optional and shows blank when
			// absent.
			Map player = (Map) this.dialog.players.get(position);

			((TextView) convertView.findViewById(R.id.id_victory_sn)).setText(String.valueOf(player
					.get("sn")));
			((TextView) convertView.findViewById(R.id.id_victory_nick)).setText(player
					.containsKey("nick") ? (String) player.get("nick") : "");

			if (this.dialog.mode < 2) {
				int role = ((Integer) player.get("role")).intValue();
				TextView txtRole = (TextView) convertView.findViewById(R.id.id_victory_role);
				// This numbering differs from the dialog's icon roles: 0 is governor (civilian),
				// 1 is spy, and anything else is uncertain (blank).
				if (role == 0) {
					txtRole.setTextColor(this.dialog.activity.getResources().getColor(
							R.color.credit_color));
					txtRole.setText(R.string.role_governor);
				} else if (role == 1) {
					txtRole.setTextColor(this.dialog.activity.getResources().getColor(
							R.color.spy_color));
					txtRole.setText(R.string.role_spy);
				} else {
					txtRole.setTextColor(this.dialog.activity.getResources().getColor(
							R.color.uncertain_color));
					txtRole.setText(R.string.role_uncertain);
				}
			}

			// A score of zero or more gets a plus sign: 3 shows +3, 0 shows +0, -2 shows -2.
			int score = ((Integer) player.get("credit")).intValue();
			((TextView) convertView.findViewById(R.id.id_victory_score)).setText(score >= 0 ? "+"
					+ score : String.valueOf(score));
			// Gold uses the same sign format, only where its column is visible.
			if (this.dialog.mode != 0) {
				int gold = ((Integer) player.get("gold")).intValue();
				((TextView) convertView.findViewById(R.id.id_victory_gold))
						.setText(gold >= 0 ? "+" + gold : String.valueOf(gold));
			}

			return convertView;
		}
	}
