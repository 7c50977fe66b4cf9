package app.vault.transfer;

import androidx.annotation.NonNull;

/**
 * A password as the connection settings screen shows it masked: one bullet for each character of
 * the value it holds.
 */
public final class StatusHolder implements CharSequence {
    public final String value;

    public StatusHolder(String value) {
        this.value = value;
    }

    @Override
    public int length() {
        return value.length();
    }

    @Override
    public char charAt(int index) {
        value.charAt(index);
        return '●';
    }

    @NonNull
    @Override
    public CharSequence subSequence(int start, int end) {
        return new StatusHolder(value.substring(start, end));
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            builder.append('●');
        }
        return builder.toString();
    }
}
