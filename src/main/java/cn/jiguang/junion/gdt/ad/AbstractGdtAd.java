/*
 * Base for the GDT wrappers, holding the app id each one passes to the SDK.
 */
package cn.jiguang.junion.gdt.ad;

import cn.jiguang.junion.provider.AdProvider;

public abstract class AbstractGdtAd extends AdProvider {

    protected String appId;

    public AbstractGdtAd(String appId) {
        this.appId = appId;
    }
}
