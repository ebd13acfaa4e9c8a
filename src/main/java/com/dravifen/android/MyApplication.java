package com.dravifen.android;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.a.a.a.a.b.c_2;
import com.a.a.a.b.a.h;
import com.a.a.b.a.g;
import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.ixrerel.dravifen.model.UserInfo;
import com.ixrerel.dravifen.utils.BitmapCache;
import com.ixrerel.dravifen.utils.JudgeNetIsConnectedReceiver;
import com.ixrerel.dravifen.utils.UserDao;

public class  MyApplication extends Application{
	
	public static Context appContext;
	private UserInfo currentUser;
	// for push msg
	public static String pushTag = "tuisong";
	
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
	    e_2 config = new e_2.a_2(this)
        .b(3)
        .a(3)
        .a()
        .a(new c_2())
        .a(new h())
        .c(2097152)
        .e(52428800)
        .g(100)
        .a(g.LIFO)
        .c();

	    d_2.a().a(config);

		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);

		appContext = getApplicationContext();
		netReceiver = new JudgeNetIsConnectedReceiver();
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
