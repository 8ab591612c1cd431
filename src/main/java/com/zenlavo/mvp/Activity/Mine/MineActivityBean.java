/*
 * Holds one user's profile for the mine screen as strings. MinePresenter fills it from the server
 * reply and MineFragment renders it in setData. It is Serializable so MineFragment can put the
 * whole bean into a Bundle for AccountDetailActivity. The flag fields carry string codes such as
 * "0", "1" and "2" that MineFragment compares with equals, so null or any other value falls to
 * that code's default branch. The fields are public and also have getters and setters; the shown
 * callers use the setters and getters.
 */
package com.zenlavo.mvp.Activity.Mine;

import java.io.Serializable;

public class MineActivityBean implements Serializable {

    /**
     * Avatar address, loaded into the header image and sent as the only entry of "img_urls" when
     * the avatar is tapped.
     */
    public String userHeader;
    /**
     * Shown as the user name and passed as "userPhone" when the client list is opened.
     */
    public String userName;
    public String userNick;
    /**
     * Points shown as "积分：" plus this text; null or empty displays 0.
     */
    public String integral;
    public String realAuthentication;//状态(1未认证  2已认证)
    /**
     * Only "1" makes the row show real-name authentication; any other value, null included, shows
     * the client entry.
     */
    public String identity;//身份
    public String salaryQuery;//个人薪资查询(0无权限 1有权限)
    public String subscribeQuery;//个人预约查询(0无权限 1有权限)
    /**
     * Copied into MineFragment.secrecyUrl and passed as "salary_url" to the agreement page.
     */
    public String secrecyUrl;//保密协议链接
    public String sex;
    /**
     * Must be non-empty for the performance row to open; otherwise a retry toast is shown.
     */
    public String serverUrl;//后台地址
    public String identityCard;//用户身份证
    /**
     * "0" hides the performance row; any other value, null included, shows it.
     */
    public String personalYeJi;//个人业绩

    public String getPersonalYeJi() {
        return personalYeJi;
    }

    public void setPersonalYeJi(String personalYeJi) {
        this.personalYeJi = personalYeJi;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getUserHeader() {
        return userHeader;
    }

    public void setUserHeader(String userHeader) {
        this.userHeader = userHeader;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getRealAuthentication() {
        return realAuthentication;
    }

    public void setRealAuthentication(String realAuthentication) {
        this.realAuthentication = realAuthentication;
    }

    public String getIdentity() {
        return identity;
    }

    public String getSalaryQuery() {
        return salaryQuery;
    }

    public void setSalaryQuery(String salaryQuery) {
        this.salaryQuery = salaryQuery;
    }

    public String getSubscribeQuery() {
        return subscribeQuery;
    }

    public void setSubscribeQuery(String subscribeQuery) {
        this.subscribeQuery = subscribeQuery;
    }

    public String getSecrecyUrl() {
        return secrecyUrl;
    }

    public void setSecrecyUrl(String secrecyUrl) {
        this.secrecyUrl = secrecyUrl;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }
}
