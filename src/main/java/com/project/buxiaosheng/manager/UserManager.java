/*
 * Holds one eager singleton whose userInfo field caches the login answer read from preferences.
 * Every getter goes through getUserInfo, which loads the stored JSON on first use and yields 0 or
 * "" when nobody is signed in. At login the name, password and answer are written first, and then
 * markLoggedIn records the account in a JSON list kept newest first.
 */
package com.project.buxiaosheng.manager;

import android.content.Context;
import android.text.TextUtils;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.AccountEntity;
import com.project.buxiaosheng.Entity.UserEntity;
import com.project.buxiaosheng.util.JsonUtils;
import com.project.buxiaosheng.util.SharedPrefHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user: the login answer as the server sent it, the name, password and phone typed
 * to sign in, and the accounts signed in on this phone before. All of it is kept in the "user"
 * preferences and survives a restart; sign-out drops the login answer only.
 * <p>
 * getRoleType reads role_type: 1 sees the whole company, 2 one shop, 0 a salesman's own data.
 * getCompanyShopId reads companyShopId, the shop the user belongs to.
 */
public class UserManager {
    private static final String PREFS = "user";
    private static final String KEY_USER = "userInfo";
    private static final String KEY_LOGIN_NAME = "loginName";
    private static final String KEY_PASSWORD = "password";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_ACCOUNTS = "accounts";
    /**
     * Written by the push service when it registers this device.
     */
    public static final String KEY_REGISTRATION_ID = "registrationId";

    /**
     * Created when the class loads; the cached userInfo below is shared by every caller in the
     * process.
     */
    private static final UserManager instance = new UserManager();

    private ApiResponse<UserEntity> userInfo;

    public static UserManager getInstance() {
        return instance;
    }

    private UserManager() {
    }

    /**
     * The "user" preferences are fetched from SharedPrefHelper on each call; no reference is kept
     * here.
     */
    private SharedPrefHelper prefs(Context context) {
        return SharedPrefHelper.getInstance(context, PREFS);
    }

    /**
     * Keeps the login answer. The same object is handed out by getUserInfo afterwards, so a
     * change made to its data is kept by saving it again.
     */
    public void saveUserInfo(Context context, ApiResponse<UserEntity> response) {
        userInfo = response;
        // Null is written as an empty string, which getUserInfo reads as signed out.
        prefs(context).put(KEY_USER, response == null ? "" : JsonUtils.toJson(response));
    }

    /**
     * The stored login answer, or null when nobody is signed in.
     */
    @SuppressWarnings("unchecked")
    public ApiResponse<UserEntity> getUserInfo(Context context) {
        // Only the first read after start or sign-out goes to preferences. An entry that parses
        // without data is not cached, so null comes back and the next call tries again.
        if (userInfo == null) {
            String json = prefs(context).getString(KEY_USER, "");
            if (!TextUtils.isEmpty(json)) {
                ApiResponse<UserEntity> stored = JsonUtils.fromJsonResult(json, UserEntity.class);
                if (stored != null && stored.getData() != null) {
                    userInfo = stored;
                }
            }
        }
        return userInfo;
    }

    /**
     * Signs out: the login answer is dropped; the login name, the saved accounts and the push
     * registration stay.
     */
    public void clearUserInfo(Context context) {
        userInfo = null;
        // Password and phone are blanked as well, so a saveAccount call after this records an
        // empty password.
        prefs(context).put(KEY_USER, "");
        prefs(context).put(KEY_PASSWORD, "");
        prefs(context).put(KEY_PHONE, "");
    }

    private UserEntity user(Context context) {
        ApiResponse<UserEntity> response = getUserInfo(context);
        return response == null ? null : response.getData();
    }

    public int getUserId(Context context) {
        UserEntity user = user(context);
        // Without a user, ids default to 0 and texts to "", so these getters never return null.
        return user == null ? 0 : user.getUserId();
    }

    public String getToken(Context context) {
        UserEntity user = user(context);
        return user == null || user.getToken() == null ? "" : user.getToken();
    }

    public String getUserName(Context context) {
        UserEntity user = user(context);
        return user == null || user.getUserName() == null ? "" : user.getUserName();
    }

    public int getCompanyId(Context context) {
        UserEntity user = user(context);
        return user == null ? 0 : user.getCompanyId();
    }

    public String getCompanyName(Context context) {
        UserEntity user = user(context);
        return user == null || user.getCompanyName() == null ? "" : user.getCompanyName();
    }

    public int getBusinessId(Context context) {
        UserEntity user = user(context);
        return user == null ? 0 : user.getBusinessId();
    }

    public int getCompanyShopId(Context context) {
        UserEntity user = user(context);
        return user == null ? 0 : user.getCompanyShopId();
    }

    public int getRoleType(Context context) {
        UserEntity user = user(context);
        // 0 is also what a signed-out user gets, the same value as a salesman.
        return user == null ? 0 : user.getRole_type();
    }

    /**
     * 1 when the user may see amounts, prices and profit: role_type 1.
     */
    public int getAmountPermission(Context context) {
        // A salesman (0), a shop user (2) and a signed-out user all get 0; price and profit follow
        // this same check.
        return getRoleType(context) == 1 ? 1 : 0;
    }

    public int getPricePermission(Context context) {
        return getAmountPermission(context);
    }

    public int getProfitPermission(Context context) {
        return getAmountPermission(context);
    }

    public void saveLoginName(Context context, String loginName) {
        // Null is stored as "". clearUserInfo leaves this value, so it stays after sign-out.
        prefs(context).put(KEY_LOGIN_NAME, loginName == null ? "" : loginName);
    }

    public String getLoginName(Context context) {
        return prefs(context).getString(KEY_LOGIN_NAME, "");
    }

    public void savePassword(Context context, String password) {
        prefs(context).put(KEY_PASSWORD, password == null ? "" : password);
    }

    /**
     * The phone number the trial account signed in with.
     */
    public void savePhone(Context context, String phone) {
        prefs(context).put(KEY_PHONE, phone == null ? "" : phone);
    }

    public String getPhone(Context context) {
        return prefs(context).getString(KEY_PHONE, "");
    }

    /**
     * The push service's id for this device, "" until it has registered.
     */
    public String getRegistrationId(Context context) {
        // The key is public so the push service writes into this same "user" file.
        return prefs(context).getString(KEY_REGISTRATION_ID, "");
    }

    public List<AccountEntity> getAccounts(Context context) {
        // When nothing is stored, a new empty list comes back, which the caller may change.
        String json = prefs(context).getString(KEY_ACCOUNTS, "");
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        return JsonUtils.parseList(json, AccountEntity.class);
    }

    /**
     * Adds the signed-in account (login name, password, user and company name) to the saved
     * accounts, replacing an earlier entry with the same login name.
     */
    public void saveAccount(Context context) {
        // saveLoginName, savePassword and saveUserInfo must have run first, because the entry is
        // built from what they stored. Without a login name nothing is saved.
        String loginName = getLoginName(context);
        if (TextUtils.isEmpty(loginName)) {
            return;
        }
        AccountEntity account = new AccountEntity();
        account.setLoginName(loginName);
        account.setPwd(prefs(context).getString(KEY_PASSWORD, ""));
        account.setUserName(getUserName(context));
        account.setCompanyName(getCompanyName(context));
        List<AccountEntity> accounts = getAccounts(context);
        // Walks backwards so that removing an entry never shifts one not yet visited; every
        // earlier duplicate is removed, not just the first.
        for (int i = accounts.size() - 1; i >= 0; i--) {
            if (loginName.equals(accounts.get(i).getLoginName())) {
                accounts.remove(i);
            }
        }
        // Index 0 puts the latest sign-in first, and the whole list is written back as JSON.
        accounts.add(0, account);
        prefs(context).put(KEY_ACCOUNTS, JsonUtils.toJson(accounts));
    }

    /**
     * After a password sign-in: remembers the account for switching.
     */
    public void markLoggedIn(Context context) {
        // Only saveAccount runs here, reading whatever the preferences hold at this moment.
        saveAccount(context);
    }

    public void removeAccount(Context context, String loginName) {
        List<AccountEntity> accounts = getAccounts(context);
        for (int i = accounts.size() - 1; i >= 0; i--) {
            // Every stored entry with this login name is removed, and the list is rewritten even
            // when none matched.
            if (accounts.get(i).getLoginName().equals(loginName)) {
                accounts.remove(i);
            }
        }
        prefs(context).put(KEY_ACCOUNTS, JsonUtils.toJson(accounts));
    }
}
