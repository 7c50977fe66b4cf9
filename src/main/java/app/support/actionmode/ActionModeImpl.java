package app.support.actionmode;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;
import androidx.appcompat.widget.ActionMenuPresenter;

import delegate.ActionModeHost;

import java.lang.ref.WeakReference;

public final class ActionModeImpl extends BaseActionMode implements MenuBuilder.Callback {
    /**
     * Context for creating menu views.
     */
    public Context context;

    /**
     * Reference to the action bar view that should be populated
     * with the action mode.
     */
    public ActionBarContextView actionBarView;

    /**
     * Action mode callbacks.
     */
    public ActionModeHost.ActionModeCallback callback;

    /**
     * ActionModeImpl's cached menu.
     */
    public MenuBuilder menu;

    /**
     * Whether the mode has been finished.
     */
    public boolean finished = false;

    /**
     * Weak reference to the custom view.
     */
    public WeakReference<View> customViewRef;

    /**
     * Returns the MenuInflater used to inflate menus for this mode.
     * <p>
     * {@inheritDoc}
     */
    @Override
    public final MenuInflater getMenuInflater() {
        return new CompatMenuInflater(this.actionBarView.getContext());
    }

    /**
     * Returns the {@link MenuBuilder} associated with this mode.
     * <p>
     * {@inheritDoc}
     */
    @Override
    public final MenuBuilder getMenu() {
        return this.menu;
    }

    /**
     * Finishes and close this action mode.
     * <p>
     * {@inheritDoc}
     */
    @Override
    public final void finish() {
        if (this.finished) {
            return;
        }
        this.finished = true;
        this.callback.onDestroyActionMode(this);
    }

    /**
     * Invalidates this action mode by dispatching
     * {@link ActionModeHost.ActionModeCallback#onPrepareActionMode}
     * to the ActionModeCallback.
     * <p>
     * {@inheritDoc}
     */
    @Override
    public final void invalidate() {
        callback.onPrepareActionMode(this, this.menu);
    }

    /**
     * Whether the title is optional.
     * <p>
     * {@inheritDoc}
     */
    @Override
    public final boolean isTitleOptional() {
        return this.actionBarView.s;
    }

    /**
     * Manually set a custom view for the action mode.
     * <p>
     * {@inheritDoc}
     */
    @Override
    public final void setCustomView(View customView) {
        this.actionBarView.setCustomView(customView);
        this.customViewRef = customView != null ? new WeakReference<>(customView) : null;
    }

    /**
     * Sets the action mode's subtitle from a string resource.
     * <p>
     * {@inheritDoc}
     */
    @Override
    public final void setSubtitle(int resId) {
        this.setSubtitle(this.context.getString(resId));
    }

    /**
     * Sets the action mode's subtitle.
     * <p>
     * {@inheritDoc}
     */
    @Override
    public final void setSubtitle(CharSequence subtitle) {
        this.actionBarView.setSubtitle(subtitle);
    }

    /**
     * Sets the action mode's title from a string resource.
     * <p>
     * {@inheritDoc}
     */
    @Override
    public final void setTitle(int resId) {
        this.setTitle(this.context.getString(resId));
    }

    /**
     * Sets the action mode's title.
     * <p>
     * {@inheritDoc}
     */
    @Override
    public final void setTitle(CharSequence title) {
        this.actionBarView.setTitle(title);
    }

    /**
     * Set whether the title should be optional or not.
     * <p>
     * {@inheritDoc}
     */
    @Override
    public final void setTitleOptional(boolean titleOptional) {
        this.titleOptional = titleOptional;
        this.actionBarView.setTitleOptional(titleOptional);
    }

    /**
     * Returns the custom view.
     *
     * @return the custom view
     */
    @Override
    public final View getCustomView() {
        return this.customViewRef != null ? this.customViewRef.get() : null;
    }

    /**
     * Returns the title of the ActionModeImpl.
     * <p>
     * {@inheritDoc}
     */
    @Override
    public final CharSequence getTitle() {
        return this.actionBarView.getTitle();
    }

    /**
     * Returns the subtitle of the ActionModeImpl.
     * <p>
     * {@inheritDoc}
     */
    @Override
    public final CharSequence getSubtitle() {
        return this.actionBarView.getSubtitle();
    }

    /**
     * Called when the menu mode changes: invalidates this mode and
     * notifies the action menu presenter, if any.
     *
     * @param menuBuilder the menu whose mode changed.
     */
    @Override
    public final void onMenuModeChange(@NonNull MenuBuilder menuBuilder) {
        invalidate();
        final ActionMenuPresenter mActionMenuPresenter = actionBarView.d;
        if (mActionMenuPresenter != null) {
            mActionMenuPresenter.n();
        }
    }

    /**
     * Forwards a menu item click to the wrapped action mode callback.
     *
     * @param menuBuilder the action mode's menu that was clicked.
     * @param menuItem the specific MenuItem that was clicked.
     * @return the result of the wrapped callback.
     */
    @Override
    public final boolean onMenuItemSelected(@NonNull MenuBuilder menuBuilder, @NonNull MenuItem menuItem) {
        return this.callback.wrapped.onActionItemClicked(this, menuItem);
    }
}
