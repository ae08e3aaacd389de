/*
 * Holds one image's id, title, file path and display name as plain strings. Only the path and the
 * display name can be read back.
 */
package com.garveria.gilrsdpstatus.picturesquotes.album;

public class MediaItem {
    String id;
    String title;
    String path;
    String displayName;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

}
