/*
 * RecyclerView view holder that only hands its item view to the superclass, adding no fields or
 * behaviour.
 */
package com.rennolix.tjp.yunzhong.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseRecViewHolder extends RecyclerView.ViewHolder {
    public BaseRecViewHolder(@NonNull View itemView) {
        super(itemView);
    }
}
