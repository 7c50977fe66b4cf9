package app.download.view;

import app.mvp2.Presenter;

/**
 * Single-call counter contract taking the count as an int.
 */
public interface CounterView extends Presenter {
    void setCount(int n);
}
