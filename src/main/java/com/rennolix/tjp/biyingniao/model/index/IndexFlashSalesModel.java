/*
 * Adds a goods list to the inherited flash-sale fields so that one object carries both.
 */
package com.rennolix.tjp.biyingniao.model.index;

import android.os.Parcel;

import com.rennolix.tjp.biyingniao.model.goods.BynFlashSalesGoodsModel;
import com.rennolix.tjp.biyingniao.model.goods.BynFlashSalesTimeModel;

import java.util.List;

public class IndexFlashSalesModel extends BynFlashSalesTimeModel {

    private List<BynFlashSalesGoodsModel> data;

    /**
     * Only the superclass reads from the Parcel; data stays null until setData is called.
     */
    protected IndexFlashSalesModel(Parcel in) {
        super(in);
    }

    public List<BynFlashSalesGoodsModel> getData() {
        return data;
    }

    public void setData(List<BynFlashSalesGoodsModel> data) {
        this.data = data;
    }

    /**
     * Prints data alone and leaves out every inherited field.
     */
    @Override
    public String toString() {
        return "IndexFlashSalesModel{" +
                "data=" + data +
                '}';
    }
}
