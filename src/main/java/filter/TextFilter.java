package filter;

/**
 * Tests that a text is checked with: a Rule matches it (for example against a pattern) and a
 * Condition checks that it holds a keyword whatever the case. The program's holders implement them.
 */
public interface TextFilter {

    interface Rule {
        boolean matches(String text);
    }

    interface Condition {
        boolean containsIgnoreCase(String text);
    }
}
