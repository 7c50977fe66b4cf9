package app.remoteconfig;

import org.json.JSONObject;

/** Reads the value of a matching conditional entry; kind 0 keeps its JSON type. */
public final class ValueParser implements ConfigValues.ValueParser {
    public final int kind;

    public ValueParser(int kind) {
        this.kind = kind;
    }

    @Override
    public Object parseValue(JSONObject entry) {
        switch (kind) {
            default:
                return entry.opt("Value");
        }
    }
}
