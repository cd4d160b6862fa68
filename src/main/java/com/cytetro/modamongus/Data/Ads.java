package com.cytetro.modamongus.Data;

/**
 * One entry of the catalogue's ads list: the app's name and image, and where AppPath leads.
 */
public class Ads {

    private String name, imagePath, appPath;

    public Ads(String name, String imagePath, String appPath) {
        this.name = name;
        this.imagePath = imagePath;
        this.appPath = appPath;
    }

    public String getName() {
        return name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getAppPath() {
        return appPath;
    }
}
