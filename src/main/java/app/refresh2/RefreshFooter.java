/*
 * Footer refresh component that also accepts a no-more-data flag.
 */
package app.refresh2;

public interface RefreshFooter extends RefreshComponent {

	public boolean setNoMoreData(boolean noMoreData);
}
