package ads.core.framework.ui.common;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base of the app's plain full-screen activities (splash, web pages).
 */
public abstract class AdEventRecorder extends AppCompatActivity {
}
