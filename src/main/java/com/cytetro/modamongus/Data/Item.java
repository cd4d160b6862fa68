/*
 * A record of seven strings with no setters. JsonParser fills it from an entry's JSON fields of
 * the same names, and ItemAdapter shows its name and imagePath.
 */
package com.cytetro.modamongus.Data;

/**
 * One downloadable entry of the catalogue (a mod, a map or a skin), as JsonParser reads it.
 */
public class Item {

    /**
     * imagePath is the image ItemAdapter shows in a row. The tests expect a downloaded file to be
     * named by name followed by type, such as ".mcaddon".
     */
    private String name, imagePath, imagePath2, filePath, description, author, type;

    public Item(String name, String imagePath, String imagePath2, String filePath, String description, String author, String type) {
        this.name = name;
        this.imagePath = imagePath;
        this.imagePath2 = imagePath2;
        this.filePath = filePath;
        this.description = description;
        this.author = author;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getImagePath2() {
        return imagePath2;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getDescription() {
        return description;
    }

    public String getAuthor() {
        return author;
    }

    public String getType() {
        return type;
    }
}
