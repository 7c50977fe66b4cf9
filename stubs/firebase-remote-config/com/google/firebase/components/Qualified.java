/* Stand-in for Firebase components (com.google.firebase:firebase-components), which no reachable registry serves. */
package com.google.firebase.components;

/** A component type, optionally with the qualifier annotation that tells like-typed components apart. */
public final class Qualified<T> {
    private final Class<?> qualifier;
    private final Class<T> type;

    public Qualified(Class<?> qualifier, Class<T> type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    public static <T> Qualified<T> unqualified(Class<T> type) {
        return new Qualified<>(Unqualified.class, type);
    }

    public static <T> Qualified<T> qualified(Class<?> qualifier, Class<T> type) {
        return new Qualified<>(qualifier, type);
    }

    /** The qualifier of a type asked for without one. */
    private @interface Unqualified {
    }

    @Override
    public String toString() {
        return qualifier == Unqualified.class ? type.getName() : "@" + qualifier.getName() + " " + type.getName();
    }
}
