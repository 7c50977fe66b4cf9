/*
 * Adds nothing to ArrayList of String; it only gives that list a named concrete type.
 */
package app.dispatch2;

import java.util.ArrayList;

public final class StringList extends ArrayList<String> {

}
