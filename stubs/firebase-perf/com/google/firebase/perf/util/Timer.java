/*
 * Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which no
 * reachable registry serves: the type of its timer, which the program's holder only hands on.
 */
package com.google.firebase.perf.util;

public class Timer {
}
