package com.kwad.components.core.request;

import com.kwad.sdk.core.network.NetError;
import com.kwad.sdk.internal.api.SceneImpl;

import java.util.List;

// Stands in for the ad SDK's scene binding: a presenter binds its scene to hear the ads the ad
// network pushes for it. There is no ad network here: the listener hears at once that none came.
public final class AdSceneBinder {

    public interface Listener {
        void onAdResult(List<AdResult> results);

        void onError(int errorCode, String errorMsg);

        void onRequestResult(int adNum);
    }

    public static void bind(SceneImpl scene, Listener listener) {
        if (scene == null || listener == null) {
            return;
        }
        listener.onRequestResult(0);
        listener.onError(NetError.EMPTY_DATA.errorCode, NetError.EMPTY_DATA.msg);
    }
}
