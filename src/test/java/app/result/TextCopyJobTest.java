package app.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.weldeza.stepcount.home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.core.model.DeviceInfoCollector;

/**
 * The text-copy result page shows the text the capture holder keeps; copying asks for the
 * clipboard under a hidden service name, so it stops there.
 */
@RunWith(RobolectricTestRunner.class)
public class TextCopyJobTest {

    @Test
    public void showsTheRecognisedTextAndStopsAtTheHiddenClipboardName() {
        DeviceInfoCollector.INSTANCE.setText("recognised words");
        TextCopyActivity page = Robolectric.buildActivity(TextCopyActivity.class).setup().get();
        assertEquals("recognised words", ((TextView) page.findViewById(R.id.tv_text)).getText().toString());

        assertThrows(NullPointerException.class, () -> page.findViewById(R.id.btn_copy).performClick());
        page.findViewById(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());
    }
}
