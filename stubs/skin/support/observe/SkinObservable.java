// Stand-in for Android-skin-support's observable (skin.support.observe.SkinObservable).
package skin.support.observe;

import java.util.ArrayList;
import java.util.List;

public class SkinObservable {
    private final List<SkinObserver> observers = new ArrayList<>();

    /**
     * A null observer is kept here; the library's addObserver throws NullPointerException.
     */
    public synchronized void addObserver(SkinObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public synchronized void deleteObserver(SkinObserver observer) {
        observers.remove(observer);
    }

    public void notifyUpdateSkin(Object arg) {
        List<SkinObserver> copy;
        synchronized (this) {
            copy = new ArrayList<>(observers);
        }
        for (SkinObserver observer : copy) {
            observer.updateSkin(this, arg);
        }
    }
}
