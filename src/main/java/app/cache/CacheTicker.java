/*
 * Drives a listener on the Android main thread once per second through an RxJava interval that
 * fires right away and then every 1000 ms. start() disposes any running subscription before making
 * a new one, so repeated calls leave a single stream ticking. stop() clears the listener and ends
 * the stream, so setListener and start must both be called again for ticks to resume.
 */
package app.cache;

import io.reactivex.functions.Consumer;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 *  calls the listener once per second
 */
public class CacheTicker {

    private                 Disposable disposable;

	private TickListener listener = null;

	public interface TickListener {
		void onTick();
	}

	public void setListener(TickListener listener) {
		this.listener = listener;
    }

	public void start() {
        if ((disposable!=null) && (!disposable.isDisposed()))
            disposable.dispose();
        disposable =
                Observable   .interval  (0, 1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn  (AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Long>() {
                        @Override
                        public void accept(Long t) {
                            // Checked on every tick because start() can run before any listener is
                            // set, and setListener(null) can clear it while the stream is running.
                            if (listener !=null) {
                                 listener.onTick();
                            }
                        }
                    })
                    .subscribe();
	}

    public void stop() {
        listener = null;
        if ((disposable!=null) && (!disposable.isDisposed()))
            disposable.dispose();
        disposable = null;
    }

}
