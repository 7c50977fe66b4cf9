/*
 * Pairs a PasswordFinder with the prompt pattern used to recognise a password request; emptyChars
 * is a shared zero-length array.
 */
package app.ssh.auth;

import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.schmizz.sshj.userauth.password.PasswordFinder;

public final class PasswordPrompter {
    // Matches a prompt ending in "password:" (flag 32 is DOTALL).
    public static final Pattern asciiPattern;
    public static final char[] emptyChars;
    public final PasswordFinder settings;
    public final Pattern pattern;
    public final Logger logger = LoggerFactory.getLogger(PasswordPrompter.class);

    static {
        // Because . spans line breaks, "Login\nPassword: " matches; one trailing whitespace is
        // allowed, but "Password: x" fails because text follows the colon.
        Pattern compile = Pattern.compile(".*[pP]assword:\\s?\\z", 32);
        asciiPattern = compile;
        emptyChars = new char[0];
    }

    public PasswordPrompter(PasswordFinder passwordSource) {
        this.settings = passwordSource;
        this.pattern = asciiPattern;
    }
}
