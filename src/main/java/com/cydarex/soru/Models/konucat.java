/*
 * A plain holder filled through setters. Only id, title and type can be read back; img, cat and
 * background can be set but have no getter. konucatadapter uses the title as the text of each list
 * row.
 */
package com.cydarex.soru.Models;

/**
 * One row of the video category list: a "cat" row opens another level, a "video" row a video.
 */
public class konucat {
    private String id, title, img, type, cat, background;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCat(String cat) {
        this.cat = cat;
    }

    public void setBackground(String background) {
        this.background = background;
    }
}
