package cn.jiguang.aa;

import android.content.Context;

import cn.jiguang.common.cache2.d;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import app.main.module.codec.StringDecoder;

public class b extends cn.jiguang.ak.b {

    public Context a_4;

    @Override
    public String a(Context context) {
        this.a_4 = context;
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    @Override
    public boolean a(Context context, String str) {
        return true;
    }

    @Override
    public void b(Context context, String str) {
        super.b(context, str);
    }

    @Override
    public void c(Context context, String str) {
        if (cn.jiguang.au.a.a().g(2600)) {
            return;
        }
        try {
            JSONArray array = cn.jiguang.aa.a.a(context);
            if (array == null || array.length() == 0) {
                cn.jiguang.y.a.b(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            ArrayList<JSONArray> chunks = d.a(array);
            if (chunks == null || chunks.isEmpty()) {
                cn.jiguang.y.a.f(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            // Each chunk is sent with its 1-based index, the chunk count and a random id.
            int size = chunks.size();
            int i = 0;
            while (i < size) {
                JSONObject jSONObject = new JSONObject();
                JSONArray jSONArray = chunks.get(i);
                int i2 = i + 1;
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), i2);
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), size);
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jSONArray);
                jSONObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), UUID.randomUUID().toString());
                cn.jiguang.ak.d.a(context, jSONObject, StringDecoder.decode(new byte[]{}, new byte[]{}));
                cn.jiguang.ak.d.a(context, (Object) jSONObject);
                i = i2;
            }
            cn.jiguang.aa.a.b(context);
            super.c(context, str);
        } catch (Throwable th) {
            cn.jiguang.y.a.f(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + th.getMessage());
        }
    }

    @Override
    public boolean d(Context context, String str) {
        return super.d(context, str);
    }
}
