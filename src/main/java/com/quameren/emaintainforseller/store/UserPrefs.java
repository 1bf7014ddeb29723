package com.quameren.emaintainforseller.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.quameren.emaintainforseller.EMaintainForSellerApp;
import com.quameren.emaintainforseller.entity.LocationInfo;
import com.quameren.emaintainforseller.entity.User;

/**
 * Locally stored user data (SharedPreferences of the application): the logged-in user and the
 * current shop, login and chat flags, the picked region, order choices and the last location.
 * String getters return "" when nothing is stored.
 */
public class UserPrefs {

	private static final String PREFS_NAME = "user_prefs";

	private static final String KEY_USER_ID = "user_id";
	private static final String KEY_BUSINESS_INFO_ID = "business_info_id";
	private static final String KEY_SHOP_ACCOUNT_ID = "shop_account_id";
	private static final String KEY_AREA_CODE_ID = "area_code_id";
	private static final String KEY_IS_SHOW_TABS = "is_show_tabs";
	private static final String KEY_USER_ROLE_NAME = "user_role_name";

	private static final String KEY_ROLE_NAME = "role_name";
	private static final String KEY_ROLE_NAME_FLAG = "role_name_flag";
	private static final String KEY_REST_LOGIN = "rest_login";
	private static final String KEY_REFRESH_FLAG = "refresh_flag";

	private static final String KEY_CHAT_ID = "chat_id";
	private static final String KEY_CHAT_PWD = "chat_pwd";
	private static final String KEY_CHAT_LOGINED = "chat_logined";

	private static final String KEY_PROVINCE_ID = "province_id";
	private static final String KEY_AREAS_ID = "areas_id";
	private static final String KEY_COUNTIES_ID = "counties_id";
	private static final String KEY_PROVINCE_NAME = "province_name";
	private static final String KEY_AREAS_NAME = "areas_name";
	private static final String KEY_COUNTIES_NAME = "counties_name";
	private static final String KEY_AREA_CITY_NAME = "area_city_name";

	private static final String KEY_DELIVERY_ADDRESS_ID = "delivery_address_id";
	private static final String KEY_CONSIGNEE_NAME = "consignee_name";
	private static final String KEY_CONSIGNEE_MOBILE = "consignee_mobile";
	private static final String KEY_CONSIGNEE_ADDRESS = "consignee_address";
	private static final String KEY_PAY_TYPE = "pay_type";
	private static final String KEY_DISPATCHING_TYPE = "dispatching_type";

	private static final String KEY_LOCATION_LAT = "location_lat";
	private static final String KEY_LOCATION_LON = "location_lon";
	private static final String KEY_LOCATION_ALT = "location_alt";
	private static final String KEY_LOCATION_AREA = "location_area";

	private static SharedPreferences prefs() {
		return EMaintainForSellerApp.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	private static String getString(String key) {
		return prefs().getString(key, "");
	}

	private static void putString(String key, String value) {
		prefs().edit().putString(key, value).commit();
	}

	private static void putBoolean(String key, boolean value) {
		prefs().edit().putBoolean(key, value).commit();
	}

	// ---- user ----

	public static String getUserId() {
		return getString(KEY_USER_ID);
	}

	/**
	 * The stored user; never null, its fields are "" when nothing is stored.
	 */
	public static User loadUser() {
		User user = new User();
		user.setUserId(getString(KEY_USER_ID));
		user.setBusinessInfoId(getString(KEY_BUSINESS_INFO_ID));
		user.setShopAccountId(getString(KEY_SHOP_ACCOUNT_ID));
		user.setAreaCodeId(getString(KEY_AREA_CODE_ID));
		user.setIsShowTabs(getString(KEY_IS_SHOW_TABS));
		user.setRoleName(getString(KEY_USER_ROLE_NAME));
		return user;
	}

	public static void saveUser(User user) {
		prefs().edit()
				.putString(KEY_USER_ID, user.getUserId())
				.putString(KEY_BUSINESS_INFO_ID, user.getBusinessInfoId())
				.putString(KEY_SHOP_ACCOUNT_ID, user.getShopAccountId())
				.putString(KEY_AREA_CODE_ID, user.getAreaCodeId())
				.putString(KEY_IS_SHOW_TABS, user.getIsShowTabs())
				.putString(KEY_USER_ROLE_NAME, user.getRoleName())
				.commit();
	}

	/**
	 * Removes the user, the role name and the user's chat account.
	 */
	public static void clearUserInfo() {
		prefs().edit()
				.remove(KEY_USER_ID)
				.remove(KEY_BUSINESS_INFO_ID)
				.remove(KEY_SHOP_ACCOUNT_ID)
				.remove(KEY_AREA_CODE_ID)
				.remove(KEY_IS_SHOW_TABS)
				.remove(KEY_USER_ROLE_NAME)
				.remove(KEY_ROLE_NAME)
				.remove(KEY_CHAT_ID)
				.remove(KEY_CHAT_PWD)
				.commit();
	}

	/**
	 * The current shop account: the user's own, or the branch shop picked on the home screen.
	 */
	public static String getShopAccountId() {
		return getString(KEY_SHOP_ACCOUNT_ID);
	}

	public static void setShopAccountId(String shopAccountId) {
		putString(KEY_SHOP_ACCOUNT_ID, shopAccountId);
	}

	public static String getBusinessInfoId() {
		return getString(KEY_BUSINESS_INFO_ID);
	}

	public static void setBusinessInfoId(String businessInfoId) {
		putString(KEY_BUSINESS_INFO_ID, businessInfoId);
	}

	public static boolean hasShopAccount() {
		return !TextUtils.isEmpty(getShopAccountId());
	}

	/**
	 * A password is 6 to 20 characters long.
	 */
	public static boolean isValidPassword(String password) {
		return password != null && password.length() >= 6 && password.length() <= 20;
	}

	// ---- login flags ----

	public static String getRoleName() {
		return getString(KEY_ROLE_NAME);
	}

	public static void setRoleName(String roleName) {
		putString(KEY_ROLE_NAME, roleName);
	}

	/**
	 * True when the user has the single web tab home.
	 */
	public static boolean getRoleNameFlag() {
		return prefs().getBoolean(KEY_ROLE_NAME_FLAG, false);
	}

	public static void setRoleNameFlag(boolean flag) {
		putBoolean(KEY_ROLE_NAME_FLAG, flag);
	}

	/**
	 * True when the next start must go through the login screen (set after an upgrade).
	 */
	public static boolean isRestLogin() {
		return prefs().getBoolean(KEY_REST_LOGIN, false);
	}

	public static void setRestLogin(boolean restLogin) {
		putBoolean(KEY_REST_LOGIN, restLogin);
	}

	public static boolean getRefreshFlag() {
		return prefs().getBoolean(KEY_REFRESH_FLAG, false);
	}

	public static void setRefreshFlag(boolean flag) {
		putBoolean(KEY_REFRESH_FLAG, flag);
	}

	// ---- chat ----

	public static String getChatId() {
		return getString(KEY_CHAT_ID);
	}

	public static String getChatPwd() {
		return getString(KEY_CHAT_PWD);
	}

	public static void saveChatAccount(String id, String pwd) {
		prefs().edit().putString(KEY_CHAT_ID, id).putString(KEY_CHAT_PWD, pwd).commit();
	}

	public static boolean isChatLogined() {
		return prefs().getBoolean(KEY_CHAT_LOGINED, false);
	}

	public static void setChatLogined(boolean logined) {
		putBoolean(KEY_CHAT_LOGINED, logined);
	}

	// ---- region ----

	public static String getProvinceId() {
		return getString(KEY_PROVINCE_ID);
	}

	public static String getProvinceName() {
		return getString(KEY_PROVINCE_NAME);
	}

	public static String getAreasId() {
		return getString(KEY_AREAS_ID);
	}

	public static String getAreasIdName() {
		return getString(KEY_AREAS_NAME);
	}

	public static String getCountiesId() {
		return getString(KEY_COUNTIES_ID);
	}

	public static String getCountiesIdName() {
		return getString(KEY_COUNTIES_NAME);
	}

	public static void saveRegion(String provinceId, String areasId, String countiesId,
			String provinceName, String areasName, String countiesName) {
		prefs().edit()
				.putString(KEY_PROVINCE_ID, provinceId)
				.putString(KEY_AREAS_ID, areasId)
				.putString(KEY_COUNTIES_ID, countiesId)
				.putString(KEY_PROVINCE_NAME, provinceName)
				.putString(KEY_AREAS_NAME, areasName)
				.putString(KEY_COUNTIES_NAME, countiesName)
				.commit();
	}

	/**
	 * Name of the city of the user's area code, shown as the mall name.
	 */
	public static String getAreaCityName() {
		return getString(KEY_AREA_CITY_NAME);
	}

	public static void setAreaCityName(String name) {
		putString(KEY_AREA_CITY_NAME, name);
	}

	public static void clearAreaCityName() {
		prefs().edit().remove(KEY_AREA_CITY_NAME).commit();
	}

	// ---- order ----

	public static String getDeliveryAddressId() {
		return getString(KEY_DELIVERY_ADDRESS_ID);
	}

	public static void setDeliveryAddressId(String id) {
		putString(KEY_DELIVERY_ADDRESS_ID, id);
	}

	public static void saveConsignee(String name, String mobile, String address) {
		prefs().edit()
				.putString(KEY_CONSIGNEE_NAME, name)
				.putString(KEY_CONSIGNEE_MOBILE, mobile)
				.putString(KEY_CONSIGNEE_ADDRESS, address)
				.commit();
	}

	public static String getPayType() {
		return getString(KEY_PAY_TYPE);
	}

	public static String getDispatchingType() {
		return getString(KEY_DISPATCHING_TYPE);
	}

	public static void savePaymentType(String payType, String dispatchingType) {
		prefs().edit()
				.putString(KEY_PAY_TYPE, payType)
				.putString(KEY_DISPATCHING_TYPE, dispatchingType)
				.commit();
	}

	// ---- location ----

	/**
	 * The stored location; latitude and longitude are "0" and altitude and area null when unset.
	 */
	public static LocationInfo getLocation() {
		SharedPreferences sp = prefs();
		LocationInfo info = new LocationInfo();
		info.setLat(sp.getString(KEY_LOCATION_LAT, "0"));
		info.setLon(sp.getString(KEY_LOCATION_LON, "0"));
		info.setAlt(sp.getString(KEY_LOCATION_ALT, null));
		info.setAreaName(sp.getString(KEY_LOCATION_AREA, null));
		return info;
	}

	public static void saveLocation(LocationInfo info) {
		prefs().edit()
				.putString(KEY_LOCATION_LAT, info.getLat())
				.putString(KEY_LOCATION_LON, info.getLon())
				.putString(KEY_LOCATION_ALT, info.getAlt())
				.putString(KEY_LOCATION_AREA, info.getAreaName())
				.commit();
	}
}
