package control;

/** Selects a range of items; a two-choices setting's click hands on to it (app.vault2.DispatchClickListener). */
public interface Controller {
    void selectRange();
}
