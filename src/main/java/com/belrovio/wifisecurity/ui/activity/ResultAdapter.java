/*
 * Shows each SecurityCheckResult in a list as one row whose text is its title, using
 * RiskViewHolder from WifiSecurityMainActivity for every row.
 */
package com.belrovio.wifisecurity.ui.activity;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import results.SecurityCheckResult;

import java.util.ArrayList;
import java.util.List;

public final class ResultAdapter extends RecyclerView.Adapter {
    /**
     * Raw list, so every element must be a SecurityCheckResult or the cast in onBindViewHolder
     * throws ClassCastException.
     */
    private final List items;

    /**
     * The caller's list is stored by reference, so changes made to it later are seen by this
     * adapter.
     */
    public ResultAdapter(ArrayList items) {
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only ever creates RiskViewHolder.
        WifiSecurityMainActivity.RiskViewHolder holder = (WifiSecurityMainActivity.RiskViewHolder) viewHolder;

        // Lấy đối tượng tương ứng từ danh sách theo thứ tự hiển thị
        SecurityCheckResult item = (SecurityCheckResult) items.get(position);

        holder.riskMessageView.setText(item.title);
    }

    @Override
    public final @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets the same holder type.
        return new WifiSecurityMainActivity.RiskViewHolder(parent);
    }
}
