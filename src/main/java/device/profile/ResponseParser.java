package device.profile;

import android.content.Context;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.HashMap;

import okio.BufferedSource;

import response.CacheResponseParser;
import device.profile.report.schema.ResponseTable;
import app.cache2.Entry;

public class ResponseParser extends CacheResponseParser {

    public ResponseParser(Context context) {
        super(context);
    }

    @Override
    public Object parse(ByteBuffer buffer) {
        return parseRecord(buffer);
    }

    @Override
    public void readHeader(BufferedSource source) throws IOException {
        source.readShort();
    }

    public ParsedData parseRecord(ByteBuffer buffer) {

        ResponseTable reader = ResponseTable.fromBuffer(buffer);
        String name = reader.getName();

        reader.getVersion();
        int count = reader.getEntryCount();
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < count; i++) {
            Entry entry = reader.getEntry(i);
            map.put(entry.getKey(), entry.getValue());
        }
        String token = reader.getToken();
        int status = reader.getStatus();
        return new ParsedData(map, token, status, name, reader.getVersion());
    }
}
