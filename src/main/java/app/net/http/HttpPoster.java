package app.net.http;

import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import app.main.module.codec.StringDecoder;

public class HttpPoster
{
    public static String post(final String s, final String s2, final String s3) throws IOException {
        return post(s, s2, StringDecoder.decode(new byte[] {}, new byte[] {}), s3);
    }
    
    // Picks the charset from the base URL.
    public static String post(final String s, final String s2, final String s3, final String s4) throws IOException {
        final String decode = StringDecoder.decode(new byte[] {}, new byte[] {});
        return post(s, s2, s3, s4, s.contains(StringDecoder.decode(new byte[] {}, new byte[] {})) ? StringDecoder.decode(new byte[] {}, new byte[] {}) : decode);
    }
    
    public static String post(final String s, final String s2, final String s3, final String s4, final String s5) throws IOException {
        return send(s + StringDecoder.decode(new byte[] {}, new byte[] {}) + s2, s3, s4, s5);
    }
    
    // Posts the body s3 encoded with charset s4 and returns the whole reply read with the same charset.
    public static String send(final String s, final String s2, final String s3, final String s4) throws IOException {
        Log.d(StringDecoder.decode(new byte[] {}, new byte[] {}), s);
        final HttpURLConnection connection = (HttpURLConnection)new URL(s).openConnection();
        connection.setRequestMethod(StringDecoder.decode(new byte[] {}, new byte[] {}));
        connection.setRequestProperty(StringDecoder.decode(new byte[] {}, new byte[] {}), s2);
        connection.setRequestProperty(StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
        connection.setUseCaches(false);
        connection.setDoOutput(true);
        connection.setDoInput(true);
        final DataOutputStream stream = new DataOutputStream(connection.getOutputStream());
        stream.write(s3.getBytes(s4));
        stream.flush();
        stream.close();
        connection.connect();
        // header names are iterated but not used
        for (final String header : connection.getHeaderFields().keySet()) {
        }
        final BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), s4));
        String response = "";
        while (true) {
            final String line = reader.readLine();
            if (line == null) {
                break;
            }
            response += line;
        }
        reader.close();
        return response;
    }
}
