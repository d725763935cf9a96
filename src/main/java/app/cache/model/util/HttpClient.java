package app.cache.model.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import app.main.module.codec.StringDecoder;

public class HttpClient {

    public String get(String strUrl) {
        return get(strUrl, null);
    }

    public synchronized String get(String strUrl, Map<String, String> customeHeaders) {
        String result = "";
        if (TextUtils.isEmpty(strUrl)) {
            return result;
        }

        try {
            HttpURLConnection httpUrlConnection = createConnection(strUrl, true, customeHeaders);
            httpUrlConnection.connect();
            if (httpUrlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                result = readResponse(httpUrlConnection);
            }
            httpUrlConnection.disconnect();
        } catch (Exception e) {
        }
        return result;
    }

    public final String readResponse(HttpURLConnection httpUrlConnection) throws IOException {
        InputStream inputStream = httpUrlConnection.getInputStream();
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        StringBuilder result = new StringBuilder();
        while((line = bufferedReader.readLine()) != null){
            String content = line + "\n";
            result.append(content);
        }
        String ret = result.toString();
        inputStream.close();
        return ret;
    }

    public final HttpURLConnection createConnection(@NonNull String urlStr, boolean autoRedirect, Map<String, String> customeHeaders) throws IOException {
        URL url = new URL(urlStr);
        HttpURLConnection httpCon = (HttpURLConnection)url.openConnection();

        String methodStr = autoRedirect ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        httpCon.setRequestMethod(methodStr);
        httpCon.setConnectTimeout(5000);

        if (customeHeaders != null && customeHeaders.size() > 0) {
            for (Map.Entry<String, String> entry : customeHeaders.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (key.toLowerCase().contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    continue;
                }
                httpCon.setRequestProperty(key, value);
            }
        }

        return httpCon;
    }
}
