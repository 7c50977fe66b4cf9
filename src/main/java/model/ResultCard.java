package model;

import taskresult.ClickHandler;

/**
 * One card of the task result screen. Cards of priority 1 are picked before the others.
 */
public abstract class ResultCard {
    public int priority;
    public ClickHandler onCardClick;
}
