package com.jalnolin.utils;

/**
 * One progress data point of a file operation, handed to movecopy.FileOperation.ProgressService;
 * nothing reads a member of it.
 */
public final class DatapointParcelable {
}
