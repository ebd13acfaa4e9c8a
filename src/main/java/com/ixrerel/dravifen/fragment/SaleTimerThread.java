package com.ixrerel.dravifen.fragment;

import android.os.Message;

class SaleTimerThread implements Runnable {
	final SaleListFragment saleListFragment;

	SaleTimerThread(SaleListFragment fragment) {
		saleListFragment = fragment;
	}

	@Override
	public void run() {
		// Posts one tick per second until the fragment interrupts the thread.
		do {
			try {
				Thread.sleep(1000);
				Message msg = Message.obtain();
				msg.what = 1;
				saleListFragment.timerHandler.sendMessage(msg);
			} catch (InterruptedException e) {
				return;
			}
		} while (true);
	}
}
