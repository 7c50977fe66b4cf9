package model;

/**
 * Card of the task result screen that holds one native ad of the given placement.
 */
public class AdsCard extends ResultCard {
    public String adPresenterKey;
}
