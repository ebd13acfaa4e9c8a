/*
 * Sets up process-wide services when the app starts: the bitmap cache, the image loader, push
 * messaging, a receiver for network connectivity changes, and the saved user read from UserDao.
 * Its static fields are shared by every screen: appContext, plus the needRefresh flags that
 * screens raise and MainActivity handles and clears on resume.
 */
package com.dravifen.android;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.ixrerel.dravifen.model.UserInfo;
import com.ixrerel.dravifen.utils.BitmapCache;
import com.ixrerel.dravifen.utils.JudgeNetIsConnectedReceiver;
import com.ixrerel.dravifen.utils.UserDao;

public class  MyApplication extends Application{
	
	public static Context appContext;
	private UserInfo currentUser;
	// for push msg
	public static String pushTag = "tuisong";
	
	/**
	 * These are plain static booleans, so a raised flag lasts only as long as the process does.
	 */
	public static boolean needRefreshCart = false;
	public static boolean needRefreshUserCenter = false;
	public static boolean needRefreshOther = false;
	public static boolean needRefreshHome = false;

	private JudgeNetIsConnectedReceiver netReceiver;
	@Override
	public void onCreate() {
			super.onCreate();

		BitmapCache.getInstance().init(this);

	    //初始化UIL
	    ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this)
        .threadPriority(3)
        .threadPoolSize(3)
        .denyCacheImageMultipleSizesInMemory()
        .diskCacheFileNameGenerator(new Md5FileNameGenerator())
        .memoryCache(new WeakMemoryCache())
        .memoryCacheSize(2097152)
        .diskCacheSize(52428800)
        .diskCacheFileCount(100)
        .tasksProcessingOrder(QueueProcessingType.LIFO)
        .build();

	    // The loader runs three threads and serves the newest request first (LIFO). It keeps one
	    // size per image in a 2 MB weak memory cache and stores up to 100 files or 50 MB on disk
	    // under MD5 names.
	    ImageLoader.getInstance().init(config);

		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);

		appContext = getApplicationContext();
		netReceiver = new JudgeNetIsConnectedReceiver();
		// Registered on the application rather than an activity, so it lasts as long as the
		// process.
		registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		UserDao dao = new UserDao(appContext);
		currentUser = new UserInfo();
		currentUser = dao.getUser();

	}
	
	public UserInfo getCurrentUser() {
		return currentUser;
	}

	public void setCurrentUser(UserInfo currentUser) {
		this.currentUser = currentUser;
	}
}
