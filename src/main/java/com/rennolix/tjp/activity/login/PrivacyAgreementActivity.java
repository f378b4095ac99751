/*
 * Reuses the agreement web screen and changes only the URL, built from the privacy-agreement
 * resource, the title and the clipboard flag.
 */
package com.rennolix.tjp.activity.login;

import com.rennolix.tjp.R;

/**
 * 隐私协议
 */
public class PrivacyAgreementActivity extends UserAgreementActivity{
    @Override
    protected String getUrl() {
        return String.format(getResources().getString(R.string.yz_privacy_agreement_url),
                getResources().getString(R.string.yz_domain),
                getResources().getString(R.string.yz_i));
    }

    @Override
    protected String getTitleString() {
        return "隐私协议";
    }

    @Override
    public boolean initClipboard() {
        return false;
    }

}
