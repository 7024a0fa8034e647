/*
 * Holds a presenter's view through a SoftReference and gathers RxJava subscriptions in a
 * CompositeDisposable. attachView sets the reference, getView returns the view only while it is
 * still reachable, and detach clears both.
 */
package base;

import java.lang.ref.SoftReference;

public abstract class EmptyPresenter<V> {

    public io.reactivex.disposables.CompositeDisposable disposables;

    public SoftReference<V> viewRef;

    public EmptyPresenter() {
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    public void clearDisposables(){
        // clear disposes current subscriptions but leaves the container usable for new ones.
        disposables.clear();
    }

    public void detach() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }

        if(disposables != null){
            clearDisposables();
        }
    }

    public V getView() {
        if (isViewAttached())
            return viewRef.get();
        else return null;
    }

    public boolean isViewAttached() {
        return viewRef != null && viewRef.get() != null;
    }

    public void attachView(V view) {
        viewRef = new SoftReference<V>(view);
    }
}
