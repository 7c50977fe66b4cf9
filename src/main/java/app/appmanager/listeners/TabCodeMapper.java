package app.appmanager.listeners;

import com.belrovio.appmanager.ui.activity.AppManagerActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.lifecycle2.Logger2;

/**
 * Maps values from 1 to 10 to byte codes.
 */
public final class TabCodeMapper implements TabLayoutMediator.TabConfigurationStrategy {

    /**
     * Returns the byte code for a value from 1 to 10.
     */
    public static byte tabCode(int itemId) {
        // Only 1 to 10 are mapped; any other value throws NullPointerException.
        switch (itemId) {
            case 1: return 115;
            case 2: return 114;
            case 3: return 116;
            case 4: return 117;
            case 5: return 118;
            case 6: return 119;
            case 7: return 120;
            case 8: return 121;
            case 9: return 122;
            case 10: return 123;
            default: throw null;
        }
    }

    /**
     * Checks if a value maps to the given byte code.
     */
    public static final boolean matchesTabCode(byte tabCode, int tabId) {
        return tabCode(tabId) == tabCode;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
        Logger2 logger = AppManagerActivity.LOG;
    }
}
