/*
 * Shows the static help layout and leaves all other behavior to BaseActivity.
 */
package app.result;

import android.os.Bundle;

import com.weldeza.stepcount.word.R;

import app.core.common.ui.base.BaseActivity;

public final class HelpActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_help);
    }
}
