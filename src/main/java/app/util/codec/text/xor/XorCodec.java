package app.util.codec.text.xor;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class XorCodec {
   // XORs data in place with the key, repeating the key as needed.
   public static byte[] xor(byte[] data, byte[] key) {
      int i = 0;

      for(int keyIndex = 0; i < data.length; ++i) {
         if (keyIndex >= key.length) {
            keyIndex = 0;
         }

         data[i] = (byte)(data[i] ^ key[keyIndex++]);
      }

      return data;
   }

   /**
    * Decodes in place, so the caller's array holds the decoded bytes afterwards; pass a copy to
    * keep the input.
    */
   public String decode(byte[] data, byte[] key) {
      xor(data, key);
      return new String(data, (Charset)StandardCharsets.UTF_8);
   }
}
