// Stand-in for the ad download library's market jump page (not in the project): a see-through page
// that opens the link it is given (its data) and closes.
package com.ss.android.downloadlib.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class JumpKllkActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent given = getIntent();
        if (given != null && given.getData() != null) {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, given.getData()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (Exception ignored) {
                // no app takes the link
            }
        }
        finish();
    }
}
