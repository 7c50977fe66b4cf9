package model;

/**
 * Names the native ad placement that the task result screen shows on its ad card.
 */
public final class AdPresenter {
    public final String key;

    public AdPresenter(String key) {
        this.key = key;
    }
}
