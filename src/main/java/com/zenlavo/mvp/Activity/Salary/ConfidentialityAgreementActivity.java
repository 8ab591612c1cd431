package com.zenlavo.mvp.Activity.Salary;

import com.zenlavo.mvp.Activity.MyServices.MyServicesDetailsActivity;

/**
 * Shows the salary confidentiality agreement page (extra salary_url, the profile's secrecyUrl).
 */
public class ConfidentialityAgreementActivity extends MyServicesDetailsActivity {

    @Override
    protected String getTitleText() {
        return "保密协议";
    }

    @Override
    protected String getUrlKey() {
        return "salary_url";
    }
}
