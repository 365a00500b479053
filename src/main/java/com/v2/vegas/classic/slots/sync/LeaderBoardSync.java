/*
 * Loads the leaderboard off the main thread and shows it on the calling thread. fetch first builds
 * a Handler on the caller's Looper. A worker thread then downloads the leaderboard_url body,
 * parses it as a JSON array of name and score objects, and sends the list as one message. The
 * handler passes that list to Dialog.showLeaderBoard, so fetch must be called from a thread with a
 * Looper, normally the UI thread.
 */
package com.v2.vegas.classic.slots.sync;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.v2.vegas.classic.slots.R;
import com.v2.vegas.classic.slots.utils.Dialog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the players from the leaderboard server and shows them in the leaderboard dialog.
 */
public class LeaderBoardSync {

	private Handler mHandler;

	@SuppressLint("HandlerLeak")
	public void fetch(final Activity activity) {
		final String url = activity.getString(R.string.leaderboard_url);

		// The no-argument Handler binds to the Looper of the thread calling fetch, so the dialog
		// is built there and not on the worker.
		mHandler = new Handler() {
			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				Dialog.showLeaderBoard(activity, (List<Player>) msg.obj);
			}
		};

		new Thread(new Runnable() {

			@Override
			public void run() {
				List<Player> players = new ArrayList<Player>();
				try {
					InputStream in = new URL(url).openStream();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buffer = new byte[4096];
					// Reads until end of stream in 4 KB chunks, so the whole body is buffered
					// before parsing starts.
					for (int n; (n = in.read(buffer)) != -1;) {
						out.write(buffer, 0, n);
					}
					in.close();
					JSONArray array = new JSONArray(out.toString("UTF-8"));
					for (int i = 0; i < array.length(); i++) {
						JSONObject o = array.getJSONObject(i);
						Player p = new Player();
						p.name = o.getString("name");
						p.score = o.getLong("score");
						players.add(p);
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Any failure, including a missing key halfway through the array, empties the
					// list, so the dialog gets all players or none.
					players.clear();
				}
				// Sent after success and failure alike, so a dialog always appears; the list
				// travels as the message's obj.
				mHandler.sendMessage(mHandler.obtainMessage(0, players));
			}
		}).start();
	}

}
