/*
 * Checks the score page round trip. ScoreActivity.Companion.show is called from a bare host
 * activity, and the intent it starts is captured and used to build the score page. That page must
 * display the score it was given and finish when its done view is clicked.
 */
package app.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.weldeza.stepcount.home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The score page as ScoreActivity.Companion.show opens it: it shows the score it is handed. */
@RunWith(RobolectricTestRunner.class)
public class ScoreJobTest {

    @Test
    public void showsTheScoreItIsGivenAndCloses() {
        AppCompatActivity from = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Robolectric records started intents instead of launching them, so the intent is read
        // back from the host's shadow and replayed by hand.
        ScoreActivity.Companion.show(from, 88);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(ScoreActivity.class.getName(), intent.getComponent().getClassName());

        ScoreActivity score = Robolectric.buildActivity(ScoreActivity.class, intent).setup().get();
        assertEquals("88", ((TextView) score.findViewById(R.id.tv_points)).getText().toString());
        // performClick runs the click listener synchronously, so isFinishing can be checked on the
        // very next line.
        score.findViewById(R.id.tv_done).performClick();
        assertTrue(score.isFinishing());
    }
}
