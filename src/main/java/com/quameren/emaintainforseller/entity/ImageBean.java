/*
 * Holds an image's full-size and small addresses as a serializable bean.
 */
package com.quameren.emaintainforseller.entity;

import java.io.Serializable;

public class ImageBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private String fileUrl;
    private String smallUrl;
    /**
     * Static, so it reads no instance state and just returns the constant 1L.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
    public String getFileUrl() {
        return fileUrl;
    }
    public String getSmallUrl() {
        return smallUrl;
    }
    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
    public void setSmallUrl(String smallUrl) {
        this.smallUrl = smallUrl;
    }
}
