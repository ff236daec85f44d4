/* Stand-in for RxGalleryFinal's cn.finalteam.rxgalleryfinal.bean.MediaBean, written from the app's calls. */
package cn.finalteam.rxgalleryfinal.bean;

/**
 * A picked image file. No thumbnail file is made, so the thumbnail path is the original's.
 */
public class MediaBean {
    private final String originalPath;

    public MediaBean(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getThumbnailBigPath() {
        return originalPath;
    }
}
