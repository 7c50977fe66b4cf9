/*
 * Mutable request holding a country code and a language code, with a toString that prints both.
 */
package news2;

import app.callback.StringUtils;

import androidx.annotation.NonNull;

public final class NewsCategoryRequest {
    @NonNull
    public String countryCode;
    @NonNull
    public String languageCode;

    @Override // java.lang.Object
    @NonNull
    public final String toString() {
        StringBuilder builder = new StringBuilder("NewsCategoryRequest{countryCode='");
        builder.append(this.countryCode);
        builder.append("', languageCode='");
        return StringUtils.appendAndToString(builder, this.languageCode, "'}");
    }
}
