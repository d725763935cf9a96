package app.result;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import com.weldeza.bridge.home.ResultType;
import com.weldeza.stepcount.home.R;
import com.weldeza.stepcount.home.data.Common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import ads.core.model.ActivityRouter;
import ads.core.model.DeviceInfoCollector;

/**
 * How the common result page reads an answer: the common kind lists its results best score first;
 * the logo kind reads each result's name and its probability as the score.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonResultRulesTest {

    @Test
    public void commonAnswerIsListedBestScoreFirst() throws Exception {
        ResultActivity page = open(ResultType.TYPE_COMMON);
        page.onDataLoaded("{\"log_id\":1,\"result_num\":3,\"result\":["
            + "{\"score\":0.2,\"keyword\":\"cup\"},{\"score\":0.9,\"keyword\":\"mug\"},{\"score\":0.5,\"keyword\":\"jar\"}]}");
        List<Common> rows = page.getAdapter().getData();
        assertEquals(3, rows.size());
        assertEquals("mug", rows.get(0).getKeyword());
        assertEquals("jar", rows.get(1).getKeyword());
        assertEquals("cup", rows.get(2).getKeyword());
    }

    @Test
    public void logoAnswerTakesNameAndProbability() throws Exception {
        ResultActivity page = open(ResultType.TYPE_LOGO);
        page.onDataLoaded("{\"log_id\":1,\"result_num\":2,\"result\":["
            + "{\"score\":0.9,\"name\":\"alpha\",\"probability\":0.1},{\"score\":0.1,\"name\":\"beta\",\"probability\":0.7}]}");
        List<Common> rows = page.getAdapter().getData();
        assertEquals(2, rows.size());
        // sorted by the answer's score, shown with its probability
        assertEquals("alpha", rows.get(0).getKeyword());
        assertEquals(0.1f, rows.get(0).getScore(), 0.0001f);
        assertEquals("beta", rows.get(1).getKeyword());
        assertEquals(0.7f, rows.get(1).getScore(), 0.0001f);
    }

    // Opens the page as the crop page does and lets its own request end (at the hidden address).
    private static ResultActivity open(ResultType type) throws Exception {
        DeviceInfoCollector.INSTANCE.setCapturedImage(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultActivity.class)
            .putExtra("", ActivityRouter.INSTANCE.configFor(type));
        ResultActivity page = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        View empty = page.findViewById(R.id.tvEmpty);
        for (int i = 0; i < 100 && empty.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return page;
    }
}
