/*
 * Assembles the parameter map for API calls in a fixed order. It starts with the common parameters
 * from CommonParams, adds session fields from UserManager unless the context is a LoginActivity,
 * then adds the caller's data. Last comes a sign computed over everything added so far. The two
 * build methods differ only in where companyShopId comes from. Caller entries are put after the
 * session fields, so a caller key with the same name replaces them.
 */
package com.project.buxiaosheng.network;

import android.content.Context;

import com.project.buxiaosheng.View.activity.LoginActivity;
import com.project.buxiaosheng.config.CommonParams;
import com.project.buxiaosheng.manager.UserManager;
import com.project.buxiaosheng.util.Md5Util;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class RequestParamsBuilder {
    private static RequestParamsBuilder instance = new RequestParamsBuilder();

    public static RequestParamsBuilder getInstance() {
        return instance;
    }

    // Concatenates all non-file values with the sign key and returns the upper-case MD5
    private String computeSign(Map<String, Object> params) {
        StringBuilder signBuilder = new StringBuilder();
        for (Object value : params.values()) {
            if (value != null) {
                if (!(value instanceof File)) {
                    signBuilder.append(value.toString());
                }
            }
        }
        signBuilder.append(CommonParams.SIGN_KEY);
        return Md5Util.md5(signBuilder.toString()).toUpperCase();
    }

    public Map<String, Object> buildParams(Context context, Map<String, Object> data) {
        Map<String, Object> params = CommonParams.create(context);
        // Calls made with a LoginActivity context get no user, token, company, shop or business
        // fields.
        if (!(context instanceof LoginActivity)) {
            params.put("userId", UserManager.getInstance().getUserId(context));
            params.put("token", UserManager.getInstance().getToken(context));
            params.put("companyId", UserManager.getInstance().getCompanyId(context));
            // companyShopId is sent only when the stored shop id is nonzero and the role type is
            // not 1. Otherwise the key is absent.
            if (UserManager.getInstance().getCompanyShopId(context) != 0 && UserManager.getInstance().getRoleType(context) != 1) {
                params.put("companyShopId", UserManager.getInstance().getCompanyShopId(context));
            }
            params.put("businessId", UserManager.getInstance().getBusinessId(context));
        }
        if (data != null) {
            for (String key : data.keySet()) {
                params.put(key, data.get(key));
            }
        }
        // sign is added last, so it is not part of its own input, and any caller-supplied sign is
        // overwritten.
        params.put("sign", computeSign(params));
        return params;
    }

    public Map<String, Object> buildParamsForShop(Context context, Map<String, Object> data, final int shopId) {
        Map<String, Object> params = CommonParams.create(context);
        if (!(context instanceof LoginActivity)) {
            params.put("userId", UserManager.getInstance().getUserId(context));
            params.put("token", UserManager.getInstance().getToken(context));
            params.put("companyId", UserManager.getInstance().getCompanyId(context));
            // Uses the explicit shopId instead of the stored one and ignores the role type. A
            // shopId of 0 leaves companyShopId out.
            if (shopId != 0) {
                params.put("companyShopId", shopId);
            }
            params.put("businessId", UserManager.getInstance().getBusinessId(context));
        }
        if (data != null) {
            for (String key : data.keySet()) {
                params.put(key, data.get(key));
            }
        }
        params.put("sign", computeSign(params));
        return params;
    }
}
