/*
 * Forwards an update check to VersionApi.checkUpdate, which is fetched through
 * ApiClient.createService on each call. It passes the caller's params map unchanged and returns
 * the Observable with its UpdateEntity body as is.
 */
package com.project.buxiaosheng.update;

import io.reactivex.Observable;

import com.project.buxiaosheng.Base.ApiResponse;
import com.project.buxiaosheng.Entity.UpdateEntity;
import com.project.buxiaosheng.api.VersionApi;
import com.project.buxiaosheng.network.ApiClient;

import java.util.Map;

public class UpdateApi {

    /**
     * 检查更新
     */
    public Observable<ApiResponse<UpdateEntity>> checkUpdate(Map<String, Object> params) {
        return ApiClient.createService(VersionApi.class)
                .checkUpdate(params);
    }
}
