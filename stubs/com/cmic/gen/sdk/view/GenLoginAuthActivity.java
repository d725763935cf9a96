// Stand-in for the China Mobile sign-in SDK's GenLoginAuthActivity (not available): the carrier's
// auth page. Nothing starts it here, as the stand-in GenAuthnHelper refuses every request first.
package com.cmic.gen.sdk.view;

import android.app.Activity;

public class GenLoginAuthActivity extends Activity {
}
