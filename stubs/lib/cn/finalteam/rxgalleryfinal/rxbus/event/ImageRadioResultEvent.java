/* Stand-in for RxGalleryFinal's cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent, written from the app's calls. */
package cn.finalteam.rxgalleryfinal.rxbus.event;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;

/**
 * The one image picked in a single-image pick.
 */
public class ImageRadioResultEvent {
    private final MediaBean result;

    public ImageRadioResultEvent(MediaBean result) {
        this.result = result;
    }

    public MediaBean getResult() {
        return result;
    }
}
