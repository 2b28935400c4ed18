/*
 * Persists the app's per-user and per-screen settings as key/value pairs in the default
 * SharedPreferences of the given Context, one store shared by every caller. Each value has a
 * string key constant, and most values get a matching static getter and setter that open the
 * store, write one key and commit at once. setUserInfo and clearUserInfo update the login profile
 * as a batch and then broadcast a user change, and setHasNewMsg does the same for the new-message
 * flag. Search history is kept as one comma-terminated string that saveSearchItem prepends to and
 * getSearchHistory splits back into a list. Getters return "", false, 0 or a built-in constant
 * when a key was never written.
 */
package com.fentevio.daoyan.global;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.fentevio.daoyan.common.BroadcastController;
import com.fentevio.daoyan.entity.UserInfo;
import com.fentevio.daoyan.ky.utils.DebugUtil;
import com.fentevio.daoyan.ky.utils.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 应用程序配置类
 */
public class AppConfig {
	/**
	 * Fallback returned by getAppDownloadUrl while nothing is stored under CONF_DOWNLOAD_URL.
	 */
	public static final String APP_DOWNLOAD_URL = "www.baidu.com";
	/**
	 * Fallback base address returned by getServerUrl until setServerUrl stores another value under
	 * CONF_SERVER_URL.
	 */
	public static final String SERVER_URL = "http://203.0.113.10";

	/**
	 * Key for the stored user id; isLogin treats a non-empty value here as logged in, and
	 * clearUserInfo blanks it to log out.
	 */
	public static final String CONF_USERID = "sp_user_id";
	public static final String CONF_USER_PHONE = "sp_user_phone";
	public static final String CONF_USER_NAME = "sp_user_name";
	public static final String CONF_NICKNAME = "sp_user_nickname";
	public static final String CONF_PERSONNEL_TYPE = "sp_personnel_type";
	public static final String CONF_USER_AVATAR = "sp_user_avatar";
	/**
	 * Written only by setUserPassword and blanked by clearUserInfo; setUserInfo never writes this
	 * key, although getUserInfo reads it back into the profile.
	 */
	public static final String CONF_USER_PASSWORD = "sp_user_password";
	public static final String CONF_USER_SEX = "sp_user_sex";
	public static final String CONF_MSGMBID = "sp_message_member_id";

	public static final String CONF_COMMODITY_ID = "sp_commodity_id";
	public static final String CONF_COMMODITY_NAME = "sp_commodity_name";
	public static final String CONF_QSMAIN_ID = "sp_qsmain_id";

	/**
	 * Read by hasNewMsg with a default of false and written only through setHasNewMsg, which also
	 * broadcasts the change.
	 */
	public static final String CONF_HAS_NEW_MSG = "sp_has_new_msg";

	public static final String CONF_DOWNLOAD_URL = "sp_download_url";
	public static final String CONF_SERVER_URL = "sp_server_url";
	public static final String CONF_ISFIRST_APP = "sp_isfirst_app";
	public static final String CONF_PROVICE = "sp_province";
	public static final String CONF_CITY = "sp_city";
	public static final String CONF_AREA = "sp_area";
	/**
	 * Separate from CONF_USER_SEX: getSex and setSex use this key, while the profile written by
	 * setUserInfo uses CONF_USER_SEX.
	 */
	public static final String CONF_SEX = "sp_sex";
	public static final String CONF_MAR_STATUS = "sp_marital_status";
	public static final String CONF_OCCUPATION = "sp_occupation";

	public static final String CONF_MSG_FROM = "sp_message_from";
	public static final String CONF_ENTERPRISE_NAME = "sp_enterprise_name";
	public static final String CONF_GOOD_BUSINESS = "sp_good_business";
	public static final String CONF_WORK_EXPERIENCE = "sp_work_experience";

	/**
	 * Package-private, unlike the other keys, so code outside this package reaches the history
	 * only through the search history methods.
	 */
	static final String CONF_HISTORY = "conf_history";
	public static final String CONF_IS_USER_AGREEMENT = "sp_is_user_agreement";
	public static final String CONF_APPLICATION_ID = "sp_application_id";
	public static final String CONF_IS_TAIN = "sp_is_tain";
	public static final String CONF_PERSONNEL_ID = "sp_personnel_id";

	public static final String CONF_MSGID = "sp_message_id";

	/**
	 * The address parts below are stored as independent keys; nothing in this class keeps them
	 * consistent with each other.
	 */
	public static final String CONF_ADRESID = "sp_address_id";
	public static final String CONF_ADRES = "sp_address";
	public static final String CONF_DT_ADRES = "sp_detail_address";
	public static final String CONF_MIGO_NAME = "sp_migo_name";
	public static final String CONF_MOBILE_NO = "sp_mobile_no";
	public static final String CONF_IS_DFT = "sp_isdefault";
	public static final String CONF_ZIP_CODE = "sp_zip_code";
	public static final String CONF_EUID = "sp_euid";
	public static final String CONF_TOPIC_HREF_TO_PAGE = "sp_topic_href_to_page";

	public static final String CONF_TRAIN_ID = "sp_train_id";
    public static final String CONF_MSGLS = "sp_message_look_status";
	
	public static final String CONF_MEMBER_PHONE="sp_member_phone";
	
	

	/**
	 * Every accessor goes through this, so all keys share the application's one default preference
	 * file and see values committed by any other caller.
	 */
	public static SharedPreferences getSharedPreferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * Uses commit, which writes to disk on the calling thread; its boolean result is ignored, so a
	 * failed write is not reported to the caller.
	 */
	public static void putInt(Context context, String key,
			int value) {
		SharedPreferences sharedPreferences = getSharedPreferences(context);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt(key, value);
		editor.commit();
	}

	/**
	 * Returns 0 when the key was never written, so a stored 0 and a missing value look the same.
	 */
	public static int getInt(Context context, String key) {
		return getSharedPreferences(context).getInt(key, 0);
	}

	public static void putString(Context context, String key,
			String value) {
		SharedPreferences sharedPreferences = getSharedPreferences(context);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		// A null value removes the key, after which getString falls back to its default again.
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * defaultString is returned only when the key is absent; a stored empty string is returned as
	 * is.
	 */
	public static String getString(Context context, String key,
			String defaultString) {
		SharedPreferences sharedPreferences = getSharedPreferences(context);
		return sharedPreferences.getString(key, defaultString);
	}

	public static void putBoolean(Context context, String key,
			boolean value) {
		SharedPreferences sharedPreferences = getSharedPreferences(context);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public static boolean getBoolean(Context context, String key,
			boolean defValue) {
		SharedPreferences sp = getSharedPreferences(context);
		return sp.getBoolean(key, defValue);
	}

	/**
	 * Defaults to true, so a first launch keeps being reported until some caller stores false
	 * under CONF_ISFIRST_APP through putBoolean.
	 */
	public static boolean isFirstInApp(Context context) {
		return getBoolean(context, CONF_ISFIRST_APP, true);
	}

	/**
	 * Login state lives only in the stored user id: any value StringUtil.isEmpty does not reject
	 * counts as logged in, and the "" written by clearUserInfo counts as logged out.
	 */
	public static boolean isLogin(Context context) {
		String id = getUserId(context);
		return !StringUtil.isEmpty(id);
	}

	/**
	 * Merges rather than replaces: a field that StringUtil.isEmpty rejects is skipped and the
	 * value already stored under its key stays. For example, a UserInfo carrying only a new
	 * nickname changes CONF_NICKNAME and leaves id, phone and avatar as they were. The password is
	 * never written here.
	 */
	public static void setUserInfo(Context context, UserInfo userInfo) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		if (!StringUtil.isEmpty(userInfo.getUserID())) {
			editor.putString(CONF_USERID, userInfo.getUserID());
		}
		if (!StringUtil.isEmpty(userInfo.getPhoneNum())) {
			editor.putString(CONF_USER_PHONE, userInfo.getPhoneNum());
		}
		if (!StringUtil.isEmpty(userInfo.getUserName())) {
			editor.putString(CONF_USER_NAME, userInfo.getUserName());
		}
		if (!StringUtil.isEmpty(userInfo.getNick())) {
			editor.putString(CONF_NICKNAME, userInfo.getNick());
		}
		if (!StringUtil.isEmpty(userInfo.getPersonnelType())) {
			editor.putString(CONF_PERSONNEL_TYPE, userInfo.getPersonnelType());
		}
		if (!StringUtil.isEmpty(userInfo.getMemberHead())) {
			editor.putString(CONF_USER_AVATAR, userInfo.getMemberHead());
		}
		if (!StringUtil.isEmpty(userInfo.getSex())) {
			editor.putString(CONF_USER_SEX, userInfo.getSex());
		}
		// All fields go out in one commit before the broadcast, so receivers that call getUserInfo
		// see the whole new profile.
		editor.commit();
		BroadcastController.sendUserChangeBroadcase(context);
	}

	/**
	 * Missing keys come back as "" rather than null, so callers can test fields with isEmpty
	 * without a null check; each field reopens the store through getSharedPreferences.
	 */
	public static UserInfo getUserInfo(Context context) {
		
		UserInfo userInfo = new UserInfo();
		userInfo.setUserID(getSharedPreferences(context).getString(CONF_USERID,
				""));
		userInfo.setPhoneNum(getSharedPreferences(context).getString(
				CONF_USER_PHONE, ""));
		userInfo.setUserName(getSharedPreferences(context).getString(
				CONF_USER_NAME, ""));
		userInfo.setNick(getSharedPreferences(context).getString(CONF_NICKNAME,
				""));
		userInfo.setPersonnelType(getSharedPreferences(context).getString(
				CONF_PERSONNEL_TYPE, ""));
		userInfo.setMemberHead(getSharedPreferences(context).getString(
				CONF_USER_AVATAR, ""));
		userInfo.setPassword(getSharedPreferences(context).getString(
				CONF_USER_PASSWORD, ""));
		userInfo.setSex(getSharedPreferences(context)
				.getString(CONF_USER_SEX, ""));
		
		return userInfo;
	}

	/**
	 * Overwrites each profile key with "" instead of removing it; since getUserInfo and getUserId
	 * default to "" anyway, the result reads as logged out and isLogin returns false afterwards.
	 */
	public static void clearUserInfo(Context context) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putString(CONF_USERID, "");
		editor.putString(CONF_USER_NAME, "");
		editor.putString(CONF_USER_PHONE, "");
		editor.putString(CONF_USER_NAME, "");
		editor.putString(CONF_NICKNAME, "");
		editor.putString(CONF_PERSONNEL_TYPE, "");
		editor.putString(CONF_USER_AVATAR, "");
		editor.putString(CONF_USER_PASSWORD, "");
		editor.putString(CONF_USER_SEX, "");
		editor.commit();
		// Sent after the commit so listeners observe the cleared profile.
		BroadcastController.sendUserChangeBroadcase(context);
	}

	public static boolean hasNewMsg(Context context) {
		return getBoolean(context, CONF_HAS_NEW_MSG, false);
	}

	/**
	 * The flag is committed before the broadcast so a receiver calling hasNewMsg already reads the
	 * new value.
	 */
	public static void setHasNewMsg(Context context, boolean msg) {
		putBoolean(context, CONF_HAS_NEW_MSG, msg);
		BroadcastController.sendUserMsgBroadcase(context);
		DebugUtil.d("发送消息设置修改广播");
	}

	/**
	 * No setter in this class writes CONF_DOWNLOAD_URL, so the constant is returned unless other
	 * code stores a value through putString.
	 */
	public static String getAppDownloadUrl(Context context) {
		String url = getString(context, CONF_DOWNLOAD_URL, APP_DOWNLOAD_URL);
		return url;
	}

	public static String getServerUrl(Context context) {
		String url = getString(context, CONF_SERVER_URL, SERVER_URL);
		return url;
	}

	/**
	 * Takes the value before the Context, the reverse of putString; all the named setters below
	 * use this same order.
	 */
	public static void setServerUrl(String url, Context context) {
		putString(context, CONF_SERVER_URL, url);
	}

	/**
	 * Writing "" here makes isLogin return false, as clearUserInfo does, but sends no user change
	 * broadcast and leaves the other profile keys in place.
	 */
	public static void setUserId(String userId, Context context) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putString(CONF_USERID, userId);
		editor.commit();
	}

	public static String getUserId(Context context) {
		String userId = getSharedPreferences(context).getString(CONF_USERID, "");
		return userId;
	}

	public static void setUserName(String userName, Context context) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putString(CONF_USER_NAME, userName);
		editor.commit();
	}

	public static String getUserName(Context context) {
		String userName = getSharedPreferences(context).getString(CONF_USER_NAME, "");
		return userName;
	}

	public static void setNick(String nick, Context context) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putString(CONF_NICKNAME, nick);
		editor.commit();
	}

	public static String getNick(Context context) {
		String nick = getSharedPreferences(context).getString(CONF_NICKNAME, "");
		return nick;
	}
	

	/**
	 * Writes CONF_USER_PHONE, the same key setUserInfo fills from getPhoneNum, so both paths share
	 * one stored phone number.
	 */
	public static void setMemberPhone(String memberPhone, Context context) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putString(CONF_USER_PHONE, memberPhone);
		editor.commit();
	}

	public static String getMemberPhone(Context context) {
		String memberPhone = getSharedPreferences(context).getString(CONF_USER_PHONE, "");
		return memberPhone;
	}

	public static void setUserPassword(String userpassword, Context context) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putString(CONF_USER_PASSWORD, userpassword);
		editor.commit();
	}

	public static String getUserPassword(Context context) {
		String userpassword = getSharedPreferences(context).getString(
				CONF_USER_PASSWORD, "");
		return userpassword;
	}

	public static void setPersonnelType(String personnelType, Context context) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putString(CONF_PERSONNEL_TYPE, personnelType);
		editor.commit();
	}

	public static String getPersonnelType(Context context) {
		String personnelType = getSharedPreferences(context).getString(
				CONF_PERSONNEL_TYPE, "");
		return personnelType;
	}

	/**
	 * Replaces the whole history string; callers must keep the comma-terminated format that
	 * getSearchHistory splits on.
	 */
	public static void saveSearchHistory(Context context,
			String searchHistoryData) {
		putString(context, CONF_HISTORY, searchHistoryData);
	}

	/**
	 * Each entry is followed by a comma, so ["a","b"] is stored as "a,b,"; an empty list stores
	 * "", which getSearchHistory turns back into an empty list.
	 */
	public static void saveSearchHistory(Context context,
			List<String> searchHistoryList) {
		StringBuffer sb = new StringBuffer();
		for (String data : searchHistoryList) {
			sb.append(data + ",");
		}
		// 最后拼一个逗号，为了下次读取切割
		saveSearchHistory(context, sb.toString());
	}

	/**
	 * Adds one entry at the front, so the newest search comes first, and skips it when the same
	 * whole entry is already present; null data is ignored after the current history has been
	 * read.
	 */
	public static void saveSearchItem(Context context, String data) {
		String longhistory = getHistory(context);
		if (data == null) {
			return;
		}
		// 前面补一个逗号，按整项比较，避免子串误判为已存在
		if (!("," + longhistory).contains("," + data + ",")) {
			// Example: with history "ab,c,", data "a" is not found because ",ab,c," lacks ",a,",
			// so "a,ab,c," is saved; data "c" matches ",c," and nothing changes.
			StringBuilder sb = new StringBuilder(longhistory);
			sb.insert(0, data + ",");
			saveSearchHistory(context, sb.toString());
		}
	}

	public static String getHistory(Context context) {
		String longhistory = getString(context, CONF_HISTORY, "");
		return longhistory;
	}

	/**
	 * String.split drops trailing empty strings, so "a,b," yields ["a","b"]; an empty history
	 * would split into one empty element, which the isEmpty check keeps out of the list.
	 */
	public static List<String> getSearchHistory(Context context) {
		String history = getHistory(context);
		String[] histories = history.split(",");
		List<String> datas = new ArrayList<String>();
		if (!StringUtil.isEmpty(history)) {
			datas.addAll(Arrays.asList(histories));
		}
		return datas;
	}

	public static void clearSearchHistory(Context context) {
		// Removes the key rather than storing "", after which getHistory falls back to its ""
		// default.
		getSharedPreferences(context).edit().remove(CONF_HISTORY).commit();
	}

	public static String getProvince(Context context) {
		String Province = getSharedPreferences(context).getString(CONF_PROVICE,
				"");
		return Province;
	}

	public static void setProvince(String Province, Context context) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putString(CONF_PROVICE, Province);
		editor.commit();
	}

	public static String getCity(Context context) {
		String City = getSharedPreferences(context).getString(CONF_CITY, "");
		return City;
	}

	public static void setCity(String City, Context context) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putString(CONF_CITY, City);
		editor.commit();
	}

	public static String getArea(Context context) {
		String Area = getSharedPreferences(context).getString(CONF_AREA, "");
		return Area;
	}

	public static void setArea(String Area, Context context) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putString(CONF_AREA, Area);
		editor.commit();
	}

	/**
	 * Reads CONF_SEX, not the CONF_USER_SEX value held in the login profile, and clearUserInfo
	 * does not reset it.
	 */
	public static String getSex(Context context) {
		String Sex = getSharedPreferences(context).getString(CONF_SEX, "");
		return Sex;
	}

	public static void setSex(String Sex, Context context) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putString(CONF_SEX, Sex);
		editor.commit();
	}

	public static String getMaritalStatus(Context context) {
		String maritaStatus = getSharedPreferences(context).getString(
				CONF_MAR_STATUS, "");
		return maritaStatus;
	}

	public static void setMaritalStatus(String maritaStatus, Context context) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putString(CONF_MAR_STATUS, maritaStatus);
		editor.commit();
	}

	public static String getOccupation(Context context) {
		String Occupation = getSharedPreferences(context).getString(
				CONF_OCCUPATION, "");
		return Occupation;
	}

	public static void setOccupation(String Occupation, Context context) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putString(CONF_OCCUPATION, Occupation);
		editor.commit();
	}

	/**
	 * Like every key from here to the end of the class, CONF_PERSONNEL_ID is left untouched by
	 * clearUserInfo, so it keeps its value across a logout.
	 */
	public static String getPersonnelID(Context context) {
		String PersonnelID = getSharedPreferences(context).getString(
				CONF_PERSONNEL_ID, "");
		return PersonnelID;
	}

	public static void setPersonnelID(String PersonnelID, Context context) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putString(CONF_PERSONNEL_ID, PersonnelID);
		editor.commit();
	}

	public static String getmessageID(Context context) {
		String messageID = getSharedPreferences(context).getString(CONF_MSGID,
				"");
		return messageID;
	}

	public static void setmessageID(String messageID, Context context) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putString(CONF_MSGID, messageID);
		editor.commit();
	}

	public static String getMessageFrom(Context context) {
		String messageFrom = getSharedPreferences(context).getString(
				CONF_MSG_FROM, "");
		return messageFrom;
	}

	public static void setMessageFrom(String messageFrom, Context context) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putString(CONF_MSG_FROM, messageFrom);
		editor.commit();
	}

	public static String getmessageMemberID(Context context) {
		String messageMemberID = getSharedPreferences(context).getString(
				CONF_MSGMBID, "");
		return messageMemberID;
	}

	public static void setmessageMemberID(String messageMemberID,
			Context context) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putString(CONF_MSGMBID, messageMemberID);
		editor.commit();
	}

	/**
	 * The look status is kept as free text; a value that was never written reads as "".
	 */
	public static String getMessageLookStatus(Context context) {
		String messageLookStatus = getSharedPreferences(context).getString(
				CONF_MSGLS, "");
		return messageLookStatus;
	}

	public static void setMessageLookStatus(String messageLookStatus,
			Context context) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putString(CONF_MSGLS, messageLookStatus);
		editor.commit();
	}

	public static String getAddressId(Context context) {
		String addressId = getSharedPreferences(context).getString(
				CONF_ADRESID, "");
		return addressId;
	}

	public static void setAddressId(String addressId, Context context) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putString(CONF_ADRESID, addressId);
		editor.commit();
	}

	public static String getAddress(Context context) {
		String address = getSharedPreferences(context).getString(CONF_ADRES, "");
		return address;
	}

	public static void setAddress(String address, Context context) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putString(CONF_ADRES, address);
		editor.commit();
	}

	public static String getDetailAddress(Context context) {
		String detailAddress = getSharedPreferences(context).getString(
				CONF_DT_ADRES, "");
		return detailAddress;
	}

	public static void setDetailAddress(String detailAddress, Context context) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putString(CONF_DT_ADRES, detailAddress);
		editor.commit();
	}

	public static String getMigoName(Context context) {
		String migoName = getSharedPreferences(context).getString(CONF_MIGO_NAME, "");
		return migoName;
	}

	public static void setMigoName(String migoName, Context context) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putString(CONF_MIGO_NAME, migoName);
		editor.commit();
	}

	public static String getMobileNo(Context context) {
		String mobileNo = getSharedPreferences(context).getString(CONF_MOBILE_NO, "");
		return mobileNo;
	}

	public static void setMobileNo(String mobileNo, Context context) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putString(CONF_MOBILE_NO, mobileNo);
		editor.commit();
	}

	/**
	 * The default flag is stored as a string rather than a boolean, so callers compare text, and
	 * an unset value reads as "".
	 */
	public static String getIsDefault(Context context) {
		String isDefault = getSharedPreferences(context).getString(CONF_IS_DFT, "");
		return isDefault;
	}

	public static void setIsDefault(String isDefalt, Context context) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putString(CONF_IS_DFT, isDefalt);
		editor.commit();
	}

	public static String getZipCode(Context context) {
		String zipCode = getSharedPreferences(context).getString(CONF_ZIP_CODE, "");
		return zipCode;
	}

	public static void setZipCode(String zipCode, Context context) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putString(CONF_ZIP_CODE, zipCode);
		editor.commit();
	}

	public static String getEUID(Context context) {
		String EUID = getSharedPreferences(context).getString(CONF_EUID, "");
		return EUID;
	}

	public static void setEUID(String eUID, Context context) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putString(CONF_EUID, eUID);
		editor.commit();
	}

	public static String getTrainID(Context context) {
		String trainID = getSharedPreferences(context).getString(CONF_TRAIN_ID, "");
		return trainID;
	}

	public static void setTrainID(String trainID, Context context) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putString(CONF_TRAIN_ID, trainID);
		editor.commit();
	}

	public static String getCommodityID(Context context) {
		String commodityID = getSharedPreferences(context).getString(
				CONF_COMMODITY_ID, "");
		return commodityID;
	}

	public static void setCommodityID(String commodityID, Context context) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putString(CONF_COMMODITY_ID, commodityID);
		editor.commit();
	}

	public static String getCommodityName(Context context) {
		String commodityName = getSharedPreferences(context).getString(
				CONF_COMMODITY_NAME, "");
		return commodityName;
	}

	public static void setCommodityName(String commodityName, Context context) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putString(CONF_COMMODITY_NAME, commodityName);
		editor.commit();
	}
	public static String getEnterpriseName(Context context) {
		String enterpriseName = getSharedPreferences(context).getString(
				CONF_ENTERPRISE_NAME, "");
		return enterpriseName;
	}

	public static void setEnterpriseName(String enterpriseName, Context context) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putString(CONF_ENTERPRISE_NAME, enterpriseName);
		editor.commit();
	}
	public static String getQSMainID(Context context) {
		String QSMainID = getSharedPreferences(context).getString(CONF_QSMAIN_ID, "");
		return QSMainID;
	}

	public static void setQSMainID(String QSMainID, Context context) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putString(CONF_QSMAIN_ID, QSMainID);
		editor.commit();
	}
	public static String getApplicationID(Context context) {
		String ApplicationID = getSharedPreferences(context).getString(CONF_APPLICATION_ID, "");
		return ApplicationID;
	}

	public static void setApplicationID(String ApplicationID, Context context) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putString(CONF_APPLICATION_ID, ApplicationID);
		editor.commit();
	}
	
     /**
      * Agreement acceptance is also stored as a string, not a boolean, and reads as "" until
      * setIsUserAgreement runs.
      */
     public static String getIsUserAgreement(Context context) {
		
    	 String isUserAgreement = getSharedPreferences(context).getString(CONF_IS_USER_AGREEMENT, "");
		 return isUserAgreement;
	}   
    
	public static void setIsUserAgreement(String isUserAgreement, Context context) {
			SharedPreferences.Editor editor= getSharedPreferences(context).edit();
			editor.putString(CONF_IS_USER_AGREEMENT, isUserAgreement);
			editor.commit();
			
		}   
	public static String getIstTain(Context context) {
			
		String istTain = getSharedPreferences(context).getString(CONF_IS_TAIN, "");
		return istTain;
	}   
	
	 public static void setIstTain(String istTain , Context context) {
			SharedPreferences.Editor editor = getSharedPreferences(context).edit();
			editor.putString(CONF_IS_TAIN, istTain);
			editor.commit();
			
		} 
	 
	 public static String getGoodBusiness(Context context) {
		 String goodBusiness = getSharedPreferences(context).getString(CONF_GOOD_BUSINESS, "");
		 return goodBusiness;
	 }
	 public static void setGoodBusiness(String goodBusiness , Context context) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putString(CONF_GOOD_BUSINESS, goodBusiness);
		editor.commit();
		
	 }
	 
	 public static String getWorkExperience(Context context) {
		 String workExperience = getSharedPreferences(context).getString(CONF_WORK_EXPERIENCE, "");
		return workExperience;
	 }
	 public static void setWorkExperience(String workExperience , Context context) {
		SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		editor.putString(CONF_WORK_EXPERIENCE, workExperience);
		editor.commit();
		
	}
	 /**
	  * Each setter commits on its own, so setting several of these values in a row costs one disk
	  * write per call.
	  */
	 public static String getTopicHrefToPage(Context context) {
		 String topicHrefToPage = getSharedPreferences(context).getString(CONF_TOPIC_HREF_TO_PAGE, "");
		 return topicHrefToPage;
	 }
	 public static void setTopicHrefToPage(String topicHrefToPage, Context context) {
		 SharedPreferences.Editor editor = getSharedPreferences(context).edit();
		 editor.putString(CONF_TOPIC_HREF_TO_PAGE, topicHrefToPage);
		 editor.commit();
	 }
}
