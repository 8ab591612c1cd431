/*
 * Holds the update details that SplashPresenter copies from the server's appinfo map: version
 * number and name, description, target system, force-update flag and download path. Every field is
 * a plain String, stored without parsing or validation. SplashActivity hands the object to
 * UpdateDialog.
 */
package com.zenlavo.mvp.Activity.Splash;

/**
 *   带描述更新的版本实体类
 */

public class AppVersion {

    private String versionNO;
    private String versionName;
    private String descr;
    private String  phone_system;
    private String  forceUpdate;
    private String  path;

    public String getVersionNO() {
        return versionNO;
    }

    public void setVersionNO(String versionNO) {
        this.versionNO = versionNO;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public String getPhone_system() {
        return phone_system;
    }

    public void setPhone_system(String phone_system) {
        this.phone_system = phone_system;
    }

    public String getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(String forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
