/*
 * Marker interface: an MvpView subtype that declares no members of its own.
 */
package ui.views;

import app.mvp.MvpView;

public interface ViewMarker extends MvpView {

}
