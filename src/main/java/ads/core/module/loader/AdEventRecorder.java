/*
 * Contract for an ad component that loads through many load overloads, taking an Activity or a
 * Context with an optional boolean callback, a pair of callbacks or a JSON string, or a boolean
 * flag with an account callback. It also reports readiness, metadata in two shapes and an account
 * record, exposes loader and target classes, builds a Fragment and resolves an input string
 * against a Context.
 */
package ads.core.module.loader;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.weldeza.bridge.mine.bean.AccountInfo;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

import app.net.request.AccountRecord;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ads.core.registry.Initializable;

public interface AdEventRecorder extends Initializable {
    int getAdType();
    void load(Activity activity);
    void preload(Context context);
    void refresh(Context context);
    void load(Activity activity, Function1<? super Boolean, Unit> callback);
    JSONObject getMetaData();
    boolean isReady();
    void release();
    AccountRecord getAccount();
    void load(Context context, Function0<Unit> onLoad, Function0<Unit> onClear);
    HashMap<String, List<String>> getMetaData(Context context);
    void load(Context context, Function1<? super Boolean, Unit> callback);
    void load(Context context);
    void load(Context context, String jsonElement);
    Class<?> getLoaderClass();
    Class<?> getTargetClass();
    void load(boolean preferFresh, Function1<? super AccountInfo, Unit> callback);
    Fragment createFragment();
    String resolve(Context context, String input);
}
