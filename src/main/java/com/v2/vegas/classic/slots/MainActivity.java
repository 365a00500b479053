/*
 * Runs the slot-machine screen: onCreate fills the credit, bet, win and name views from Session
 * and wires the spin, bet and leaderboard buttons. A spin takes the bet through Credits, then
 * draws one random symbol for each reel. Winnings judges the line, and Item pays the matching
 * prize into Session. The win and credit views then go to Winnings to show the result. Credits,
 * bet, winnings and name are stored only in Session, so every view holds a copy of a Session
 * value.
 */
package com.v2.vegas.classic.slots;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.v2.vegas.classic.slots.gold.Credits;
import com.v2.vegas.classic.slots.gold.GoldType;
import com.v2.vegas.classic.slots.gold.Item;
import com.v2.vegas.classic.slots.gold.Winnings;
import com.v2.vegas.classic.slots.sync.LeaderBoardSync;
import com.v2.vegas.classic.slots.utils.Constants;
import com.v2.vegas.classic.slots.utils.Session;

import java.util.Random;

/**
 * The slot machine: spins the three reels, takes the bet, pays the line and counts up the win.
 */
public class MainActivity extends Activity {

	private Credits mCredits;
	private Item mItem;
	/**
	 * Package-visible because MainActivityTest reads mWinnings and mPlayer directly.
	 */
	Winnings mWinnings;
	MediaPlayer mPlayer;
	private ImageView[] mReels;
	private TextView mTxtCredits, mTxtBet, mTxtWin;
	private EditText mEditName;
	private Random mRandom = new Random();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		mCredits = new Credits(this);
		mItem = new Item(this);
		mWinnings = new Winnings(this);
		mPlayer = MediaPlayer.create(this, R.raw.win);

		mReels = new ImageView[] { findViewById(R.id.img_reel1),
				findViewById(R.id.img_reel2), findViewById(R.id.img_reel3) };
		mTxtCredits = findViewById(R.id.txt_credits);
		mTxtBet = findViewById(R.id.txt_bet);
		mTxtWin = findViewById(R.id.txt_win);
		mEditName = findViewById(R.id.edit_name);

		// Views start from the stored Session values, so a reopened activity shows the state left
		// by the last run.
		mTxtCredits.setText(Session.getCredits() + "");
		mTxtBet.setText(Session.getBet() + "");
		mTxtWin.setText(Session.getWinnings() + "");
		mEditName.setText(Session.getName());

		findViewById(R.id.btn_spin).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				spin();
			}
		});

		// The bet steps 1, 2, 3, then back to 1
		findViewById(R.id.btn_bet).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Works for any stored value, not only 1 to 3: a stored bet of 5 becomes 5 % 3 + 1
				// = 3.
				Session.setBet(Session.getBet() % 3 + 1);
				mTxtBet.setText(Session.getBet() + "");
			}
		});

		findViewById(R.id.btn_leaderboard).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The typed name is stored before the fetch, so the rank in the dialog follows
				// what is typed now and not the last saved name.
				Session.setName(mEditName.getText().toString());
				new LeaderBoardSync().fetch(MainActivity.this);
			}
		});
	}

	private void spin() {
		// The bet is taken before the reels move; reduceCredits stores the reduced total and
		// returns it as a string for the view.
		mTxtCredits.setText(mCredits.reduceCredits());
		// Snapshot taken after the bet is gone and before Item adds any payout.
		mWinnings.oldCredits = Session.getCredits();

		int[] stops = new int[mReels.length];
		for (int i = 0; i < stops.length; i++) {
			// Each reel stops on an independent, uniform index into Constants.items; the same
			// index picks the drawable and is passed to getGold.
			stops[i] = mRandom.nextInt(Constants.items.length);
			mReels[i].setImageResource(Constants.items[stops[i]]);
		}

		GoldType gold = mWinnings.getGold(stops[0], stops[1], stops[2]);
		// A losing line ends the spin here, with no payout, sound or credit update.
		if (gold == null) {
			return;
		}
		// Each GoldType has its own Item setter, which pays according to the current bet.
		switch (gold) {
		case JACKPOT:
			mItem.setJackpot();
			break;
		case SEVEN:
			mItem.setSeven();
			break;
		case DOLLAR:
			mItem.setDollar();
			break;
		case CHERRY:
			mItem.setCherry();
			break;
		case BELL:
			mItem.setBell();
			break;
		case BAR:
			mItem.setBar();
			break;
		case ANY_TWO_CHERRY:
			mItem.setAnyTwoCherry();
			break;
		case ANY_ONE_CHERRY:
			mItem.setAnyOneCherry();
			break;
		}
		// Reached only on a win; the tests observe this work through the threads returned by
		// getWinThread and getCreditThread.
		mWinnings.playSound(mPlayer, mTxtWin);
		mWinnings.updateCredits(mTxtCredits);
	}

}
