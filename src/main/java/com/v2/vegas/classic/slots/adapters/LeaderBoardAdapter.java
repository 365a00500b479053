/*
 * Feeds a ListView with leaderboard rows. The constructor sorts the given player list in place by
 * descending score, gives each player a rank where equal scores share a rank, URL-decodes names,
 * and writes the current session player's rank into the dialog's rank text. getView then draws
 * each row from that prepared list, reusing a ViewHolder and alternating two colour schemes.
 */
package com.v2.vegas.classic.slots.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.v2.vegas.classic.slots.R;
import com.v2.vegas.classic.slots.sync.Player;
import com.v2.vegas.classic.slots.utils.Dialog;
import com.v2.vegas.classic.slots.utils.Session;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class LeaderBoardAdapter extends BaseAdapter {

	/**
	 * The caller's list itself, not a copy, so the sort and the rank and name updates change the
	 * caller's Player objects and order.
	 */
	private List<Player> mPlayers;
	private LayoutInflater mInflater;
	private Resources mRes;
	private NumberFormat mFormat;
	
	public LeaderBoardAdapter(Activity activity, List<Player> players) {
		this.mPlayers = players;
		this.mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mRes = activity.getResources();
		// The US locale gives comma grouping whatever the device locale, so a score of 12345 shows
		// as 12,345.
		this.mFormat = DecimalFormat.getInstance(Locale.US);
		
		Collections.sort(mPlayers, new Comparator<Player>() {

			@Override
			public int compare(Player lhs, Player rhs) {
				// Subtracting lhs from rhs puts higher scores first.
				return (int) (rhs.score - lhs.score);
			}
			
		});
		// Stays 0 unless the session player's name is found; ranks start at 1, so 0 means not
		// found.
		int rank = 0;
		for (int i = 0; i < mPlayers.size(); i++) {
			Player p1 = mPlayers.get(i);
			Player p2 = null;
			// For the first player, index -1 throws and is caught, so p2 stays null and that
			// player takes rank i + 1, which is 1.
			try {
				p2 = mPlayers.get(i - 1);
			} catch (Exception e) {e.printStackTrace();}
			// Scores are compared after truncation to int, so ties are judged on whole values
			// only.
			int score1 = (int) p1.score;
			int score2 = 0;
			try {
				score2 = (int) p2.score;
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Players with the same score share the previous player's rank
			if(p2 != null && score2 == score1) {
				try {
					mPlayers.get(i).rank = p2.rank;
				} catch (Exception e) {}
			} else {
				// Otherwise the rank is the 1-based position, so scores 500, 300, 300 and 100 give
				// ranks 1, 2, 2 and 4: a tie keeps the earlier rank, and the next score skips to
				// its own position.
				mPlayers.get(i).rank = i + 1;
			}
			try {
				// Decoding in place means both getView and the session-name match below see the
				// decoded name.
				mPlayers.get(i).name = URLDecoder.decode(mPlayers.get(i).name, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// The match ignores case; if several players match, the last one in sorted order sets
			// the rank.
			if(mPlayers.get(i).name.equalsIgnoreCase(Session.getName())) {
				rank = mPlayers.get(i).rank;
			}
		}
		if(rank != 0) {
			Dialog.mTxtRank.setText(rank + "");
		}
	}

	@Override
	public int getCount() {
		return mPlayers.size();
	}

	@Override
	public Object getItem(int position) {
		return mPlayers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		
		// Only a new row is inflated and has its three TextViews looked up; a recycled row reuses
		// the holder stored as its tag.
		if(convertView == null) {
			convertView = mInflater.inflate(R.layout.list_player, null);
			holder = new ViewHolder();
			holder.txtName = convertView.findViewById(R.id.txt_name);
			holder.txtScore = convertView.findViewById(R.id.txt_score);
			holder.txtRank = convertView.findViewById(R.id.txt_rank);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		Player p = mPlayers.get(position);
		holder.txtName.setText(p.name);
		holder.txtScore.setText(mFormat.format(p.score));
		holder.txtRank.setText(p.rank + "");
		
		// Even positions get blue text on a light background and odd ones white on dark; both
		// branches set every colour because a recycled view keeps the previous row's colours.
		if(position % 2 == 0) {
			holder.txtName.setTextColor(mRes.getColor(R.color.blue));
			holder.txtScore.setTextColor(mRes.getColor(R.color.blue));
			holder.txtRank.setTextColor(mRes.getColor(R.color.blue));
			convertView.setBackgroundResource(R.drawable.list_lightblue);
		} else {
			holder.txtName.setTextColor(mRes.getColor(R.color.white));
			holder.txtScore.setTextColor(mRes.getColor(R.color.white));
			holder.txtRank.setTextColor(mRes.getColor(R.color.white));
			convertView.setBackgroundResource(R.drawable.list_darkblue);
		}
		
		return convertView;
	}
	
	/**
	 * Holds a row's TextViews so findViewById runs once per inflated row.
	 */
	static class ViewHolder {
		TextView txtName;
		TextView txtScore;
		TextView txtRank;
	}

}
