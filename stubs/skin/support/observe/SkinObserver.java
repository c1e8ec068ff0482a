// Stand-in for Android-skin-support's observer interface (skin.support.observe.SkinObserver).
package skin.support.observe;

public interface SkinObserver {
    void updateSkin(SkinObservable observable, Object arg);
}
