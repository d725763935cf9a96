package app.net.http;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class JsonUtils
{
    public static Gson GSON;
    
    static {
        JsonUtils.GSON = new GsonBuilder().create();
    }
    
    public static <T> T fromJson(final String s, final Class<T> clazz) {
        return JsonUtils.GSON.fromJson(s, clazz);
    }
}
