/*
 * Maps a numeric status code to a message string, where every message is produced by
 * StringDecoder.decode and any code without a case maps to the empty string. The lookup is a chain
 * of switch statements, each one's default falling into the next, so a code is tested against
 * successive groups until one matches or the last default is reached. No state is kept; each call
 * decodes its message afresh.
 */
package com.ss.android.socialbase.downloader.utils;

import app.main.module.codec.StringDecoder;

public class DownloadHttpUtils {

    /**
     * Never returns null: values such as 0, -1, 419, 420, 427, 450, 508 or 601 have no case in any
     * switch, reach the final default and give "". Only the codes listed in the cases produce a
     * decoded message.
     */
    public static String httpCodeToMessage(int code) {
        // The first switch holds scattered codes outside the contiguous groups below: 100 to 102,
        // 449, 451, 509, 510 and 600. To add a code, give it one case in exactly one switch; a
        // value repeated within a single switch does not compile, and one repeated in a later
        // switch is never reached because the earlier switch returns first.
        switch (code) {
            case 449:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 451:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 600:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 509:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 510:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 100:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 101:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 102:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            // Codes not matched above fall into the group 200 through 207; each nested default
            // passes the same code on unchanged.
            default:
                switch (code) {
                    case 200:
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    case 201:
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    case 202:
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    case 203:
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    case 204:
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    case 205:
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    case 206:
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    case 207:
                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                    default:
                        // Third group: 300 through 307 with no gaps.
                        switch (code) {
                            case 300:
                                return StringDecoder.decode(new byte[]{}, new byte[]{});
                            case 301:
                                return StringDecoder.decode(new byte[]{}, new byte[]{});
                            case 302:
                                return StringDecoder.decode(new byte[]{}, new byte[]{});
                            case 303:
                                return StringDecoder.decode(new byte[]{}, new byte[]{});
                            case 304:
                                return StringDecoder.decode(new byte[]{}, new byte[]{});
                            case 305:
                                return StringDecoder.decode(new byte[]{}, new byte[]{});
                            case 306:
                                return StringDecoder.decode(new byte[]{}, new byte[]{});
                            case 307:
                                return StringDecoder.decode(new byte[]{}, new byte[]{});
                            default:
                                // Fourth group: every code from 400 through 418; 419 and 420 are
                                // not listed and continue to the next switch.
                                switch (code) {
                                    case 400:
                                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                                    case 401:
                                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                                    case 402:
                                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                                    case 403:
                                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                                    case 404:
                                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                                    case 405:
                                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                                    case 406:
                                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                                    case 407:
                                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                                    case 408:
                                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                                    case 409:
                                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                                    case 410:
                                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                                    case 411:
                                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                                    case 412:
                                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                                    case 413:
                                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                                    case 414:
                                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                                    case 415:
                                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                                    case 416:
                                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                                    case 417:
                                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                                    case 418:
                                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                                    default:
                                        // Fifth group: 421 through 426; codes 427 to 448 and 450
                                        // have no case anywhere and end at the empty string.
                                        switch (code) {
                                            case 421:
                                                return StringDecoder.decode(new byte[]{}, new byte[]{});
                                            case 422:
                                                return StringDecoder.decode(new byte[]{}, new byte[]{});
                                            case 423:
                                                return StringDecoder.decode(new byte[]{}, new byte[]{});
                                            case 424:
                                                return StringDecoder.decode(new byte[]{}, new byte[]{});
                                            case 425:
                                                return StringDecoder.decode(new byte[]{}, new byte[]{});
                                            case 426:
                                                return StringDecoder.decode(new byte[]{}, new byte[]{});
                                            default:
                                                // Last group: 500 through 507; 508 is absent, while
                                                // 509 and 510 were already caught by the first
                                                // switch.
                                                switch (code) {
                                                    case 500:
                                                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                                                    case 501:
                                                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                                                    case 502:
                                                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                                                    case 503:
                                                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                                                    case 504:
                                                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                                                    case 505:
                                                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                                                    case 506:
                                                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                                                    case 507:
                                                        return StringDecoder.decode(new byte[]{}, new byte[]{});
                                                    default:
                                                        // Empty string rather than null, so the result can
                                                        // be concatenated or shown without a null check.
                                                        return "";
                                                }
                                        }
                                }
                        }
                }
        }
    }
}
