package app.result;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.weldeza.stepcount.mine.R;
import com.weldeza.stepcount.mine.room.MyRoomDataBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import ads.core.AdLoader;
import ads.core.registry.ServiceRegistry;

/**
 * The records page lists the saved records through the ad loader's fetch, which reads them from
 * the Room database; the database's name is a hidden string and Room refuses an empty name, so
 * no record can be stored or read and the list stays empty.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordsJobTest {

    @Test
    public void recordsStopAtTheHiddenDatabaseName() {
        AdLoader loader = ServiceRegistry.INSTANCE.get(AdLoader.class);
        assertNotNull(loader);
        assertThrows(IllegalArgumentException.class,
                () -> MyRoomDataBase.getDatabase(RuntimeEnvironment.getApplication()));

        RecordListActivity page = Robolectric.buildActivity(RecordListActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertNull(((RecyclerView) page.findViewById(R.id.rv_record)).getAdapter());

        page.findViewById(R.id.iv_back).performClick();
        assertTrue(page.isFinishing());
    }
}
