/*
 * Binds each AreaCodeModel to an item_area_tv row through BaseQuickAdapter, which inflates the
 * layout and calls convert for every item.
 */
package com.rennolix.tjp.adapter.login;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.rennolix.tjp.R;
import com.rennolix.tjp.yunzhong.model.login.AreaCodeModel;

import java.util.List;

public class AreaCodeAdapter extends BaseQuickAdapter<AreaCodeModel, BaseViewHolder> {

    public AreaCodeAdapter(@Nullable List<AreaCodeModel> data) {
        super(R.layout.item_area_tv, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, AreaCodeModel item) {

        // Name and code are joined with " + ", so a code of 86 appears after the name as "+ 86".
        holder.setText(R.id.titleItem, item.getName() + " + " + item.getCode());//设置文字
        // Selection is set on every bind, so recycled rows never keep another item's selected
        // state.
        holder.getView(R.id.titleItem).setSelected(item.isSelect());

    }

}
