/*
 * Holds five fixed tables of three strings each, all decoded once when the class is initialized.
 * The array references are final, but their elements are not, so callers can still overwrite
 * entries. Valid indexes run from 0 to 2, and any other index throws
 * ArrayIndexOutOfBoundsException.
 */
package com.cmic.gen.sdk;

import app.main.module.codec.StringDecoder;

public class Lookups {
        /**
         * final stops reassignment of the array itself, not writes such as tableA[0] = x.
         */
        public static final String[] tableA = {
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        };

        public static final String[] tableB = {
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        };

        public static final String[] tableC = {
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        };

        public static final String[] tableD = {
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        };

        public static final String[] tableE = {
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{})
        };
    }
