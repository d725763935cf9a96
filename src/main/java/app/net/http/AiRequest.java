package app.net.http;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public final class AiRequest
{
    public static final String ERROR_RESULT = null;
    public static final AiRequest INSTANCE;
    public static final String FALLBACK;
    public static final String method;
    public static String lastResponse;
    static {
        StringDecoder.decode(new byte[] {}, new byte[] {});
        INSTANCE = new AiRequest();
        FALLBACK = StringDecoder.decode(new byte[] {}, new byte[] {});
        method = StringDecoder.decode(new byte[] {}, new byte[] {});
        lastResponse = "";
    }
    
    public final String getFallback() {
        return AiRequest.FALLBACK;
    }
    
    public final String getLastResponse() {
        return AiRequest.lastResponse;
    }
    
    // Sends a GET request and returns one field of the JSON reply, or ERROR_RESULT on any failure.
    public final String request(final String s, final String s2) {
        try {
            final URLConnection openConnection = new URL(String.valueOf(StringDecoder.decode(new byte[] {}, new byte[] {}) + StringDecoder.decode(new byte[] {}, new byte[] {}) + s + StringDecoder.decode(new byte[] {}, new byte[] {}) + s2)).openConnection();
            if (openConnection == null) {
                throw new NullPointerException(StringDecoder.decode(new byte[] {}, new byte[] {}));
            }
            final HttpURLConnection connection = (HttpURLConnection)openConnection;
            connection.setRequestMethod(StringDecoder.decode(new byte[] {}, new byte[] {}));
            connection.connect();
            // header names are iterated but not used
            for (final String header : connection.getHeaderFields().keySet()) {
            }
            final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            String s4 = "";
            while (true) {
                final String line = bufferedReader.readLine();
                if (line == null) {
                    return new JSONObject(s4).getString(StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
                s4 += line;
            }
        }
        catch (Exception ex) {
            return AiRequest.ERROR_RESULT;
        }
    }
    
    public final void setLastResponse(final String lastResponse) {
        this.lastResponse = lastResponse;
    }
    
    public final String getMethod() {
        return AiRequest.method;
    }
}
