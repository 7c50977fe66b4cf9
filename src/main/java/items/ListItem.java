package items;

/** One item of a list that a screen offers for choosing (screens.ItemScreen). */
public class ListItem {
}
