/* Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal.RxGalleryFinalApi), written from the app's calls: no gallery screen is built; the picked file is handed in through pick(String). */
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import io.reactivex.Observable;

/**
 * Opens a single-image pick. The result goes to the disposable given last, once.
 */
public class RxGalleryFinalApi {
    private static RxBusResultDisposable<ImageRadioResultEvent> waiting;

    private RxGalleryFinalApi() {
    }

    /**
     * Starts a single-image pick for activity; noCrop true skips cropping. The result arrives
     * through pick(String).
     */
    public static RxGalleryFinalApi openRadioSelectImage(Activity activity,
                                                         RxBusResultDisposable<ImageRadioResultEvent> rxBusResultDisposable,
                                                         boolean noCrop) {
        waiting = rxBusResultDisposable;
        return new RxGalleryFinalApi();
    }

    /**
     * Test hook, in place of the user picking a file in the gallery: delivers the file at path to
     * the waiting pick on the calling thread (call it on the main thread). False when no pick is
     * waiting.
     */
    public static boolean pick(String path) {
        RxBusResultDisposable<ImageRadioResultEvent> disposable = waiting;
        waiting = null;
        if (disposable == null || disposable.isDisposed()) {
            return false;
        }
        Observable.just(new ImageRadioResultEvent(new MediaBean(path))).subscribe(disposable);
        return true;
    }
}
