package app.core.lib.base.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the distance measuring pages.
 */
public class AdEventRecorder extends AppCompatActivity {
}
