/*
 * Holds the server path of one uploaded image. setPath is the only way the shown code changes it,
 * and an unset path reads null.
 */
package com.project.buxiaosheng.Entity;

import java.io.Serializable;

/**
 * 图片上传结果
 */
public class ImageUploadEntity implements Serializable {

    /**
     * path : upload/2024/01/05/1704441600000.jpg
     */

    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
