package adprovider;

/**
 * The Pangle app-open bench provider, which the ads debug screen looks up by class among the
 * loaded bench providers (AdsDebugActivity.findReadyInterstitialOfClass). Nothing in the tree
 * creates or configures one, so no members are read from the code and none are written; the
 * lookup finds none.
 */
public final class PangleAppOpenAdProvider {
}
