// Stand-in for the verify SDK's CtLoginActivity (not in the first commit): the activity the
// verifiers start to host the one-tap auth page. It holds no views of its own: the auth-page
// controller, which watches every activity, builds the page into it (AuthPageController).
package cn.jiguang.verifysdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class CtLoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }
}
