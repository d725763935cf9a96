/*
 * Shows each consent dialog on a real activity, with a callback that appends its Boolean argument
 * to answers. It then clicks agree or disagree and checks the recorded answer and that the dialog
 * has closed. The policy text is also checked for two clickable spans.
 */
package app.consent.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.weldeza.stepcount.splash.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.consent.privacy.dialog.PrivacyPolicyDialog;
import app.consent.privacy.dialog.UserAgreementDialog;

/**
 * The consent dialogs: their link text carries both links, agree answers true and disagree
 * false, and either closes the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsentDialogTest {

    /**
     * setup takes the activity through create, start and resume, so a dialog can be shown on it.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * JUnit builds a new instance for each test, so each test starts with an empty list.
     */
    private final List<Boolean> answers = new ArrayList<>();

    @Test
    public void privacyDialogAgreeAnswersTrueAndCloses() {
        PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(activity, agreed -> {
            answers.add(agreed);
            // The callback's type expects a return value, so the lambda gives null.
            return null;
        });
        dialog.show();
        TextView text = dialog.findViewById(R.id.viewPolicyText);
        // Counts the ClickableSpan objects across the whole text: two links.
        assertEquals(2, ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class).length);

        // Agree passes true once and dismisses the dialog.
        dialog.findViewById(R.id.viewAgree).performClick();
        assertEquals(List.of(true), answers);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void agreementDialogDisagreeAnswersFalseAndCloses() {
        UserAgreementDialog dialog = new UserAgreementDialog(activity, agreed -> {
            answers.add(agreed);
            return null;
        });
        dialog.show();
        assertTrue(dialog.isShowing());

        // Disagree passes false once and dismisses the dialog.
        dialog.findViewById(R.id.viewDisagree).performClick();
        assertEquals(List.of(false), answers);
        assertFalse(dialog.isShowing());
    }
}
