package jsconfig;

import jsmodel.JsRule;

/**
 * A host's parsed script config: its rules, in the order the config lists them.
 */
public final class JsConfig {
    public JsRule[] rules;
}
