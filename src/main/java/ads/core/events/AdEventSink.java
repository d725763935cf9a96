package ads.core.events;

import android.content.Context;

import ads.core.registry.Initializable;

public interface AdEventSink extends Initializable {
    void track(Context context, String type, String event);
    String getType();
    String getId();
    Class<?> getTargetClass();
}
