/*
 * Feeds a RecyclerView with scan risks: each row is a WifiSecurityMainActivity.RiskViewHolder
 * showing the label of the WifiScanStatus at that position.
 */
package com.belrovio.wifisecurity.ui.activity;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import wifi.WifiScanStatus;

import java.util.ArrayList;

public final class WifiSecurityMainAdapter extends RecyclerView.Adapter {

    public final ArrayList mRiskList;

    /**
     * The list is kept by reference, not copied, and every element must be a WifiScanStatus, or
     * binding throws ClassCastException.
     */
    public WifiSecurityMainAdapter(final ArrayList riskList) {
        mRiskList = riskList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WifiSecurityMainActivity.RiskViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WifiSecurityMainActivity.RiskViewHolder riskViewHolder = (WifiSecurityMainActivity.RiskViewHolder) holder;
        riskViewHolder.riskMessageView.setText(((WifiScanStatus) mRiskList.get(position)).label);
    }

    @Override
    public int getItemCount() {
        return mRiskList.size();
    }
}
