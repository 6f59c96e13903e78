package com.quexin.pickmedialib.model;

/**
 * Stand-in for the media picker library's result: the picked item's path (a content URI), or
 * nothing when the pick was cancelled.
 */
public class MediaPickerResult {
    private final String path;

    public MediaPickerResult(String path) {
        this.path = path == null ? "" : path;
    }

    public boolean isPicked() {
        return !path.isEmpty();
    }

    public String getPath() {
        return path;
    }
}
