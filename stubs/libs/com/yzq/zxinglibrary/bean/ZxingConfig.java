// Stand-in for the zxing capture screen library (com.yzq.zxinglibrary): options passed to the capture screen.
package com.yzq.zxinglibrary.bean;

import java.io.Serializable;

public class ZxingConfig implements Serializable {

    private boolean showAlbum = true;

    /** Whether the screen offers picking the code from a photo in the album. */
    public void setShowAlbum(boolean showAlbum) {
        // The flag is only stored, and the capture screen here never offers the album, unlike the
        // real library.
        this.showAlbum = showAlbum;
    }
}
