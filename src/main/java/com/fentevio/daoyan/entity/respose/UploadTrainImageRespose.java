/*
 * Holds three strings that pair an image with a training by ID: trainID, imageID and
 * trainImageURL. Values are stored and returned unchanged. Nothing checks that the URL is well
 * formed or that the IDs are non-empty.
 */
package com.fentevio.daoyan.entity.respose;

public class UploadTrainImageRespose {
    private String trainID;
    private String imageID;
    private String trainImageURL;

    public String getTrainID() {
        return trainID;
    }

    public void setTrainID(String trainID) {
        this.trainID = trainID;
    }

    public String getImageID() {
        return imageID;
    }

    public void setImageID(String imageID) {
        this.imageID = imageID;
    }

    public String getTrainImageURL() {
        return trainImageURL;
    }

    public void setTrainImageURL(String trainImageURL) {
        this.trainImageURL = trainImageURL;
    }
}
