/*
 * Contract for rows of a typed list. Each row reports an int type code; the constants name the
 * codes from 0 to 13.
 */
package app.listitem;

public interface ListItem {
    int HEADER = 0;
    int SPACE = 1;
    int TITLE = 2;
    int GROUP = 3;
    int AD = 4;
    int DIVIDER = 5;
    int TOGGLE = 6;
    int SWITCH = 7;
    int SCAN = 8;
    int ACTION = 9;
    int PROMO = 10;
    int CLEAN = 11;
    int BOOST = 12;
    int NOTIFICATION = 13;

    int getItemType();
}
