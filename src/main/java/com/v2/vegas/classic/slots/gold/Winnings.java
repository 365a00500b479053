/*
 * Judges three reel positions for a win and animates the payout on screen. getGold maps the
 * positions through Constants.items to symbol drawables and returns a GoldType, or null for no
 * win. playSound and updateCredits each start a worker thread that steps a counter every 100 ms
 * and posts each value to a Handler, which sets a TextView on the thread that created the Handler.
 * updateCredits counts from the public oldCredits, which must hold the balance from before the
 * payout for the count to start there.
 */
package com.v2.vegas.classic.slots.gold;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.v2.vegas.classic.slots.R;
import com.v2.vegas.classic.slots.utils.Constants;
import com.v2.vegas.classic.slots.utils.Session;

public class Winnings {

	/**
	 * Replaced on every call, so the getters only reach the latest animation's thread.
	 */
	private Handler mCreditHandler, mWinHandler;
	private Thread mCreditThread, mWinThread;
	private Runnable mCreditRunnable, mWinRunnable;
	public int oldCredits;

	public Winnings(Activity activity) {
		Session.init(activity);
	}

	/**
	 * The arguments are indexes into Constants.items, not drawable ids.
	 */
	public GoldType getGold(int one, int two, int three) {
		int slot1 = Constants.items[one];
		int slot2 = Constants.items[two];
		int slot3 = Constants.items[three];

		// A triple is checked first, so three char_4 symbols pay CHERRY rather than
		// ANY_TWO_CHERRY; a triple of a drawable not listed in the switch falls through to null.
		if (slot1 == slot2 && slot1 == slot3) {
			switch (slot1) {
			case R.drawable.char_1:
				return GoldType.JACKPOT;
			case R.drawable.char_2:
				return GoldType.SEVEN;
			case R.drawable.char_3:
				return GoldType.DOLLAR;
			case R.drawable.char_4:
				return GoldType.CHERRY;
			case R.drawable.char_5:
				return GoldType.BELL;
			case R.drawable.char_6:
				return GoldType.BAR;
			}
		} else {
			// Two cherries are tested before one because any pair of char_4 also passes the
			// one-cherry test.
			if (isAnyTwoCherry(slot1, slot2, slot3)) {
				return GoldType.ANY_TWO_CHERRY;
			} else if (isAnyOneCherry(slot1, slot2, slot3)) {
				return GoldType.ANY_ONE_CHERRY;
			}
		}
		return null;

	}

	private boolean isAnyOneCherry(int one, int two, int three) {
		if (one == R.drawable.char_4 || two == R.drawable.char_4
				|| three == R.drawable.char_4) {
			return true;
		} else {
			return false;
		}
	}

	private boolean isAnyTwoCherry(int one, int two, int three) {
		if ((one == two && one == R.drawable.char_4)
				|| (one == three && one == R.drawable.char_4)
				|| (two == three && two == R.drawable.char_4)) {
			return true;
		} else {
			return false;
		}
	}

	@SuppressWarnings("unused")
	private boolean anyBar(int one, int two, int three) {
		boolean r_one = false;
		boolean r_two = false;
		boolean r_three = false;
		if (one == R.drawable.char_3 || one == R.drawable.char_5
				|| one == R.drawable.char_6) {
			r_one = true;
		} else {
			r_one = false;
		}

		if (two == R.drawable.char_3 || two == R.drawable.char_5
				|| two == R.drawable.char_6) {
			r_two = true;
		} else {
			r_two = false;
		}

		if (three == R.drawable.char_3 || three == R.drawable.char_5
				|| three == R.drawable.char_6) {
			r_three = true;
		} else {
			r_three = false;
		}

		if (r_one && r_two && r_three) {
			return true;
		} else {
			return false;
		}
	}

	@SuppressLint("HandlerLeak")
	public void playSound(final MediaPlayer player, final TextView textView) {

		// Read once before the thread starts; the count runs from 0 up to this value inclusive, so
		// a win of 25 sends 26 updates over about 2.6 seconds.
		final int win = Session.getWinnings();

		player.start();

		// Shows the counted-up value and stops the sound once the full win is reached
		mWinHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				try {
					int val = msg.getData().getInt("i");
					textView.setText(val + "");
					// Compares against the text just set, so the sound pauses on the final update,
					// or on the first when the win is 0.
					if (win == Integer.parseInt(textView.getText().toString()))
						player.pause();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

		};

		mWinRunnable = new Runnable() {

			@Override
			public void run() {
				try {
					for (int i = 0; i <= win; i++) {
						Thread.sleep(100);
						Bundle b = new Bundle();
						b.putInt("i", i);
						Message msg = mWinHandler.obtainMessage();
						msg.setData(b);
						mWinHandler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};

		mWinThread = new Thread(mWinRunnable);
		mWinThread.start();
	}

	@SuppressLint("HandlerLeak")
	public void updateCredits(final TextView textView) {

		mCreditHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				try {
					int val = msg.getData().getInt("i");
					textView.setText(val + "");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};

		// Counts the displayed credits up from oldCredits to the current balance
		mCreditRunnable = new Runnable() {

			@Override
			public void run() {
				try {
					// The upper bound calls Session.getCredits() on every pass, so a balance
					// change during the count moves the target; if oldCredits is above the
					// balance, no update is sent.
					for (int i = oldCredits; i <= Session.getCredits(); i++) {
						Thread.sleep(100);
						Bundle b = new Bundle();
						b.putInt("i", i);
						Message msg = mCreditHandler.obtainMessage();
						msg.setData(b);
						mCreditHandler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};

		mCreditThread = new Thread(mCreditRunnable);
		mCreditThread.start();

	}
	
	/**
	 * Null until playSound has run.
	 */
	public Thread getWinThread() {
		return mWinThread;
	}
	
	public Thread getCreditThread() {
		return mCreditThread;
	}
	
}
