/*
 * Builds a shipping-address form: four cascading region spinners (province, city, district,
 * street) plus text fields for detail address, postcode, phone and recipient name. The constructor
 * checks the login session, inflates the layout, wires the views, and hands the save button to
 * AddressSubmitClickListener along with this view. Each spinner's selection listener stores the
 * chosen name in a field and reloads the next spinner from CityDao by the chosen region's id.
 * validate() reads the spinner selections and the cached text-length fields, and shows a toast for
 * the first rule that fails.
 */
package com.ixrerel.dravifen.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.ixrerel.dravifen.adapter.CityListAdapter;
import com.dravifen.android.R;
import com.ixrerel.dravifen.model.Region;
import com.ixrerel.dravifen.model.UserInfo;
import com.ixrerel.dravifen.utils.AppUtils;
import com.ixrerel.dravifen.utils.CityDao;
import com.ixrerel.dravifen.utils.UserSession;

import java.util.ArrayList;
import java.util.List;

public class AddressView extends RelativeLayout {

    /**
     * The constructor casts this context to Activity, so the view must be created with an Activity
     * context or a ClassCastException is thrown.
     */
    Context context;
	Activity activity;
    UserSession userSession;
    UserInfo user;

    EditText phoneEdit;
    EditText nameEdit;
    EditText zipEdit;
    EditText addressEdit;
    private EditText extraEdit;
    private Button saveButton;

    private Spinner provinceSpinner = null;
    private Spinner citySpinner = null;
    private Spinner districtSpinner = null;
    private Spinner streetSpinner = null;

    /**
     * These hold the name of the current selection at each level, written by the selected
     * listeners; street falls back to "" when the district has no streets.
     */
    String province = null;
    String city = null;
    String district = null;
    String street = "";

    String addedName;
    String addedAddressId;
    String addressLine;
    String zipCode;
    String personName;
    String phoneNumber;
    String addedAddress;
    String addedPhone;
    String phone;
    String addedZipCode;

    /**
     * validate() reads these lengths, together with zipCode and personName, rather than the
     * EditTexts. This class never assigns them; the text watchers built in bindTextWatchers
     * receive this view.
     */
    int addressLength;
    int zipCodeLength;
    int phoneLength;

    /**
     * Stays null until setCallBackClickListener is called.
     */
    AddressCallback callback = null;

    public interface AddressCallback {
        void onAddressSelected(String addressId, String address, String personName, String phone, String zipCode);
    }

	public AddressView(Context context) {
        super(context);
        this.context = context;
        activity = (Activity) context;
        userSession = new UserSession(this.context);
        // When logged out, the code redirects to login and finishes the activity, but it still
        // goes on to inflate and wire the layout, and user stays null.
        if (!userSession.isLoggedIn()) {
            userSession.goToLogin();
            activity.finish();
        } else {
            user = userSession.getUser();
        }

        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.address_view, this);

        initViews();

        // saveButton is only found inside initViews, so this listener can only be attached after
        // that call.
        saveButton.setOnClickListener(new AddressSubmitClickListener(this));
    }

    public void setCallBackClickListener(AddressCallback cb) {
        callback = cb;
    }

    private void initViews() {
        addressEdit = (EditText) findViewById(R.id.address_ed);
        zipEdit = (EditText) findViewById(R.id.zip_code_ed);
        nameEdit = (EditText) findViewById(R.id.person_name_ed);
        phoneEdit = (EditText) findViewById(R.id.phone_num_ed);
        saveButton = (Button) findViewById(R.id.save_address_btn);

        provinceSpinner = (Spinner) findViewById(R.id.spinner1);
        citySpinner = (Spinner) findViewById(R.id.spinner2);
        districtSpinner = (Spinner) findViewById(R.id.spinner3);
        streetSpinner = (Spinner) findViewById(R.id.spinner4);

        provinceSpinner.setPrompt("选择省份");
        citySpinner.setPrompt("选择城市");
        districtSpinner.setPrompt("选择地区");
        streetSpinner.setPrompt("选择街道");

        // Loading the provinces starts the cascade: a province selection loads cities, a city
        // loads districts, and a district loads streets.
        loadProvinces();
        bindTextWatchers();
    }

    /**
     * Checks run in a fixed order (region, detail address, postcode, phone, name), and the first
     * failure shows its toast and returns false. The text checks use the cached fields, not the
     * live EditText contents.
     */
    final boolean validate() {
        Boolean selected = false;

        // Every level must be off its "请选择" placeholder row. A district of "全境" passes this check,
        // and the street spinner only counts while it is visible.
        if (!((Region) provinceSpinner.getSelectedItem()).getName().equals("请选择")
                && !((Region) citySpinner.getSelectedItem()).getName().equals("请选择")
                && !((Region) districtSpinner.getSelectedItem()).getName().equals("请选择")) {
            selected = true;
            if (streetSpinner.getVisibility() == View.VISIBLE) {
                if (((Region) streetSpinner.getSelectedItem()).getName().equals("请选择")) {
                    selected = false;
                }
            }
        }

        if (!selected) {
            showToast("请选择收货地址");
            return false;
        }

        // For example, a 51-character detail address is rejected and a 50-character one passes.
        if (addressLength == 0) {
            showToast("请填写您的收货详细地址");
            return false;
        } else if (addressLength > 50) {
            showToast("详细地址最多能添加50个汉字");
            return false;
        }

        if (!AppUtils.isValidPostcode(zipCode)) {
            showToast("请正确填写6位邮政编码");
            return false;
        }

        // Only the length is checked here, so any 11 or more characters pass.
        if (phoneLength < 11) {
            showToast("请填写您的手机号码");
            return false;
        }

        if (personName.trim().equalsIgnoreCase("")) {
            showToast("请正确填写收货人");
            return false;
        }

        // getBytes() uses the platform default charset, which is UTF-8 on Android, so 6 Chinese
        // characters (18 bytes) pass and 7 (21 bytes) fail.
        if (personName.trim().toString().getBytes().length > 18) {
            showToast("请正确填写收货人");
            return false;
        }

        // The honorific checks use the trimmed name, but the space check uses the raw name, so a
        // leading or trailing space also fails here.
        if (personName.trim().contains("先生") || personName.trim().contains("小姐") || personName.trim().contains("老师") || personName.trim().contains("女士")
                || personName.contains(" ")) {
            showToast("请务必填写真实姓名，不得含有先生，小姐，老师，女士，空格等");
            return false;
        }

        return true;
    }

    private void bindTextWatchers() {
        nameEdit.addTextChangedListener(new NameLengthWatcher(this));
        addressEdit.addTextChangedListener(new DetailAddressLengthWatcher(this));
        zipEdit.addTextChangedListener(new ZipCodeLengthWatcher(this));
        phoneEdit.addTextChangedListener(new PhoneLengthWatcher(this));
    }

    /**
     * Top-level regions are stored under parent id -1. A placeholder row with id "0" is put at
     * index 0 so that nothing real is preselected.
     */
    public void loadProvinces() {
        List<Region> regions = new ArrayList<>();
        CityDao dao = new CityDao(context);
        regions = dao.getCitiesByParentId(-1);
        Region region = new Region();
        region.setId("0");
        region.setName("请选择");
        regions.add(0, region);
        CityListAdapter adapter = new CityListAdapter(context, regions);
        provinceSpinner.setAdapter(adapter);
        provinceSpinner.setOnItemSelectedListener(new ProvinceSelectedListener());
    }

    public void loadCities(int parentId) {
        List<Region> regions = new ArrayList<>();
        CityDao dao = new CityDao(context);
        regions = dao.getCitiesByParentId(parentId);
        Region region = new Region();
        region.setId("0");
        region.setName("请选择");
        regions.add(0, region);
        CityListAdapter adapter = new CityListAdapter(context, regions);
        citySpinner.setAdapter(adapter);
        citySpinner.setOnItemSelectedListener(new CitySelectedListener());
    }

    public void loadDistricts(int parentId) {
        List<Region> regions = new ArrayList<>();
        CityDao dao = new CityDao(context);
        regions = dao.getCitiesByParentId(parentId);
        // The "请选择" placeholder is used while the city is still unselected or when districts
        // exist. A selected city with no districts instead gets a single "全境" row, which
        // validate() accepts.
        if (((Region) citySpinner.getSelectedItem()).getName().equals("请选择") || regions.size() > 0) {
            Region region = new Region();
            region.setId("0");
            region.setName("请选择");
            regions.add(0, region);
        } else {
            Region region = new Region();
            region.setId("0");
            region.setName("全境");
            regions.add(0, region);
        }
        CityListAdapter adapter = new CityListAdapter(context, regions);
        districtSpinner.setAdapter(adapter);
        districtSpinner.setOnItemSelectedListener(new DistrictSelectedListener());
    }

    public void loadStreets(int parentId) {
        List<Region> regions = new ArrayList<>();
        CityDao dao = new CityDao(context);
        regions = dao.getCitiesByParentId(parentId);
        // With no streets, the street spinner is hidden and street is reset, so validate() skips
        // the street check for that district.
        if (regions != null && regions.size() > 0) {
            streetSpinner.setVisibility(View.VISIBLE);
            Region region = new Region();
            region.setId("0");
            region.setName("请选择");
            regions.add(0, region);
            CityListAdapter adapter = new CityListAdapter(context, regions);
            adapter.setCentered(false);
            streetSpinner.setAdapter(adapter);
            streetSpinner.setOnItemSelectedListener(new StreetSelectedListener());
        } else {
            streetSpinner.setVisibility(View.GONE);
            street = "";
        }
    }

    private void showToast(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    class ProvinceSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            province = ((Region) parent.getItemAtPosition(position)).getName();
            // The id must parse as an int. Choosing the placeholder passes 0, which reloads cities
            // for parent 0.
            int parentId = Integer.parseInt(((Region) parent.getItemAtPosition(position)).getId());
            loadCities(parentId);
        }
        @Override public void onNothingSelected(AdapterView<?> parent) { }
    }

    class CitySelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            city = ((Region) parent.getItemAtPosition(position)).getName();
            int parentId = Integer.parseInt(((Region) parent.getItemAtPosition(position)).getId());
            loadDistricts(parentId);
        }
        @Override public void onNothingSelected(AdapterView<?> parent) { }
    }

    class DistrictSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            district = ((Region) parent.getItemAtPosition(position)).getName();
            int parentId = Integer.parseInt(((Region) parent.getItemAtPosition(position)).getId());
            loadStreets(parentId);
        }
        @Override public void onNothingSelected(AdapterView<?> parent) { }
    }

    class StreetSelectedListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // loadStreets clears street when a later district hides the street spinner.
            street = ((Region) parent.getItemAtPosition(position)).getName();
        }
        @Override public void onNothingSelected(AdapterView<?> parent) { }
    }

}
