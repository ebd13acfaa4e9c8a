/*
 * Feeds a fixed list of prebuilt LinearLayout pages to a ViewPager, adding the page at a position
 * when the pager asks for it and removing it when the pager destroys it. The page view itself is
 * the key object, so isViewFromObject is a plain identity check, and no pager state is saved or
 * restored.
 */
package com.ixrerel.dravifen.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixrerel.dravifen.model.PromoItem;

import java.util.List;

/**
 *  ViewPager的Adapter
 */
public class HeadViewPagerAdapter extends PagerAdapter{  
    //界面列表
    private List<LinearLayout> pages = null;
      
    /**
     * Keeps the given list itself, so later changes to it reach getCount once the pager is
     * notified.
     */
    public HeadViewPagerAdapter(List<LinearLayout> pages, List<PromoItem> promos){
        this.pages = pages;
    }

    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView(pages.get(position));  
    }  
  
    @Override
    public void finishUpdate(View view) {  
          
    }  
  
    @Override
    public int getCount() {  
        return pages.size();  
    }  
  
      
    /**
     * Inserts at index 0 of the container and returns the same view, which isViewFromObject later
     * matches by identity.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {  
        ((ViewPager) container).addView(pages.get(position), 0);  
          
        return pages.get(position);  
    }  
  
    @Override
    public boolean isViewFromObject(View view, Object object) {  
        return view == object;
    }  
  
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {  
  
    }  
  
    /**
     * Returning null means nothing about the pages survives a state save.
     */
    @Override
    public Parcelable saveState() {  
        return null;  
          
    }  
  
    @Override
    public void startUpdate(View view) {  
          
    }  
  
}
