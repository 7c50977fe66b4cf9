package com.belnorex.fragments;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import com.belnorex.models.VTFile;

/**
 * The vault's search results; the files the user selected are deleted through the search
 * activity's presenter once the delete is confirmed (app.ads.DispatchListener).
 */
public class VaultSearchFragment extends Fragment {
    public final ArrayList<VTFile> selectedItems = new ArrayList<>();
}
