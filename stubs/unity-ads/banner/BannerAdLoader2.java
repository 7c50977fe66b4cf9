// Stand-in for the banner loader of Unity Ads' SCAR adapter (the Google banner ad that the Unity Ads
// SDK loads), not served here, under the name that the program's holder app.anim.AnimationStarter
// gives it. Its only creator, scar.ScarAdAdapter, is left out of the build, so none is ever made and
// nothing is loaded.
package banner;

public class BannerAdLoader2 {

    /** Loads nothing: there is no ad service. */
    public void load(Object callback) {
    }
}
