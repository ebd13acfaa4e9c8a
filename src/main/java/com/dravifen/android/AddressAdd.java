/*
 * Edits or creates one delivery address. The form is prefilled from the launching intent's extras,
 * and a positive addressId switches it to edit mode. The four region spinners form a cascade:
 * loadProvinces fills the first level, and each level's selection listener stores the chosen name
 * and calls the loader for the next level with the chosen Region id, so one change reloads every
 * level beneath it. Names carried in from the intent are matched by selectSpinnerItem as each
 * level loads, which restores a saved address level by level. addAddress and modifyAddress post
 * the finished AddressInfo with the session user's id and token, showing a loading dialog that is
 * handed to the request callbacks.
 */
package com.dravifen.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.ixrerel.dravifen.view.DialogLoading;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加或者编辑收货地址
 * It is an Activity to insert or update address
 */
public class AddressAdd extends Activity {
    /**
     * Logged-in user, read from the session in onCreate and read again before every request so the
     * id and token sent are current.
     */
    private com.ixrerel.dravifen.model.UserInfo userInfo;
    /**
     * 第一级地址Spinner
     */
    Spinner provinceSpinner = null;
    /**
     * 第二级地址Spinner
     */
    Spinner citySpinner = null;
    /**
     * 第三级地址Spinner
     */
    Spinner districtSpinner = null;
    /**
     * 第四级地址Spinner
     */
    Spinner streetSpinner = null;
    /**
     * 详细地址EditText
     */
    EditText addressEdit;
    /** 邮编EditText */
    EditText postcodeEdit;
    /** 收货人姓名EditText */
    EditText nameEdit;
    /** 手机号码EditText */
    EditText phoneEdit;
	/**
	 * Created in onCreate; every request method reads the user from it, so it must be set before
	 * addAddress or modifyAddress runs.
	 */
	com.ixrerel.dravifen.utils.UserSession sessionManager;
	/**
	 * Zero, the default when the intent has no such extra, means a new address; any positive value
	 * puts the screen in edit mode.
	 */
	int addressId;
	private Button submitButton;
	private TextView titleView;
	/**
	 * Last chosen name per level, overwritten from the intent in onCreate and then by the
	 * selection listeners; each loader matches its level's name to restore the selection.
	 */
	private String provinceName = null;
	private String cityName = null;
	private String districtName = null;
	private String streetName = "";
	/**
	 * These initial empty strings never survive onCreate, which replaces them with the intent
	 * extras, null for any extra the caller did not set.
	 */
	private String address = "";
	private String name = "";
	private String phone = "";
	private String zipcode = "";
    
	/**
	 * It is an Activity to insert or update address.
	 */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_address_add);
    
        provinceSpinner = (Spinner) findViewById(R.id.sp_province);
        citySpinner = (Spinner) findViewById(R.id.sp_city);
        districtSpinner = (Spinner) findViewById(R.id.sp_district);
        streetSpinner = (Spinner) findViewById(R.id.sp_jiedao);
        addressEdit = (EditText) findViewById(R.id.address_edit);
        postcodeEdit = (EditText) findViewById(R.id.postcode_edit);
        nameEdit = (EditText) findViewById(R.id.name_edit);
        phoneEdit = (EditText) findViewById(R.id.phone_edit);
        submitButton = (Button) findViewById(R.id.btn_address_insert);
        titleView = (TextView) findViewById(R.id.tv_addressAdd_toptitle);

        // Extras city1 to city4 carry the four region names from province down to street; absent
        // extras read as null.
        Intent intent = getIntent();
        addressId = intent.getIntExtra("addressId", 0);
        provinceName = intent.getStringExtra("city1");
        cityName = intent.getStringExtra("city2");
        districtName = intent.getStringExtra("city3");
        streetName = intent.getStringExtra("city4");
        address = intent.getStringExtra("address");
        name = intent.getStringExtra("name");
        phone = intent.getStringExtra("phone");
        zipcode = intent.getStringExtra("zipcode");
        // Only the title differs between modes; the same form and fields serve both add and edit.
        if ( addressId > 0 ) {
        	titleView.setText("编辑地址");
        }
        nameEdit.setText(name);
        phoneEdit.setText(phone);
        postcodeEdit.setText(zipcode);
        addressEdit.setText(address);
        sessionManager = new com.ixrerel.dravifen.utils.UserSession(this);
        // finish() does not stop this method, so for a logged-out user the listeners and province
        // list below are still set up on a closing screen and userInfo stays null.
        if ( !sessionManager.isLoggedIn() ) {
        	sessionManager.goToLogin();
        	this.finish();
        } else {
        	userInfo = sessionManager.getUser();
        }
    	submitButton.setOnClickListener(new SaveAddressListener(this));
        addressEdit.addTextChangedListener(new AddressDetailWatcher(this));
        nameEdit.addTextChangedListener(new NameLengthWatcher(this));
    	// Prompts are set for the first three levels only; the street spinner gets none.
    	provinceSpinner.setPrompt("省");
    	citySpinner.setPrompt("城市");
    	districtSpinner.setPrompt("地区");
    	// Starts the cascade: the province listener loads cities, whose listener loads districts,
    	// whose listener loads streets.
    	loadProvinces();
    } 
    
    /**
     * 提交新增的收货地址到服务器
     * @param address  要新增的地址信息
     */
    void addAddress( com.ixrerel.dravifen.model.AddressInfo address ) {
    	// A new dialog is created per request and handed to both the success and failure
    	// callbacks.
    	DialogLoading dialog = new DialogLoading(this);
    	dialog.show();
    	// Re-read the user so the userid and token sent match the current session, not the copy
    	// taken in onCreate.
    	userInfo = sessionManager.getUser();
    	String url = "https://www.shop.example/V3/QHMProduct.asmx/AddAddress";
    	Map<String, String> params = new HashMap<String, String>();
    	// telnum carries the phone and city1 to city4 the four region names from province to
    	// street.
    	params.put("userid", String.valueOf(userInfo.getUserId()));
    	params.put("token", userInfo.getToken());
    	params.put("telnum", address.getPhone());
    	params.put("name", address.getName());
    	params.put("city1", address.getCity1());
    	params.put("city2", address.getCity2());
    	params.put("city3", address.getCity3());
    	params.put("city4", address.getCity4());
    	params.put("address", address.getAddress());
    	params.put("zipcode", address.getZipcode());
    	// The success callback also receives the submitted address object along with the dialog.
    	com.ixrerel.dravifen.utils.HttpHelper.sendRequest(this, url, params, new AddAddressSuccessListener( this, address, dialog), new AddressAddFailCallback(this, dialog), com.ixrerel.dravifen.utils.VolleyManager.getInstance(this).getRequestQueue());
    }

    /**
     * 提交修改后的收货地址到服务器
     * @param address 修改后的地址信息
     */
    void modifyAddress( com.ixrerel.dravifen.model.AddressInfo address ) {
    	DialogLoading dialog = new DialogLoading(this);
    	dialog.show();
    	userInfo = sessionManager.getUser();
    	String url = "https://www.shop.example/V3/QHMProduct.asmx/ModifyAddress";
    	Map<String, String> params = new HashMap<String, String>();
    	params.put("userid", String.valueOf(userInfo.getUserId()));
    	params.put("token", userInfo.getToken());
    	// addid names the stored address to change; it is the only key not sent by addAddress.
    	params.put("addid", String.valueOf(address.getId()));
    	params.put("telnum", address.getPhone());
    	params.put("name", address.getName());
    	params.put("city1", address.getCity1());
    	params.put("city2", address.getCity2());
    	params.put("city3", address.getCity3());
    	params.put("city4", address.getCity4());
    	params.put("address", address.getAddress());
    	params.put("zipcode", address.getZipcode());

    	com.ixrerel.dravifen.utils.HttpHelper.sendRequest(this, url, params, new AddressSaveCallback(this, address, dialog), new AddressUpdateFailure(this, dialog), com.ixrerel.dravifen.utils.VolleyManager.getInstance(this).getRequestQueue());
    }

    /**
     * 加载省级城市列表
     */
    public void loadProvinces() {
    	// The empty list is replaced at once by the DAO result; parent id -1 selects the top-level
    	// regions.
    	List<com.ixrerel.dravifen.model.Region> regions = new ArrayList<com.ixrerel.dravifen.model.Region>();
    	regions = new com.ixrerel.dravifen.utils.CityDao(this).getCitiesByParentId(-1);
    	// A placeholder with id "0" and name "请选择" goes to index 0, so a fresh spinner shows it;
    	// selecting it parses to 0 and queries the next level with parent 0. The DAO's list must
    	// accept an insert at index 0.
    	com.ixrerel.dravifen.model.Region firstRegion = new com.ixrerel.dravifen.model.Region();
    	firstRegion.setId("0");
    	firstRegion.setName("请选择");
    	regions.add(0, firstRegion);
    	com.ixrerel.dravifen.adapter.CityListAdapter adapter = new com.ixrerel.dravifen.adapter.CityListAdapter(this, regions);
    	provinceSpinner.setAdapter(adapter);
    	// Restores the incoming province by name; with a null name or no match the placeholder
    	// stays selected. The listener is attached afterwards, and the spinner still reports its
    	// current selection to it after layout, which triggers loadCities.
    	selectSpinnerItem(provinceSpinner, provinceName);
    	provinceSpinner.setOnItemSelectedListener(new ProvinceSelectListener());
    }

    /**
     * 由省、直辖市或者自治区加载城市名称列表
     * @param provinceId 省、直辖市或者自治区的ID
     */
    public void loadCities( int provinceId ) {    	
    	List<com.ixrerel.dravifen.model.Region> regions = new ArrayList<com.ixrerel.dravifen.model.Region>();
    	regions = new com.ixrerel.dravifen.utils.CityDao(this).getCitiesByParentId(provinceId);
    	com.ixrerel.dravifen.model.Region firstRegion = new com.ixrerel.dravifen.model.Region();
    	firstRegion.setId("0");
    	firstRegion.setName("请选择");
    	regions.add(0, firstRegion);
    	com.ixrerel.dravifen.adapter.CityListAdapter adapter = new com.ixrerel.dravifen.adapter.CityListAdapter(this, regions);
    	citySpinner.setAdapter(adapter);
    	// A city name that belongs to another province finds no match here, leaving the
    	// placeholder selected.
    	selectSpinnerItem(citySpinner, cityName);
    	citySpinner.setOnItemSelectedListener(new CitySelectListener());
    }
    /**
     * 由城市加载地区列表
     * @param cityId 城市ID
     */
    public void loadDistricts( int cityId ) {
    	List<com.ixrerel.dravifen.model.Region> regions = new ArrayList<com.ixrerel.dravifen.model.Region>();
    	regions = new com.ixrerel.dravifen.utils.CityDao(this).getCitiesByParentId(cityId);
    	com.ixrerel.dravifen.model.Region firstRegion = null;
    	// The first entry depends on the chosen city: a real city with no districts gets "全境"
    	// (whole area) so it can stand as the last level, while the placeholder city or a city
    	// with districts gets "请选择". Example: a real city whose DAO result is empty shows only
    	// "全境", id 0. The selected city item must be a Region for this cast.
    	if ( !((com.ixrerel.dravifen.model.Region)citySpinner.getSelectedItem()).getName().equals("请选择") && regions.size() <= 0 ) {    		
    		firstRegion = new com.ixrerel.dravifen.model.Region();
    		firstRegion.setId("0");
    		firstRegion.setName("全境");
    		regions.add(0, firstRegion);
    	} else {
    		firstRegion = new com.ixrerel.dravifen.model.Region();
    		firstRegion.setId("0");
    		firstRegion.setName("请选择");
    		regions.add(0, firstRegion);
    	}
    	com.ixrerel.dravifen.adapter.CityListAdapter adapter = new com.ixrerel.dravifen.adapter.CityListAdapter(this, regions);
    	districtSpinner.setAdapter(adapter);
    	selectSpinnerItem(districtSpinner, districtName);
    	districtSpinner.setOnItemSelectedListener(new DistrictSelectListener());
    }

    /**
     * 由地区加载街道列表，没有街道时隐藏街道Spinner
     * @param districtId  街道的父类地区ID
     */
    public void loadStreets( int districtId ) {
    	List<com.ixrerel.dravifen.model.Region> regions = new ArrayList<com.ixrerel.dravifen.model.Region>();
    	// A null or empty result hides the street spinner instead of showing a placeholder; its
    	// old adapter and streetName are left as they were.
    	regions = new com.ixrerel.dravifen.utils.CityDao(this).getCitiesByParentId(districtId);
    	if ( regions != null && regions.size() > 0 ) {
    		streetSpinner.setVisibility(View.VISIBLE);
        	com.ixrerel.dravifen.model.Region firstRegion = new com.ixrerel.dravifen.model.Region();
        	firstRegion.setId("0");
        	firstRegion.setName("请选择");
        	regions.add(0, firstRegion);
        	com.ixrerel.dravifen.adapter.CityListAdapter adapter = new com.ixrerel.dravifen.adapter.CityListAdapter(this, regions);
        	// Street names are shown uncentered, unlike the other three levels.
        	adapter.setCentered(false);
        	streetSpinner.setAdapter(adapter);
        	selectSpinnerItem(streetSpinner, streetName);
        	streetSpinner.setOnItemSelectedListener(new StreetSelectListener());
    	} else {
    		streetSpinner.setVisibility(View.GONE);
    	}
    }
    
    /**
     * Select Spinner item by Name
     * @param spinner 表示地址的Spinner
     * @param value 城市名称
     */
    public static void selectSpinnerItem( Spinner spinner, String value ) {
    	// Linear search by exact name, first match wins, so duplicate names select the earliest.
    	// No match leaves the current selection; a null value or a non-Region item throws inside
    	// the try and is swallowed with the same result. Example: items [请选择, A, B] and value "B"
    	// select position 2.
    	try {
    		SpinnerAdapter adapter = spinner.getAdapter();
    		int n = adapter.getCount();
    		for (int i = 0; i < n; i++) {
    			com.ixrerel.dravifen.model.Region region = (com.ixrerel.dravifen.model.Region)adapter.getItem(i);
    			if (value.equals(region.getName())) {
    				spinner.setSelection(i);
    				break;
    			}
    		}
    	} catch (Exception e) {}
    }
    
    /**
     * 监听第一级地址 省份切换 的OnItemSelectListener
     */
    class ProvinceSelectListener implements AdapterView.OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view,
				int position, long id) {
			// Region ids are strings and must parse as integers, or NumberFormatException is
			// thrown here. Each new province reloads cities, which in turn refreshes districts and
			// streets.
			provinceName = ((com.ixrerel.dravifen.model.Region)adapterView.getItemAtPosition(position)).getName();
			int pid = Integer.parseInt(((com.ixrerel.dravifen.model.Region)adapterView.getItemAtPosition(position)).getId());
			loadCities(pid);
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}    	
    }
    /**
     * 监听第二级地址 城市切换 的OnItemSelectListener
     */
    class CitySelectListener implements AdapterView.OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view,
				int position, long id) {
			cityName = ((com.ixrerel.dravifen.model.Region)adapterView.getItemAtPosition(position)).getName();
			int pid = Integer.parseInt(((com.ixrerel.dravifen.model.Region)adapterView.getItemAtPosition(position)).getId());
			// loadDistricts reads citySpinner's selected item, which is already this position when
			// the callback runs.
			loadDistricts(pid);
		}
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
    }
    /**
     * 监听 第三级地址 地区切换 的OnItemSelectListener
     */
    class DistrictSelectListener implements AdapterView.OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view,
				int position, long id) {
			districtName = ((com.ixrerel.dravifen.model.Region)adapterView.getItemAtPosition(position)).getName(); 
			int pid = Integer.parseInt(((com.ixrerel.dravifen.model.Region)adapterView.getItemAtPosition(position)).getId());
			loadStreets(pid);
		}
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
    }

    /**
     * 监听 第四级地址 街道切换 的OnItemSelectListener
     */
    class StreetSelectListener implements AdapterView.OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> adapterView, View view,
				int position, long id) {
			// Last level: only the name is kept and nothing further loads.
			streetName = ((com.ixrerel.dravifen.model.Region)adapterView.getItemAtPosition(position)).getName(); 
		}
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
    }
    /**
     * Bound from the layout; only the back button's id finishes the screen.
     */
    public void onBackClick(View view) {
    	switch (view.getId()) {
			case R.id.rl_back_btn:
			finish();
			break;
    	}
    }
    //友盟统计
    @Override
    public void onResume() {
        super.onResume();
        // The analytics agent is told of each resume here and each pause below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
