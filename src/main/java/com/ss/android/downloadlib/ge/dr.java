/*
 * Handles a click or resume on a download by logging a start event, resolving a status object from
 * a deep-link string or a package name, and switching on that status's integer type to shared
 * logging helpers. The helpers write a decoded tag and provider values into the JSON extra, emit
 * an event, and for four matching tags either register a callback or make a direct call, chosen by
 * bit flags in the wb.ll() settings. Each entry point creates one extra object and passes it
 * through every helper, which change it in place, so earlier keys ride along on later events. The
 * event-info entry points return whether the click was consumed.
 */
package com.ss.android.downloadlib.ge;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ss.android.download.api.model.DeepLink;
import com.ss.android.downloadad.api.download.AdDownloadModel;
import com.ss.android.downloadlib.util.yk;
import com.ss.android.socialbase.downloader.notification.DownloadNotificationManager;
import com.ss.android.socialbase.downloader.setting.DownloadSetting;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

/**
 * Only static methods and no fields; the overloads named dr and ge differ only in parameter types,
 * so the argument types decide which one a call reaches.
 */
public class dr {
    /**
     * Ad-model entry point. For example, if the link lookup returns type 2 and the package lookup
     * returns type 3, the status event is logged first (when the link is non-empty), then dr with
     * the tag runs.
     */
    public static void dr(@NonNull com.ss.android.downloadad.api.dr.ge adModel) {
        String mDeepLink = adModel.bn();
        //日志相关
        JSONObject extra = com.ss.android.downloadlib.rb.bn.dr(new JSONObject(), adModel);
        yk.dr(extra, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        com.ss.android.downloadlib.g.dr.dr().ge(StringDecoder.decode(new byte[]{}, new byte[]{}),
                extra, adModel);

        com.ss.android.downloadlib.addownload.ge.rb statusInfo = com.ss.android.downloadlib.rb.ll.dr(mDeepLink, adModel);

        // Type 2 from the link-based lookup triggers a second lookup by adModel.q(). The first
        // status is logged only when the link is non-empty, so an empty link goes straight to the
        // package lookup without that event.
        if (statusInfo.getType() == 2) {
            if (!TextUtils.isEmpty(mDeepLink)) {
                ge(StringDecoder.decode(new byte[]{}, new byte[]{}), statusInfo, extra, adModel);
            }
            // Resolve again by package name
            statusInfo = com.ss.android.downloadlib.rb.ll.dr(com.ss.android.downloadlib.addownload.wb.getContext(), adModel.q(), adModel);
        }

        // Only the final status counts here: types 1, 3 and 4 go to helpers, and anything else,
        // including a second type 2, falls to the default report.
        switch (statusInfo.getType()) {
            case 1:
                ge(StringDecoder.decode(new byte[]{}, new byte[]{}), extra, adModel);
                break;
            case 3:
                dr(StringDecoder.decode(new byte[]{}, new byte[]{}), extra, adModel);
                break;
            case 4:
                dr(StringDecoder.decode(new byte[]{}, new byte[]{}), statusInfo, extra, adModel);
                break;
            default:
                com.ss.android.downloadlib.q.o.dr().ge(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Follow-up for a status resolved inside a callback. It builds a fresh extra, so keys from the
     * original click's extra are not carried over. Type 5 forwards to the four-argument dr with
     * needLog as given, type 6 logs the status, and any other type does nothing.
     */
    public static void dr(com.ss.android.downloadlib.addownload.ge.rb statusInfo,
            com.ss.android.downloadlib.addownload.ge.q eventInfo, boolean needLog) {
        // openUrl is computed for every type but used only by the type 5 branch.
        String openUrl = yk.dr(new String[]{statusInfo.ge(), StringDecoder.decode(new byte[]{}, new byte[]{})});
        JSONObject extra = new JSONObject();
        yk.dr(extra, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        int type = statusInfo.getType();
        if (type == 5) {
            dr(openUrl, extra, eventInfo, needLog);
        } else if (type == 6) {
            yk.dr(extra, StringDecoder.decode(new byte[]{}, new byte[]{}), statusInfo.dr());
            yk.dr(extra, StringDecoder.decode(new byte[]{}, new byte[]{}), eventInfo.z());
            com.ss.android.downloadlib.g.dr.dr().ge(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    extra, eventInfo);
        }
    }

    /**
     * Writes the tag, statusInfo.dr() and providor.z() into the caller's extra and logs one event.
     * Callers pass both ad models and event-info objects as providor.
     */
    public static void dr(String s, @NonNull com.ss.android.downloadlib.addownload.ge.rb statusInfo, @NonNull JSONObject extra, @NonNull com.ss.android.downloadad.api.dr.dr providor) {
        yk.dr(extra, StringDecoder.decode(new byte[]{}, new byte[]{}), s);
        yk.dr(extra, StringDecoder.decode(new byte[]{}, new byte[]{}), statusInfo.dr());
        yk.dr(extra, StringDecoder.decode(new byte[]{}, new byte[]{}), providor.z());
        com.ss.android.downloadlib.g.dr.dr().ge(StringDecoder.decode(new byte[]{}, new byte[]{}),
                extra, providor);
    }

    /**
     * Logs the tag event. When s matches one of four decoded values, it also either defers to a
     * callback or calls wb.ge().dr directly. For any other tag, only the event is logged.
     */
    public static void dr(String s, @NonNull JSONObject extra, @NonNull com.ss.android.downloadad.api.dr.dr provider) {
        yk.dr(extra, StringDecoder.decode(new byte[]{}, new byte[]{}), s);
        yk.dr(extra, StringDecoder.decode(new byte[]{}, new byte[]{}), provider.z());
        com.ss.android.downloadlib.g.dr.dr().ge(StringDecoder.decode(new byte[]{}, new byte[]{}),
                extra, provider);

        // A null s throws NullPointerException here, after the event above has already been
        // logged.
        if (s.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || s.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || s.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || s.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // Tests bit value 1 of the setting, while the overload below tests bit value 4. A
            // setting of 5 (binary 101) takes the callback path in both, and 4 takes it only in
            // the lower one.
            if ((com.ss.android.downloadlib.addownload.wb.ll().optInt(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    & 1) != 0) {
                yk.dr(extra, StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                // The callback holds the same extra object, so keys the caller adds after this
                // returns are visible when it fires. wb.z().dr runs only when focus is true.
                q.dr().dr(new g() {
                    @Override
                    public void dr(boolean focus) {
                        com.ss.android.downloadlib.g.dr.dr().ge(focus ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}),
                                extra, provider);
                        if (focus) {
                            com.ss.android.downloadlib.addownload.wb.z().dr(com.ss.android.downloadlib.addownload.wb.getContext(), provider.tb(), provider.uq()
                                    , provider.ii(), provider.q(), 0);
                        }
                    }
                });
            } else {
                // The direct path passes the tag itself as the last argument, where the callback
                // path passes 0.
                com.ss.android.downloadlib.addownload.wb.ge().dr(com.ss.android.downloadlib.addownload.wb.getContext(), provider.tb(), provider.uq()
                        , provider.ii(), provider.q(), s);
            }
        }
    }

    /**
     * A null extra is replaced with a new object. needLog false skips only the first event, not
     * the rest of the method.
     */
    public static void dr(String s, @Nullable JSONObject extra, com.ss.android.downloadlib.addownload.ge.q eventInfo, boolean needLog) {
        try {
            if (extra == null) {
                extra = new JSONObject();
            }
            yk.dr(extra, StringDecoder.decode(new byte[]{}, new byte[]{}), s);
            yk.dr(extra, StringDecoder.decode(new byte[]{}, new byte[]{}), eventInfo.z());
            if (needLog)
                com.ss.android.downloadlib.g.dr.dr().ge(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        extra, eventInfo);
            // Bit value 4 selects the callback path. Either way, the record built below is still
            // handed off afterwards.
            if ((com.ss.android.downloadlib.addownload.wb.ll().optInt(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    & 4) != 0) {
                // A copy is needed because extra is reassigned above, so it is not effectively
                // final and the anonymous class cannot capture it. s and eventInfo are never
                // reassigned and are captured directly.
                final JSONObject finalExtra = extra;
                q.dr().ge(new g() {
                    @Override
                    public void dr(boolean check) {
                        // When check is false and s differs from one decoded value, the status is
                        // resolved again from a Uri made of a decoded prefix plus eventInfo.q().
                        // It is passed on with needLog false, so a type 5 result re-enters this
                        // method without logging its first event again.
                        if (!check
                                && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(s)) {

                            com.ss.android.downloadlib.addownload.ge.rb downloadStatus = com.ss.android.downloadlib.rb.ll.dr(com.ss.android.downloadlib.addownload.wb.getContext(), Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}) + eventInfo.q()));
                            com.ss.android.downloadlib.ge.dr.dr(downloadStatus, eventInfo, false);
                        }
                        // This logs through the dr method of the same logger, where the other
                        // events use ge, and it uses finalExtra, which holds the tag and
                        // eventInfo.z() written above.
                        com.ss.android.downloadlib.g.dr.dr().dr(check ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}),
                                finalExtra, eventInfo);
                        if (check) {
                            // Runs only when check is true. The model and the package name both
                            // come from eventInfo.ge, and the last argument is 2, where the focus
                            // callback passes 0.
                            com.ss.android.downloadlib.addownload.wb.z().dr(com.ss.android.downloadlib.addownload.wb.getContext(), eventInfo.ge, eventInfo.g
                                    , eventInfo.o, eventInfo.ge.getPackageName(), 2);
                        }
                    }
                });
            } else {
                com.ss.android.downloadlib.addownload.wb.ge().dr(com.ss.android.downloadlib.addownload.wb.getContext(), eventInfo.ge, eventInfo.g
                        , eventInfo.o, eventInfo.ge.getPackageName(), s);
            }

            // Built from eventInfo's ge, o and g after either branch. The timestamp is therefore
            // taken when the callback is registered, not when it fires.
            com.ss.android.downloadad.api.dr.ge createModel = new com.ss.android.downloadad.api.dr.ge(eventInfo.ge, eventInfo.o, eventInfo.g);
            createModel.q(2);
            createModel.bn(System.currentTimeMillis());
            createModel.xu(4);
            createModel.ll(2);
            com.ss.android.downloadlib.addownload.ge.bn.dr().dr(createModel);
        } catch (Exception e) {
            com.ss.android.downloadlib.q.o.dr().dr(e, StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * True when the lookup returns null for this id. The click path below uses it as one of two
     * conditions for consuming the click.
     */
    public static boolean dr(long id) {
        return com.ss.android.downloadlib.addownload.ge.bn.dr().g(id) == null;
    }

    /**
     * Event-info entry point that returns consume. Consume is true for final types 1 and 3, and
     * false for type 4 and anything else. The link comes from getDeepLink().getOpenUrl() and stays
     * null when there is no DeepLink.
     */
    public static boolean dr(@NonNull com.ss.android.downloadlib.addownload.ge.q downloadEventInfo) {
        String deepLinkOpenUrl = null;
        DeepLink deepLink = downloadEventInfo.ge.getDeepLink();
        if (deepLink != null) {
            deepLinkOpenUrl = deepLink.getOpenUrl();
        }
        JSONObject extra = com.ss.android.downloadlib.rb.bn.dr(new JSONObject(), downloadEventInfo);
        yk.dr(extra, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        com.ss.android.downloadlib.g.dr.dr().ge(StringDecoder.decode(new byte[]{}, new byte[]{}),
                extra, downloadEventInfo);

        com.ss.android.downloadlib.addownload.ge.rb statusInfo = com.ss.android.downloadlib.rb.ll.dr(deepLinkOpenUrl, downloadEventInfo);

        // Same two-step lookup as the ad-model entry point, with the second lookup using the
        // model's package name.
        if (statusInfo.getType() == 2) {
            if (!TextUtils.isEmpty(deepLinkOpenUrl)) {
                ge(StringDecoder.decode(new byte[]{}, new byte[]{}), statusInfo, extra, downloadEventInfo);
            }
            // Resolve again by package name
            statusInfo = com.ss.android.downloadlib.rb.ll.dr(com.ss.android.downloadlib.addownload.wb.getContext(), downloadEventInfo.ge.getPackageName(), downloadEventInfo);
        }

        // Uses equality, not a bit test: a setting of 3 disables this even though its bit value 1
        // is set. The call with 0 below fires before the status switch runs.
        boolean consumeClick = dr(downloadEventInfo.dr) && com.ss.android.downloadlib.addownload.wb.ll().optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) == 1;
        if (consumeClick) {
            // The funnel type is set only on AdDownloadModel instances. Other model types still
            // get the call with 0.
            if (downloadEventInfo.ge instanceof AdDownloadModel) {
                ((AdDownloadModel) downloadEventInfo.ge).setFunnelType(4);
            }
            com.ss.android.downloadlib.g.dr.dr().dr(downloadEventInfo.dr, 0);
        }


        int type = statusInfo.getType();
        boolean consume = true;
        if (type != 1) {
            if (type == 3) {
                dr(StringDecoder.decode(new byte[]{}, new byte[]{}), extra, downloadEventInfo);
            } else if (type == 4) {
                consume = false;
                dr(StringDecoder.decode(new byte[]{}, new byte[]{}), statusInfo, extra, downloadEventInfo);
            }
            else {
                consume = false;
                com.ss.android.downloadlib.q.o.dr().ge(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            ge(StringDecoder.decode(new byte[]{}, new byte[]{}), extra, downloadEventInfo);
        }

        // Requires consume and not consumeClick, so a single click makes at most one of the two
        // calls, with 0 or with 2, on this id. Because && binds tighter than ||, o.o() alone can
        // satisfy the bracketed part.
        if (consume && !consumeClick && ((com.ss.android.downloadlib.g.o.dr().ge()
                && !com.ss.android.downloadlib.g.o.dr().ge(downloadEventInfo.dr, downloadEventInfo.ge.getLogExtra()))
                || com.ss.android.downloadlib.g.o.dr().o())) {
            com.ss.android.downloadlib.g.dr.dr().dr(downloadEventInfo.dr, 2);
        }

        return consume;
    }

    /**
     * Second-stage check that resolves by package name. Types 5 and 7 consume the click, and types
     * 6 and any other type do not. When the click is consumed, the caller's father value is passed
     * on as given.
     */
    public static boolean dr(@NonNull com.ss.android.downloadlib.addownload.ge.q downloadEventInfo, int father) {
        boolean consumeClick = false;
        JSONObject extra = new JSONObject();
        yk.dr(extra, StringDecoder.decode(new byte[]{}, new byte[]{}), downloadEventInfo.z());
        com.ss.android.downloadlib.g.dr.dr().ge(StringDecoder.decode(new byte[]{}, new byte[]{}),
                extra, downloadEventInfo);

        com.ss.android.downloadlib.addownload.ge.rb statusInfo = com.ss.android.downloadlib.rb.ll.dr(com.ss.android.downloadlib.addownload.wb.getContext(), downloadEventInfo, downloadEventInfo.ge.getPackageName());
        // Computed before the switch but used only by case 5.
        String deepLinkOpenUrl = yk.dr(new String[]{statusInfo.ge(), StringDecoder.decode(new byte[]{}, new byte[]{})});

        switch (statusInfo.getType()) {
            case 5:
                // needLog is true here, so the event at the top of that overload is logged.
                dr(deepLinkOpenUrl, extra, downloadEventInfo, true);
                consumeClick = true;
                break;
            case 6:
                yk.dr(extra, StringDecoder.decode(new byte[]{}, new byte[]{}), statusInfo.dr());
                yk.dr(extra, StringDecoder.decode(new byte[]{}, new byte[]{}), downloadEventInfo.z());
                com.ss.android.downloadlib.g.dr.dr().ge(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        extra, downloadEventInfo);
                consumeClick = false;
                break;
            case 7:
                consumeClick = true;
                break;
            default:
                consumeClick = false;
                break;
        }
        if (consumeClick) {
            com.ss.android.downloadlib.g.dr.dr().dr(downloadEventInfo.dr, father);
        }
        return consumeClick;
    }

    /**
     * Returns false without logging when xu.ge(adModel.oz()) fails or both adModel.bn() and
     * apkName are empty. Otherwise it cancels the notification for adModel.i() before logging.
     * apkName is used only in this emptiness check.
     */
    public static boolean dr(String apkName, @NonNull com.ss.android.downloadad.api.dr.ge adModel) {
        if (!com.ss.android.downloadlib.addownload.xu.ge(adModel.oz())) return false;
        if (!TextUtils.isEmpty(adModel.bn()) || !TextUtils.isEmpty(apkName)) {
            DownloadNotificationManager.getInstance().cancelNotification(adModel.i());
        } else {
            return false;
        }

        JSONObject extra = new JSONObject();
        com.ss.android.downloadlib.rb.bn.dr(extra, adModel);
        yk.dr(extra, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // This event call receives adModel but not extra. The keys written above reach only the
        // helper events below.
        com.ss.android.downloadlib.g.dr.dr().ge(StringDecoder.decode(new byte[]{}, new byte[]{}),
                adModel);

        // A single lookup with both the link and the package. Unlike the other entry points, type
        // 2 is not followed by a second lookup.
        com.ss.android.downloadlib.addownload.ge.rb statusInfo = com.ss.android.downloadlib.rb.ll.dr(adModel, adModel.bn(), adModel.q());

        // Only types 1 and 3 return true. Types 2 and 4 log their status and fall through to
        // false, and other types return false without a helper event.
        switch (statusInfo.getType()) {
            case 1: {
                ge(StringDecoder.decode(new byte[]{}, new byte[]{}), extra, adModel);
                return true;
            }
            case 3: {
                dr(StringDecoder.decode(new byte[]{}, new byte[]{}), extra, adModel);
                return true;
            }
            case 2: {
                ge(StringDecoder.decode(new byte[]{}, new byte[]{}), statusInfo, extra, adModel);
                break;
            }
            case 4: {
                dr(StringDecoder.decode(new byte[]{}, new byte[]{}), statusInfo, extra, adModel);
            }
        }
        return false;
    }

    /**
     * Same flow as dr(adModel) but null-safe, and it uses the link only when the global setting
     * equals 1. Otherwise the lookup gets null, and the type 2 status event is skipped because the
     * link is empty.
     */
    public static void ge(com.ss.android.downloadad.api.dr.ge adModel) {
        if (adModel == null) return;
        String deepLink = null;
        if (DownloadSetting.obtainGlobal().optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) == 1) {
            deepLink = adModel.bn();
        }
        //日志相关
        JSONObject extra = com.ss.android.downloadlib.rb.bn.dr(new JSONObject(), adModel);
        yk.dr(extra, StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        com.ss.android.downloadlib.g.dr.dr().ge(StringDecoder.decode(new byte[]{}, new byte[]{}),
                extra, adModel);

        com.ss.android.downloadlib.addownload.ge.rb statusInfo = com.ss.android.downloadlib.rb.ll.dr(deepLink, adModel);

        if (statusInfo.getType() == 2) {
            if (!TextUtils.isEmpty(deepLink)) {
                ge(StringDecoder.decode(new byte[]{}, new byte[]{}), statusInfo, extra, adModel);
            }
            // Resolve again by package name
            statusInfo = com.ss.android.downloadlib.rb.ll.dr(com.ss.android.downloadlib.addownload.wb.getContext(), adModel.q(), adModel);
        }

        switch (statusInfo.getType()) {
            case 1:
                ge(StringDecoder.decode(new byte[]{}, new byte[]{}), extra, adModel);
                break;
            case 3:
                dr(StringDecoder.decode(new byte[]{}, new byte[]{}), extra, adModel);
                break;
            case 4:
                dr(StringDecoder.decode(new byte[]{}, new byte[]{}), statusInfo, extra, adModel);
                break;
            default:
                com.ss.android.downloadlib.q.o.dr().ge(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same steps as the dr overload taking a status. The entry points call this one for the type 2
     * status event and dr for type 4, each with its own decoded tag.
     */
    public static void ge(String eventTag, @NonNull com.ss.android.downloadlib.addownload.ge.rb statusInfo, @NonNull JSONObject extra, @NonNull com.ss.android.downloadad.api.dr.dr providor) {
        yk.dr(extra, StringDecoder.decode(new byte[]{}, new byte[]{}), eventTag);
        yk.dr(extra, StringDecoder.decode(new byte[]{}, new byte[]{}), statusInfo.dr());
        yk.dr(extra, StringDecoder.decode(new byte[]{}, new byte[]{}), providor.z());
        com.ss.android.downloadlib.g.dr.dr().ge(StringDecoder.decode(new byte[]{}, new byte[]{}),
                extra, providor);
    }

    /**
     * Same body as the three-argument dr helper. The entry points route type 1 here and type 3
     * there, each with its own decoded tag.
     */
    public static void ge(String eventTag, @NonNull JSONObject extra, @NonNull com.ss.android.downloadad.api.dr.dr providor) {
        yk.dr(extra, StringDecoder.decode(new byte[]{}, new byte[]{}), eventTag);
        yk.dr(extra, StringDecoder.decode(new byte[]{}, new byte[]{}), providor.z());
        com.ss.android.downloadlib.g.dr.dr().ge(StringDecoder.decode(new byte[]{}, new byte[]{}),
                extra, providor);

        if (eventTag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || eventTag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || eventTag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || eventTag.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            if ((com.ss.android.downloadlib.addownload.wb.ll().optInt(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    & 1) != 0) {
                yk.dr(extra, StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
                // As in that helper, wb.z().dr runs with 0 only when focus is true, and the
                // callback shares the caller's extra object.
                q.dr().dr(new g() {
                    @Override
                    public void dr(boolean focus) {
                        com.ss.android.downloadlib.g.dr.dr().ge(focus ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}),
                                extra, providor);
                        if (focus) {
                            com.ss.android.downloadlib.addownload.wb.z().dr(com.ss.android.downloadlib.addownload.wb.getContext(), providor.tb(), providor.uq()
                                    , providor.ii(), providor.q(), 0);
                        }
                    }
                });
            } else {
                com.ss.android.downloadlib.addownload.wb.ge().dr(com.ss.android.downloadlib.addownload.wb.getContext(), providor.tb(), providor.uq()
                        , providor.ii(), providor.q(), eventTag);
            }
        }
    }
}
