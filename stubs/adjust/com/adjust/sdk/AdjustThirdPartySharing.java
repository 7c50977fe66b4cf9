// Stand-in for the Adjust attribution SDK (com.adjust.sdk:adjust-android), which no reachable registry serves.
// Nothing is sent: no attribution service is contacted.
package com.adjust.sdk;

public class AdjustThirdPartySharing {
}
