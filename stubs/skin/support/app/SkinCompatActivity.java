// Stand-in for Android-skin-support's base activity (skin.support.app.SkinCompatActivity): watches
// the skin manager while alive and redraws its window when the skin changes.
package skin.support.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import skin.support.SkinCompatManager;
import skin.support.observe.SkinObservable;
import skin.support.observe.SkinObserver;

public class SkinCompatActivity extends AppCompatActivity implements SkinObserver {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SkinCompatManager.getInstance().addObserver(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SkinCompatManager.getInstance().deleteObserver(this);
    }

    @Override
    public void updateSkin(SkinObservable observable, Object arg) {
        runOnUiThread(() -> getWindow().getDecorView().invalidate());
    }
}
