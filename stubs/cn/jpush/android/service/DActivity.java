// Stand-in for the push SDK's cn.jpush.android.service.DActivity (not in the project): the
// component the core enables or disables by class (ComponentController). The app declares none;
// started, it has nothing to show and finishes.
package cn.jpush.android.service;

import android.app.Activity;
import android.os.Bundle;

public class DActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
