package app.ui.touch.listener;

import android.view.View;

public interface ViewCallback {
    void onAttach();
    void onDetach();
    void onDestroy();
    void onVisibilityChanged(int visibility);
    void onChildAdded(View child);
}
