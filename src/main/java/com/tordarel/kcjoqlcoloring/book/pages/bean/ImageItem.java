package com.tordarel.kcjoqlcoloring.book.pages.bean;

import java.io.Serializable;

/**
 * One picture: its asset folder (fold), the icon file in it (image) and its title.
 */
public class ImageItem implements Serializable {

    private String image;
    private String title;
    private String fold;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFold() {
        return fold;
    }

    public void setFold(String fold) {
        this.fold = fold;
    }
}
