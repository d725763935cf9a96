package app.ui.touch.screen.overlay;

import android.app.Activity;

import app.main.module.codec.StringDecoder;
import app.ui.touch.listener.callback.ActivityMapper;
import app.ui.touch.listener.callback.Showable;
import app.ui.touch.overlay.OverlayFactory;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OverlayHost extends OverlayBase {

    static {
        new Builder(null);
    }

    public final ActivityMapper<Showable> getMapper() { return new OverlayFactory.HostMapper(this); }

    public final Showable resolve(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(
                new byte[]{},
                new byte[]{}));

        return getMapper().map(activity);
    }

    public static final class Builder {
        public Builder() { }
        public Builder(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final class Provider extends OverlayBase.Base<OverlayHost.Provider, OverlayHost> {

        @Override
        public OverlayHost create() { return new OverlayHost(); }
    }
}
