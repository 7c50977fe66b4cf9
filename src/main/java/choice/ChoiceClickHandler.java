package choice;

import app.preference.TwoChoicesPreference;

import control.Controller;

/** Listener of a two-choices setting: a click hands on to the controller of its host. */
public class ChoiceClickHandler implements TwoChoicesPreference.Listener {
    public Host host;

    public static class Host {
        /** Null: a click does nothing. */
        public Controller controller;
    }
}
