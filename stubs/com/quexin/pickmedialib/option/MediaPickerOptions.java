package com.quexin.pickmedialib.option;

/**
 * Stand-in for the media picker library's options, which no registry here serves: what to pick
 * and how many.
 */
public class MediaPickerOptions {
    public String mimeType = "*/*";
    public int maxCount = 1;

    public void setPictureMode() {
        mimeType = "image/*";
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }
}
