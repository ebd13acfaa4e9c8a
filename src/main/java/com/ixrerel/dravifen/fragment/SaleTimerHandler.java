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

		// Only tick messages (what == 1) are handled; the sale ends once days, hours and minutes
		// are all zero, or days go negative.
		if (msg.what == 1) {
			saleListFragment.updateCountdown();

			if (((saleListFragment.dayCount == 0) & (saleListFragment.hourCount == 0) & (saleListFragment.minuteCount == 0))
					|| saleListFragment.dayCount < 0) {
				saleListFragment.onSaleEnded();
			}

			saleListFragment.dayText.setText(saleListFragment.dayCount + "");
			saleListFragment.hourText.setText(saleListFragment.hourCount + "");
			saleListFragment.minuteText.setText(saleListFragment.minuteCount + "");
		}
	}
}
