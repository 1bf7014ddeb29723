/*
 * Stand-in: Easemob 2.x chat SDK's ImageMessageBody.
 */
package com.easemob.chat;

import java.io.File;

/**
 * Keeps only the file's name, unlike the SDK's body, which also keeps the local path.
 */
public class ImageMessageBody extends MessageBody {

    private final String fileName;

    public ImageMessageBody(File localFile) {
        this.fileName = localFile.getName();
    }

    public String getFileName() {
        return fileName;
    }
}
