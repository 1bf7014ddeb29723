/*
 * Serializable holder for the URL, title and text of a share. Each field has a plain getter and
 * setter with no checks, and any of them may be null.
 */
package com.quameren.emaintainforseller.ui;

import java.io.Serializable;

public class ShareContent implements Serializable {
    
    private String url;

    private String title;
    
    private String text;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
