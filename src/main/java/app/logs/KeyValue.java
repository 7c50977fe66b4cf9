/*
 * Immutable holder pairing one string key with one string value.
 */
package app.logs;

/**
 * 键值对容器类，用于存储不可变的键值对数据
 */
public final class KeyValue {
    public final String key;
    public final String value;

    public KeyValue(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
