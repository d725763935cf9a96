/*
 * Maps a slot name sent by a bridge caller to the template id that the ad's matrix data stores for
 * that slot. A first switch turns the name into a small index by hash code followed by an equals
 * check against a decoded constant. A second switch then reads the templateId of the matching
 * AdDataV2 entry. When that yields nothing, the name itself is accepted if the matrix style list
 * holds a template with that id. Otherwise a monitoring event is reported and the unchanged name
 * is returned.
 */
package com.kwad.components.core.webview.handler;

import android.text.TextUtils;

import com.kwad.sdk.core.report.KSLoggerReporter;
import com.kwad.sdk.core.response.adinfo.LiveReservationHelper;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwai.adclient.kscommerciallogger.model.BusinessType;

import java.util.Iterator;
import java.util.List;

import app.main.module.codec.StringDecoder;

public final class TemplateIdResolver {
    /**
     * str must be non-null, since its hashCode is taken before anything else. The matrix info is
     * fetched before the name is examined, so it is read even for names that end in the fallback
     * path.
     */
    public static String resolveTemplateId(String str, AdTemplate adTemplate) {
        // A char serves as an unsigned 16-bit index. The values 0 to 19 select a slot, and 65535,
        // the char value of -1, marks a name that matched no slot.
        char index;
        AdMatrixInfo.AdDataV2 adDataV2 = LiveReservationHelper.getAdMatrixInfo(adTemplate).adDataV2;
        // Hash codes only narrow the search, and each case still compares with equals because
        // distinct strings can share a hash code. For example, a name whose hashCode is 44717817
        // but which differs from that case's constant gets 65535, not 14.
        switch (str.hashCode()) {
            case -1777431161:
                if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 0;
                    break;
                }
                index = 65535;
                break;
            case -1589174862:
                if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = '\n';
                    break;
                }
                index = 65535;
                break;
            case -1545218748:
                if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = '\b';
                    break;
                }
                index = 65535;
                break;
            case -261341611:
                if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 18;
                    break;
                }
                index = 65535;
                break;
            case -259656373:
                if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 2;
                    break;
                }
                index = 65535;
                break;
            case -206391259:
                if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 11;
                    break;
                }
                index = 65535;
                break;
            case 44717817:
                if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 14;
                    break;
                }
                index = 65535;
                break;
            case 144881219:
                if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 16;
                    break;
                }
                index = 65535;
                break;
            case 625896230:
                if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = '\f';
                    break;
                }
                index = 65535;
                break;
            case 661927521:
                if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 19;
                    break;
                }
                index = 65535;
                break;
            case 787160939:
                if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = '\r';
                    break;
                }
                index = 65535;
                break;
            case 1188774735:
                if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 6;
                    break;
                }
                index = 65535;
                break;
            case 1339306036:
                if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 1;
                    break;
                }
                index = 65535;
                break;
            case 1528649430:
                if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 17;
                    break;
                }
                index = 65535;
                break;
            case 1619320353:
                if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 15;
                    break;
                }
                index = 65535;
                break;
            case 1649519421:
                if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 5;
                    break;
                }
                index = 65535;
                break;
            case 1651568242:
                if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = '\t';
                    break;
                }
                index = 65535;
                break;
            case 1866270907:
                if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 4;
                    break;
                }
                index = 65535;
                break;
            case 1892692881:
                if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 3;
                    break;
                }
                index = 65535;
                break;
            case 2001659187:
                if (str.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    index = 7;
                    break;
                }
                index = 65535;
                break;
            default:
                // Covers every hash code not listed. An empty name hashes to 0, which no case
                // lists, so it lands here.
                index = 65535;
                break;
        }
        // Empty string, not null, is the not-found marker that TextUtils.isEmpty tests below. A
        // slot whose stored id is null or empty therefore also counts as not found.
        String templateId = "";
        AdMatrixInfo.BaseMatrixTemplate matrixTemplate;
        // Some indexes are written as escape literals: '\b' through '\r' stand for 8 through 13,
        // so the cases run 0 to 19 in order.
        switch (index) {
            case 0:
                // Each slot case reads templateId straight off the AdDataV2 field. The
                // matrixTemplate local only holds the entry being read and is not used after the
                // switch.
                matrixTemplate = adDataV2.topBarTKInfo;
                templateId = matrixTemplate.templateId;
                break;
            case 1:
                matrixTemplate = adDataV2.middleTKCardInfo;
                templateId = matrixTemplate.templateId;
                break;
            case 2:
                matrixTemplate = adDataV2.actionBarTKInfo;
                templateId = matrixTemplate.templateId;
                break;
            case 3:
                matrixTemplate = adDataV2.confirmTKInfo;
                templateId = matrixTemplate.templateId;
                break;
            case 4:
                matrixTemplate = adDataV2.playendTKInfo;
                templateId = matrixTemplate.templateId;
                break;
            case 5:
                matrixTemplate = adDataV2.activityTKInfo;
                templateId = matrixTemplate.templateId;
                break;
            case 6:
                matrixTemplate = adDataV2.interstitialCardInfo;
                templateId = matrixTemplate.templateId;
                break;
            case 7:
                templateId = adDataV2.rewardVideoInteractInfo.templateId;
                break;
            case '\b':
                templateId = adDataV2.rewardVideoTaskInfo.templateId;
                break;
            case '\t':
                templateId = adDataV2.mRewardWebTaskCloseInfo.templateId;
                break;
            case '\n':
                matrixTemplate = adDataV2.fullScreenInfo;
                templateId = matrixTemplate.templateId;
                break;
            case 11:
                matrixTemplate = adDataV2.splashPlayCardTKInfo;
                templateId = matrixTemplate.templateId;
                break;
            case '\f':
                matrixTemplate = adDataV2.splashEndCardTKInfo;
                templateId = matrixTemplate.templateId;
                break;
            case '\r':
                matrixTemplate = adDataV2.topFloorTKInfo;
                templateId = matrixTemplate.templateId;
                break;
            case 14:
                matrixTemplate = adDataV2.neoTKInfo;
                templateId = matrixTemplate.templateId;
                break;
            case 15:
                matrixTemplate = adDataV2.pushTKInfo;
                templateId = matrixTemplate.templateId;
                break;
            case 16:
                matrixTemplate = adDataV2.preLandingPageTKInfo;
                templateId = matrixTemplate.templateId;
                break;
            case 17:
                matrixTemplate = adDataV2.videoImageTKInfo;
                templateId = matrixTemplate.templateId;
                break;
            // These two entries replace the key that is matched against the style list below.
            case 18:
                // templateId stays empty for cases 18 and 19, so the fallback below always runs
                // for them. The stored id is accepted only if the style list contains it;
                // otherwise that stored id, not the caller's name, is what gets reported and
                // returned.
                str = adDataV2.installedActivateInfo.templateId;
                break;
            case 19:
                str = adDataV2.videoLiveTKInfo.templateId;
                break;
            // Unknown names (index 65535) go straight to the style-list fallback with the caller's
            // name unchanged.
            default:
                break;
        }
        // Fall back to the key when the style list holds a template with that id.
        if (TextUtils.isEmpty(templateId)) {
            // The style list is fetched again from the template rather than taken from adDataV2.
            // Matching uses equals, so it is exact and case-sensitive, and the first match ends
            // the scan. An empty list leaves templateId empty. Example: a name matching no slot,
            // with a style entry whose id equals it, is returned as is with no report.
            List<AdMatrixInfo.MatrixTemplate> list = LiveReservationHelper.getAdMatrixInfo(adTemplate).styles.templateList;
            Iterator<AdMatrixInfo.MatrixTemplate> it = list.iterator();
            while (it.hasNext()) {
                if (it.next().templateId.equals(str)) {
                    templateId = str;
                    break;
                }
            }
        }
        // Reached when neither the slot nor the style list produced an id. The report carries the
        // TACHIKOMA business type and, under a decoded param name, the key that failed.
        if (TextUtils.isEmpty(templateId)) {
            KSLoggerReporter.ReportClient.RESPONE_MONITOR.buildNormalApmReporter()
                    .setCategory(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setAdTemplate(adTemplate).setBusinessType(BusinessType.TACHIKOMA)
                    .addParam(StringDecoder.decode(new byte[]{}, new byte[]{}), str).report();
            // Returning str rather than an empty value means callers cannot tell a resolved id
            // from an unresolved name by value alone; only the report records the miss.
            return str;
        }
        return templateId;
    }
}
