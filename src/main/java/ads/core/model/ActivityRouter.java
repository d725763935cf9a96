/*
 * Maps each ResultType to a CameraConfig whose ResultPage names the screen class that shows the
 * result, taking those classes from a CameraLauncher looked up in ServiceRegistry. Each branch
 * builds a new config from a leading string, a boolean flag and a page that carries its own string
 * and a result type. Most types share the album class, while a few are sent to the history,
 * settings, scan, gallery, preview or camera classes.
 */
package ads.core.model;

import app.main.module.codec.StringDecoder;
import ads.core.registry.ServiceRegistry;
import com.weldeza.bridge.home.CameraConfig;
import com.weldeza.bridge.home.ResultPage;
import com.weldeza.bridge.home.ResultType;

/**
 * Has no fields besides INSTANCE, so calls do not depend on one another and each call returns
 * newly built objects.
 */
public final class ActivityRouter {

    public static final ActivityRouter INSTANCE = new ActivityRouter();

    /**
     * Every named case and both default paths return a new config, so a non-null type never yields
     * null; a null type makes the enum switch throw NullPointerException before any branch runs.
     */
    public CameraConfig configFor(ResultType type) {
        // Fetched once per call, before the switch, so every branch reads its page class from this
        // same launcher instance.
        CameraLauncher launcher = ServiceRegistry.INSTANCE.get(CameraLauncher.class);
        switch (type) {
            // Measure, decibel and ruler are the only named cases that pass literal empty strings
            // to both the config and the page instead of calling StringDecoder.
            case TYPE_MEASURE:
                return new CameraConfig("", false, new ResultPage(launcher.getAlbumClass(), "", type));
            case TYPE_DECIBEL:
                return new CameraConfig("", false, new ResultPage(launcher.getAlbumClass(), "", type));
            case TYPE_RULER:
                return new CameraConfig("", false, new ResultPage(launcher.getAlbumClass(), "", type));
            case TYPE_COMMON:
                return new CameraConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), false,
                        new ResultPage(launcher.getAlbumClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), type));
            case TYPE_MULTIPLE_BODY:
                return new CameraConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), false,
                        new ResultPage(launcher.getAlbumClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), type));
            case TYPE_CAR:
                return new CameraConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), false,
                        new ResultPage(launcher.getAlbumClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), type));
            case TYPE_LOGO:
                return new CameraConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), false,
                        new ResultPage(launcher.getAlbumClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), type));
            // QR code is the only case that sets the flag to true, and it targets the preview
            // class with an empty page string.
            case TYPE_QR_CODE:
                return new CameraConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), true,
                        new ResultPage(launcher.getPreviewClass(), "", type));
            case TYPE_FRUIT:
                return new CameraConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), false,
                        new ResultPage(launcher.getAlbumClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), type));
            case TYPE_VEGETABLES:
                return new CameraConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), false,
                        new ResultPage(launcher.getAlbumClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), type));
            case TYPE_RED_WINE:
                return new CameraConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), false,
                        new ResultPage(launcher.getAlbumClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), type));
            case TYPE_FOOD:
                return new CameraConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), false,
                        new ResultPage(launcher.getAlbumClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), type));
            case TYPE_ANIMAL:
                return new CameraConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), false,
                        new ResultPage(launcher.getAlbumClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), type));
            case TYPE_PLANT:
                return new CameraConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), false,
                        new ResultPage(launcher.getAlbumClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), type));
            // Flower targets the history class instead of the album class used by the neighbouring
            // object-recognition types.
            case TYPE_FLOWER:
                return new CameraConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), false,
                        new ResultPage(launcher.getHistoryClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), type));
            // The three word types that follow all target the settings class.
            case TYPE_WORD_NET_PHOTO:
                return new CameraConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), false,
                        new ResultPage(launcher.getSettingsClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), type));
            case TYPE_WORD_WRITE_PHOTO:
                return new CameraConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), false,
                        new ResultPage(launcher.getSettingsClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), type));
            case TYPE_WORD_COMMON:
                return new CameraConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), false,
                        new ResultPage(launcher.getSettingsClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), type));
            // Translate is the only type routed to the scan class.
            case TYPE_TRANSLATE:
                return new CameraConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), false,
                        new ResultPage(launcher.getScanClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), type));
            // Common sign is the only type routed to the gallery class.
            case TYPE_COMMON_SIGN:
                return new CameraConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), false,
                        new ResultPage(launcher.getGalleryClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), type));
            default:
                // Types without a case of their own are split here: AI types target the camera
                // class with an empty page string and keep their own type.
                if (type.isAi()) {
                    // Unlike the non-AI fallback below, this page keeps the requested type, so the
                    // result screen can tell AI types apart; the fallback instead swaps in
                    // TYPE_COMMON, and the screen then receives TYPE_COMMON rather than the type
                    // that was passed.
                    return new CameraConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), false, new ResultPage(launcher.getCameraClass(), "", type));
                } else {
                    // Any other non-AI type falls back to the common result page
                    return new CameraConfig(StringDecoder.decode(new byte[]{}, new byte[]{}), false, new ResultPage(launcher.getAlbumClass(), StringDecoder.decode(new byte[]{}, new byte[]{}), ResultType.TYPE_COMMON));
                }
        }
    }
}
