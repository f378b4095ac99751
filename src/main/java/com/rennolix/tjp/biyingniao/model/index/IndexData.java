/*
 * Holds the five lists that make up the index data: banners, channels, zones, middles and flash
 * sales, each behind a plain getter and setter. No list is created, copied or checked, so every
 * getter returns null until its setter runs, and afterwards returns the very list that was passed
 * in.
 */
package com.rennolix.tjp.biyingniao.model.index;

import java.util.List;

public class IndexData {

    private List<IndexBannerModel> banners;
    private List<IndexChannelsModel> channels;
    private List<IndexZoneModel> zones;
    private List<IndexMiddlesModel> middles;
    /**
     * Each IndexFlashSalesModel entry carries its own list of BynFlashSalesGoodsModel, so goods
     * sit one level below this list.
     */
    private List<IndexFlashSalesModel> flash_sales;

    public List<IndexBannerModel> getBanners() {
        return banners;
    }

    public void setBanners(List<IndexBannerModel> banners) {
        this.banners = banners;
    }

    public List<IndexChannelsModel> getChannels() {
        return channels;
    }

    public void setChannels(List<IndexChannelsModel> channels) {
        this.channels = channels;
    }

    public List<IndexZoneModel> getZones() {
        return zones;
    }

    public void setZones(List<IndexZoneModel> zones) {
        this.zones = zones;
    }

    public List<IndexMiddlesModel> getMiddles() {
        return middles;
    }

    public void setMiddles(List<IndexMiddlesModel> middles) {
        this.middles = middles;
    }

    public List<IndexFlashSalesModel> getFlash_sales() {
        return flash_sales;
    }

    public void setFlash_sales(List<IndexFlashSalesModel> flash_sales) {
        this.flash_sales = flash_sales;
    }

}
