/*
 * Success callback for the banner request. The fragment parses the response into its focus images,
 * and when there is at least one, they go on the auto-scrolling pager with a dot indicator and a
 * five-second interval.
 */
package com.ixrerel.dravifen.fragment;

import android.view.View;

import com.android.view.autoscrollviewpager.AdvertImagePagerAdapter;
import com.ixrerel.dravifen.utils.HttpHelper;

final class HomeAdvertLoadedListener implements HttpHelper.SuccessCallback {
    final HomeFragment fragment;

    HomeAdvertLoadedListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        fragment.parseBannerData(response);
        // With no images the pager is left alone, which also keeps the start position below from
        // dividing by zero. That start subtracts the remainder so it is a multiple of the image
        // count: with 4 images, 1073741823 % 4 is 3, giving 1073741820.
        if (fragment.focusImageViews.size() > 0) {
            fragment.autoScrollPager.setAdapter(new AdvertImagePagerAdapter(
                    fragment.context, fragment.focusImageViews, fragment.focusImages));
            fragment.circleIndicator.setViewPager(fragment.autoScrollPager);
            if (fragment.focusImageViews.size() <= 1) {
                fragment.circleIndicator.setVisibility(View.GONE);
            }
            fragment.autoScrollPager.setInterval(5000L);
            fragment.autoScrollPager.a();
            // start near the middle so the pager can scroll either way
            fragment.autoScrollPager.setCurrentItem(1073741823
                    - 1073741823
                    % fragment.focusImageViews.size());
        }
    }
}
