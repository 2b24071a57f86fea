package com.pelderix.ads;

/**
 * What one ad request was (placement id and size), for the stat reports.
 */
public class AdParams {

    private String id;
    private int width;
    private int height;

    public void setId(String id) {
        this.id = id;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public String toString() {
        // Example: id placement-7 at 320 by 50 gives "id=placement-7 size=320x50". Unset fields
        // print as null and 0.
        return "id=" + id + " size=" + width + "x" + height;
    }
}
