package ads.core;

import android.content.Context;

import com.weldeza.stepcount.mine.room.MyRoomDataBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ads.core.registry.Initializable;
import app.order.data.room.RecordEntity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import adsdk.AdProvider;

/**
 * The ad service as the start and the home page use it; it also names the page the splash leads to.
 */
public interface AdLoader extends Initializable {
    Class<?> getTargetClass();

    /** Loads the welfare ad: no ad network is reachable, so it reports no fill. */
    default void load(Context ctx, Function0<Unit> onLoaded, Function0<Unit> onFail) {
        onFail.invoke();
    }

    /** Whether an ad is loaded and ready to show: none ever is. */
    default boolean isReady() {
        return false;
    }

    /** The saved records for the records page: each record under the time it was saved at. */
    default HashMap<String, List<String>> fetch(Context context) {
        HashMap<String, List<String>> map = new HashMap<>();
        for (RecordEntity entity : MyRoomDataBase.getDatabase(context).recordDao().getAll()) {
            List<String> records = map.get(entity.time);
            if (records == null) {
                records = new ArrayList<>();
                map.put(entity.time, records);
            }
            records.add(entity.record);
        }
        return map;
    }

    /** Shows the loaded ad: there is none. */
    default void show(Context context) {
    }

    /** Sets the ad network up with the app's ad ids. */
    void init(List<String> adIds, Class<? extends AdProvider> provider);

    /** Loads the ads again. */
    void refresh();
}
