/*
 * Runs the app's five-tab home screen: a radio group of tabs drives a MainViewPager that shows the
 * same five fragment instances, kept in fragments in tab order. On creation it reads the login
 * session, builds the pager, asks the server for the cart count and starts a background ad loader.
 * The user-center request runs on every resume. Other screens ask for refreshes through static
 * flags on MyApplication, which onResume handles and clears once the pager has done its first
 * update, tracked by lastSelectedPage. Leaving takes two back presses within two seconds, and
 * destroying the activity ends the process.
 */
package com.dravifen.android;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.ixrerel.dravifen.fragment.CartFragment;
import com.ixrerel.dravifen.fragment.ClassFragment;
import com.ixrerel.dravifen.fragment.HomeFragment;
import com.ixrerel.dravifen.fragment.SaleListFragment;
import com.ixrerel.dravifen.fragment.UserCenterFragment;
import com.ixrerel.dravifen.model.UserInfo;
import com.ixrerel.dravifen.utils.AppUtils;
import com.ixrerel.dravifen.utils.HttpHelper;
import com.ixrerel.dravifen.utils.SignatureChecker;
import com.ixrerel.dravifen.utils.UserSession;
import com.ixrerel.dravifen.utils.VolleyManager;
import com.ixrerel.dravifen.view.BadgeView;
import com.ixrerel.dravifen.view.MainViewPager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends FragmentActivity implements RadioGroup.OnCheckedChangeListener
{
	private RadioGroup tabGroup;
	
	int screenWidth;
	int cartCount;
	public MainViewPager viewPager;
	
	/**
	 * Time in milliseconds of the back press that last showed the exit toast; it starts at 0, so
	 * the first press always shows the toast.
	 */
	private long lastBackPressTime;
	
	/**
	 * Order here is the tab order (0 home, 1 class, 2 sale list, 3 cart, 4 user center) and must
	 * match the child positions in the tab group that onCheckedChanged and selectTab use.
	 */
	public List<Fragment> fragments = new ArrayList<Fragment>();
	
	private HomeFragment homeFragment;
	private ClassFragment classFragment;
	private CartFragment cartFragment;
	private UserCenterFragment userCenterFragment;
	private SaleListFragment saleListFragment;
	
	private UserInfo user;
	private UserSession userManager;
	
	/**
	 * Stays -1 until the pager's first finishUpdate; onResume skips every fragment refresh while
	 * it is negative.
	 */
	int lastSelectedPage = -1;
	
	private Handler handler = new MainBadgeHandler(this);
	BadgeView cartBadge;
	BadgeView userBadge;
	
	Button leftButton;
	Button rightButton;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; the platform throws if a window feature is requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        
        SignatureChecker signatureChecker = new SignatureChecker(this);
        signatureChecker.checkSignature();
        
		// check the version of the app 
  		UmengUpdateAgent.update(this);
		
  		// initialize the user session utility
		userManager = new UserSession(this);
		if(userManager.isLoggedIn())
		{
			user = userManager.getUser();
		}
		
		cartBadge = new BadgeView(this);
		userBadge = new BadgeView(this);
		
		leftButton = (Button)findViewById(R.id.btn_d);
		rightButton = (Button)findViewById(R.id.btn_e);
		
		homeFragment = new HomeFragment();
        classFragment = new ClassFragment();
        saleListFragment = new SaleListFragment();
        cartFragment = new CartFragment();
        userCenterFragment = new UserCenterFragment();
        
        fragments.add(homeFragment);
        fragments.add(classFragment);
        fragments.add(saleListFragment);
        fragments.add(cartFragment);
        fragments.add(userCenterFragment);
        
        tabGroup = (RadioGroup) findViewById(R.id.tabs_rg);
        tabGroup.setOnCheckedChangeListener(this);
        
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        
        viewPager = (MainViewPager)findViewById(R.id.mainviewpager);
        viewPager.setAdapter(new MainPagerAdapter(getSupportFragmentManager()));
        // A limit of 5 with only five pages covers the other four pages from any position, so
        // switching tabs tears no page down.
        viewPager.setOffscreenPageLimit(5);
        
        loadCartCount();
        
        startWorker();
    }
	
	/**
	 * For a logged-in user, posts userid and token to the user-center endpoint, with replies going
	 * to MainPrizeBadgeCallback and failures to MainIgnoreCallback. For a guest it only hides the
	 * user badge.
	 */
	private void loadUserCenter() {
		if(userManager.isLoggedIn()){
			user = userManager.getUser();
			
			Map<String, String> data = new HashMap<String, String>();
			data.put("userid", String.valueOf(user.getUserId()));
			data.put("token", user.getToken());
						
			HttpHelper.post(this,
					"https://api.example/V3/QHMProduct.asmx/UserCenter",  data, 
					new MainPrizeBadgeCallback(this), 
					new MainIgnoreCallback(this), 
					VolleyManager.getInstance(this).getRequestQueue());
        }
		else{
			userBadge.setVisibility(View.GONE);
		}
		
	}
	
	/**
	 * Builds a GET query from the session. Logged in, it sends userid and token, so userid 42 with
	 * token abc gives GetCartList?userid=42&token=abc. Otherwise it sends this device's id as
	 * machineid to the guest cart list. The reply goes to MainCartCountCallback.
	 */
	public void loadCartCount(){
		String url = "";
		String param = "";
		if(userManager.isLoggedIn()){
			user = userManager.getUser();
			param += "userid=" + user.getUserId();
			param += "&token=" + user.getToken();
			
			url = "https://api.example/V3/QHMProduct.asmx/GetCartList?";
		}
		else{
			param = "machineid=" + AppUtils.getDeviceUuid(this);
			
			url = "http://api.example/V3/QHMProduct.asmx/GetCartListTemp?";
		}
		url += param;
		
		HttpHelper.get(this,
				url, 
				new MainCartCountCallback(this), 
				new MainEmptyCallback(this), 
				VolleyManager.getInstance(this).getRequestQueue());
	}
	
	private void startWorker(){
		HomeAdLoader loader = new HomeAdLoader(this);
		new Thread(loader).start();
	}
	
	/**
	 * Wraps count as an Integer in a pooled Message with what set to 1 and queues it on handler
	 * for MainBadgeHandler to process.
	 */
	final void sendCartCountMessage(int count){
		Message m = Message.obtain();
		m.what = 1;
		m.obj = count;
		handler.sendMessage(m);
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId)
	{
        // Finds the checked button's position among the group's children and shows the page at
        // that position; ids are unique, so at most one child matches.
        for (int i = 0; i < tabGroup.getChildCount(); i++) {
            if (tabGroup.getChildAt(i).getId() == checkedId) {
                selectPage(i);
            }
        }
	}
	
	private void selectPage(int i){
		viewPager.setCurrentItem(i, false);
	}
	
	class MainPagerAdapter extends FragmentStatePagerAdapter{

		public MainPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return fragments.size();
		}
		
		@Override
		public void finishUpdate(ViewGroup container) {
			super.finishUpdate(container);
			
			// Records the shown page after each pager update. The first update lifts
			// lastSelectedPage off -1, which unblocks the refreshes in onResume.
			if(viewPager.getCurrentItem() != lastSelectedPage){
				lastSelectedPage = viewPager.getCurrentItem();
			}
		}
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Menu and back are both consumed by returning true; menu does nothing else.
		boolean bret = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:

			break;
		case KeyEvent.KEYCODE_BACK:
            // If more than 2000 ms have passed since the last toast, it shows the toast again and
            // restarts the window. For example, presses at 10000 and 11500 ms finish the activity,
            // while presses at 10000 and 12500 ms just show the toast twice.
            if(System.currentTimeMillis()-lastBackPressTime>2000){
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
            }

			break;
		default:
			bret = super.onKeyDown(keyCode, event);
			break;
		}
		return bret;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}


	/**
	 * 首页搜索：打开搜索页
	 */
	public void openSearch() {
		startActivity(new Intent(this, SearchActivity.class));
		// Must directly follow startActivity so the slide animation applies to this transition.
		overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);
	}

	/**
	 * 首页主题：打开主题的商品列表
	 */
	public void startThemeProductList(int themeId) {
		Intent intent = new Intent(this, ProductListActivity.class);
		intent.putExtra("themeid", themeId);
		intent.putExtra("brandid", 0);
		startActivity(intent);
		overridePendingTransition(R.anim.fade_right_in, R.anim.fade_left_out);
	}

	/**
	 * index must be a tab position from 0 to 4. Checking the radio button also fires
	 * onCheckedChanged, which sets the same page again.
	 */
	public void selectTab(int index) {
		viewPager.setCurrentItem(index, false);
		((RadioButton)tabGroup.getChildAt(index)).setChecked(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// the tabs are built at the pager's first layout, which loads their data
		if(MyApplication.needRefreshCart && lastSelectedPage >= 0){
			// update the badge of the cart
			loadCartCount();
			// reload cart
			cartFragment.reloadCart();
			// Clearing the static flag makes each requested refresh run once, however many resumes
			// follow.
			MyApplication.needRefreshCart = false;
		}
		if(MyApplication.needRefreshUserCenter && lastSelectedPage >= 0){
			// reload user center
			userCenterFragment.refreshUserCenter();
			MyApplication.needRefreshUserCenter = false;
		}
		if(MyApplication.needRefreshHome && lastSelectedPage >= 0){

			// A home refresh also refreshes the user center and the message entries of both the
			// user center and the sale list.
			homeFragment.refreshUnreadStatus();
			userCenterFragment.refreshUserCenter();
			userCenterFragment.refreshMessageEntry();
			saleListFragment.refreshMessageEntry();
			MyApplication.needRefreshHome = false;
		}
		// Runs on every resume, logged in or not, so the user badge follows the current session.
		loadUserCenter();	
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();

		MobclickAgent.onPause(this);
	}
	
	@Override  
    protected void onDestroy() {  
       super.onDestroy();  
       // Ending the whole process here also resets the static refresh flags in MyApplication and
       // stops any worker thread that is still running.
       System.exit(0);  
    }  

}
