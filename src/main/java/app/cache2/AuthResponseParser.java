/*
 * Parses a binary auth response and applies it. After the header it reads a status code, skips one
 * field and reads an entry count, and it returns -1 on a non-zero code. Otherwise it checks each
 * entry by key: an auth-flag key updates authFlag, persists it and refreshes CloudCore, while an
 * "ac" key stores authCode. readHeader consumes one short from a stream.
 */
package app.cache2;

import android.content.Context;

import java.io.IOException;
import java.nio.ByteBuffer;

import okio.BufferedSource;

import org.cloud.library.AbstractCloudConfig;

import apk.channel.reader.AppContext;
import apk.channel.reader.zip.PrefValueStore;
import app.device.util.ServiceStarter;
import app.cache.CloudCore;
import response.CacheResponseParser;
import kotlin.jvm.internal.Intrinsics;

public final class AuthResponseParser extends CacheResponseParser {

    public int authFlag = -1;

    public String authCode = "";

    static {
        new Companion((byte) 0);
    }

    public AuthResponseParser(Context context) {
        super(context);
    }

    @Override
    public final Object parse(ByteBuffer buffer) {
        ResponseBuffer root = ResponseBuffer.getRootAs(buffer);
        root.skipHeader();

        short code = root.readCode();
        root.skipField();
        int count = root.readCount();
        if (code != 0) {
            // Returning here leaves authFlag and authCode at their earlier values, which are -1
            // and "" on a fresh parser.
            return -1;
        }

        for (int i = 0; i < count; i++) {
            Entry entry = root.getEntry(i);
            // both keys carry the auth flag
            if ("auth_flag".equals(entry.getKey()) || "af".equals(entry.getKey())) {
                // Any value other than "1", including null, counts as off and stores 0.
                if ("1".equals(entry.getValue())) {
                    this.authFlag = 1;
                    PrefValueStore.putFlag(true);
                } else {
                    this.authFlag = 0;
                    PrefValueStore.putFlag(false);
                }

                CloudCore cloudCore = CloudCore.INSTANCE;
                AbstractCloudConfig config = CloudCore.getConfig();
                // A null config compares null with HALF_MODE, which is false, so the service is
                // not started.
                if ((config != null ? config.getAuthMode() : null) == AbstractCloudConfig.AuthMode.HALF_MODE
                        && AppContext.isActive()) {
                    ServiceStarter.start(AppContext.getContext());
                }

                cloudCore = CloudCore.INSTANCE;
                // This runs once per auth-flag entry, so a response holding both keys refreshes
                // twice.
                CloudCore.refresh();
            } else if ("ac".equals(entry.getKey())) {
                String value = entry.getValue();
                this.authCode = value;
            }
        }
        return 0;
    }

    @Override
    public final void readHeader(BufferedSource source) throws IOException {
        if (source == null) {
            Intrinsics.throwNpe();
            throw null;
        } else {
            source.readShort();
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
