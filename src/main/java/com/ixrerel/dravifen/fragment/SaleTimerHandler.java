package com.ixrerel.dravifen.fragment;

import android.os.Handler;
import android.os.Message;

class SaleTimerHandler extends Handler {
	final SaleListFragment saleListFragment;

	SaleTimerHandler(SaleListFragment fragment) {
		saleListFragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		// Only tick messages (what == 1) are handled; the sale ends once hours, minutes and seconds
		// are all zero, or hours go negative.
		if (msg.what == 1) {
			saleListFragment.tickCountdown();

			if (((saleListFragment.remainingHours == 0) & (saleListFragment.remainingMinutes == 0) & (saleListFragment.remainingSeconds == 0))
					|| saleListFragment.remainingHours < 0) {
				saleListFragment.onSaleEnded();
			}

			saleListFragment.remainingHoursView.setText(saleListFragment.remainingHours + "");
			saleListFragment.remainingMinutesView.setText(saleListFragment.remainingMinutes + "");
			saleListFragment.remainingSecondsView.setText(saleListFragment.remainingSeconds + "");
		}
	}
}
