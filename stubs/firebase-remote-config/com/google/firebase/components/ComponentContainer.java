/* Stand-in for Firebase components (com.google.firebase:firebase-components), which no reachable registry serves. */
package com.google.firebase.components;

/** What a component factory is handed to build its component; the holders only pass it on. */
public interface ComponentContainer {
}
