/*
 * Builds the leaderboard dialog from the fetched players and keeps its rank view in a static field
 * for LeaderBoardAdapter to fill.
 */
package com.v2.vegas.classic.slots.utils;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.v2.vegas.classic.slots.R;
import com.v2.vegas.classic.slots.adapters.LeaderBoardAdapter;
import com.v2.vegas.classic.slots.sync.Player;

import java.util.List;

public class Dialog {

	/**
	 * Points at the rank view of the latest dialog and stays set after that dialog closes, so any
	 * later LeaderBoardAdapter writes there.
	 */
	public static TextView mTxtRank;

	/**
	 * Shows the ranked players and, in the rank text, the player's own rank.
	 */
	public static void showLeaderBoard(Activity activity, List<Player> players) {
		// Fully qualified because this class is itself named Dialog.
		android.app.Dialog dialog = new android.app.Dialog(activity);
		dialog.setTitle(R.string.leaderboard);
		dialog.setContentView(R.layout.dialog_leaderboard);
		// Set before the adapter is built, since its constructor writes the rank here
		mTxtRank = dialog.findViewById(R.id.txt_player_rank);
		ListView list = dialog.findViewById(R.id.list_players);
		list.setAdapter(new LeaderBoardAdapter(activity, players));
		dialog.show();
	}

}
