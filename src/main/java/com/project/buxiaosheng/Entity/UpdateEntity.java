/*
 * Holds one update notice: app name, version string, a forces flag, url and release text, as a
 * serializable bean with plain accessors.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * 更新
 */
public class UpdateEntity implements Serializable{

    /**
     * appName : 布小生
     * appVersion : 0.0.2
     * forces : 0
     * url : www.baidu.com
     * content : 测试更新的内容呀呀呀呀呀
     */

    private String appName;
    /**
     * The version is text. Comparing two versions as strings misorders them: "0.0.10" sorts before
     * "0.0.2" character by character, so comparisons should split on the dots and compare each
     * part as a number.
     */
    private String appVersion;
    /**
     * An int rather than a boolean, so callers test it against a number; unset it is 0, as in the
     * sample.
     */
    private int forces;
    private String url;
    private String content;

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public int getForces() {
        return forces;
    }

    public String getUrl() {
        return url;
    }

    public String getContent() {
        return content;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setForces(int forces) {
        this.forces = forces;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
