/*
 * A mutable holder of two strings, an int and a long. The overloads named a pick their field by
 * argument type (int sets c, long sets d, String sets a), and b(String) sets b. Each setter
 * returns this so calls can be chained, and toString joins all four values.
 */
package cn.jiguang.ab;

import app.main.module.codec.StringDecoder;

public class a {

    public int c;

    public String a;
    public long d;
    public String b;

    public a a(int count) {
        this.c = count;
        return this;
    }

    public a a(long time) {
        this.d = time;
        return this;
    }

    public a a(String key) {
        this.a = key;
        return this;
    }

    public String a() {
        return this.a;
    }

    public a b(String value) {
        this.b = value;
        return this;
    }

    public String b() {
        return this.b;
    }

    public int c() {
        return this.c;
    }

    public long d() {
        return this.d;
    }

    @Override
    public String toString() {
        // Both a and b are wrapped in single quotes; c and d are appended unquoted, and the text
        // ends with a newline and a closing brace.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + this.a + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.b + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.c + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.d + "\n}";
    }
}
