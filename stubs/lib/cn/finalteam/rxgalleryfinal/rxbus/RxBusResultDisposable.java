/* Stand-in for RxGalleryFinal's cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable, written from the app's calls. */
package cn.finalteam.rxgalleryfinal.rxbus;

import android.util.Log;

import io.reactivex.observers.DisposableObserver;

/**
 * Receives picker results in onEvent; an exception thrown there is logged.
 */
public abstract class RxBusResultDisposable<T> extends DisposableObserver<T> {

    protected abstract void onEvent(T t) throws Exception;

    @Override
    public void onNext(T t) {
        try {
            onEvent(t);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e("RxGalleryFinal", "result handling failed", e);
    }

    @Override
    public void onComplete() {
    }
}
