/*
 * Drives MainActivity under Robolectric by clicking its buttons and checking the views against
 * Session. The spin tests derive each expected total from the reels actually shown: they map the
 * drawables back to symbol indices and ask the activity's own Winnings to judge them. The
 * leaderboard tests run the worker thread for real, either against LeaderBoardServer or with
 * nothing listening. They poll the main looper until the dialog appears. Each test starts from
 * default Session values, which the expected numbers assume.
 */
package com.v2.vegas.classic.slots;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.v2.vegas.classic.slots.adapters.LeaderBoardAdapter;
import com.v2.vegas.classic.slots.gold.GoldType;
import com.v2.vegas.classic.slots.sync.Player;
import com.v2.vegas.classic.slots.utils.Constants;
import com.v2.vegas.classic.slots.utils.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;

import stubs.LeaderBoardServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Runs before each test, because MediaPlayer.create in onCreate needs the win sound
	 * registered, here as a clip of 60000 ms with no preparation delay.
	 */
	@Before
	public void setUp() {
		// Robolectric's stand-in for the device's media player plays only registered media
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
				+ RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.win),
				new ShadowMediaPlayer.MediaInfo(60000, 0));
	}

	@Test
	public void spinTakesTheBetAndPaysTheLine() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// One click raises the bet from the default 1 to 2, which is the 2 subtracted on each spin
		// below.
		activity.findViewById(R.id.btn_bet).performClick();
		for (int n = 0; n < 30; n++) {
			int before = Session.getCredits();
			// Reset so that after the spin, Session winnings holds only this spin's payout.
			Session.setWinnings(0);
			activity.findViewById(R.id.btn_spin).performClick();
			GoldType gold = activity.mWinnings.getGold(reel(activity, R.id.img_reel1),
					reel(activity, R.id.img_reel2), reel(activity, R.id.img_reel3));
			// A line judged as no win must pay nothing, and any winning line must pay something.
			assertEquals(gold == null, Session.getWinnings() == 0);
			assertEquals(before - 2 + Session.getWinnings(), Session.getCredits());
		}
		// A fresh activity must show the stored credits, which proves they persist through
		// Session.
		MainActivity next = Robolectric.setupActivity(MainActivity.class);
		assertEquals(Session.getCredits() + "", text(next, R.id.txt_credits));
	}

	@Test
	public void betStepsAndWraps() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// From the default bet 1, the clicks give 2, then 3, then wrap back to 1.
		for (String bet : new String[] { "2", "3", "1" }) {
			activity.findViewById(R.id.btn_bet).performClick();
			assertEquals(bet, text(activity, R.id.txt_bet));
			assertEquals(bet, Session.getBet() + "");
		}
	}

	@Test
	public void winAndCreditsCountUp() throws Exception {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// Spins up to 200 times until one wins, since only a win makes getWinThread non-null.
		for (int n = 0; n < 200 && activity.mWinnings.getWinThread() == null; n++) {
			activity.findViewById(R.id.btn_spin).performClick();
		}
		activity.mWinnings.getWinThread().join();
		activity.mWinnings.getCreditThread().join();
		// After both threads finish, idle runs whatever they left queued on the main looper, and
		// only then are the views read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Session.getWinnings() + "", text(activity, R.id.txt_win));
		// The test expects the win sound to be paused once the count-up ends.
		assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(activity.mPlayer).getState());
		assertEquals(Session.getCredits() + "", text(activity, R.id.txt_credits));
	}

	@Test
	public void leaderboardRanksThePlayers() throws Exception {
		// Serves the file on the port of leaderboard_url; the server must be up before the click.
		HttpServer server = LeaderBoardServer.start("stubs/players.json");
		try {
			MainActivity activity = Robolectric.setupActivity(MainActivity.class);
			((EditText) activity.findViewById(R.id.edit_name)).setText("max");
			activity.findViewById(R.id.btn_leaderboard).performClick();
			Dialog dialog = awaitDialog();
			ListView list = dialog.findViewById(R.id.list_players);
			// Tied scores of 3,200 share rank 2 and the next rank skips to 4; scores are shown
			// with grouping separators.
			String[][] rows = { { "1", "Ace", "5,000" }, { "2", "Lucky Lou", "3,200" },
					{ "2", "Bella", "3,200" }, { "4", "Max", "900" } };
			assertEquals(rows.length, list.getAdapter().getCount());
			Resources res = activity.getResources();
			for (int i = 0; i < rows.length; i++) {
				View row = list.getAdapter().getView(i, null, list);
				TextView name = row.findViewById(R.id.txt_name);
				assertEquals(Arrays.asList(rows[i]), Arrays.asList(text(row, R.id.txt_rank),
						text(row, R.id.txt_name), text(row, R.id.txt_score)));
				// Rows alternate: even indices have blue text on the light background, odd indices
				// white text on the dark one.
				assertEquals(res.getColor(i % 2 == 0 ? R.color.blue : R.color.white),
						name.getCurrentTextColor());
				assertEquals(i % 2 == 0 ? R.drawable.list_lightblue : R.drawable.list_darkblue,
						shadowOf(row.getBackground()).getCreatedFromResId());
			}
			assertEquals("4", ((TextView) dialog.findViewById(R.id.txt_player_rank)).getText().toString());
			// A leader with no score still ranks first
			Player max = new Player();
			max.name = "Max";
			new LeaderBoardAdapter(activity, Arrays.asList(max));
			assertEquals("1", ((TextView) dialog.findViewById(R.id.txt_player_rank)).getText().toString());
		} finally {
			// stop(0) frees the port at once, even when an assertion failed.
			server.stop(0);
		}
	}

	@Test
	public void leaderboardWithoutServerIsEmpty() throws Exception {
		// Nothing listens on the port here, so the fetch fails and the handler receives an empty
		// list.
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		activity.findViewById(R.id.btn_leaderboard).performClick();
		Dialog dialog = awaitDialog();
		assertEquals(0, ((ListView) dialog.findViewById(R.id.list_players)).getAdapter().getCount());
		// With no players, the rank text shows "-".
		assertEquals("-", ((TextView) dialog.findViewById(R.id.txt_player_rank)).getText().toString());
	}

	private static Dialog awaitDialog() throws InterruptedException {
		// Polls up to 100 times at 100 ms each, about 10 seconds; idle delivers the worker's
		// message so the handler can show the dialog.
		for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ShadowDialog.getLatestDialog();
	}

	private static int reel(MainActivity activity, int id) {
		ImageView reel = activity.findViewById(id);
		// getCreatedFromResId gives the resource id the reel's drawable was loaded from.
		int resId = shadowOf(reel.getDrawable()).getCreatedFromResId();
		for (int i = 0; i < Constants.items.length; i++) {
			if (Constants.items[i] == resId) {
				return i;
			}
		}
		// Returned when the drawable matches no symbol; getGold then gets an index no symbol has.
		return -1;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

}
