/*
 * On crash, copies each file from a decoded subdirectory of the app's external cache directory
 * into the file store, ensuring every name carries a fixed prefix. It then sets the REPORT filter
 * strategy for a decoded key. Before copying, it calls one static String method found by
 * reflection and ignores any failure of that call.
 */
package app.crash.collector;

import android.content.Context;

import java.io.File;
import java.lang.reflect.Method;

import app.main.module.codec.StringDecoder;

import org.zalronor.crash.BaseCollector;
import org.zalronor.crash.HeraStore;

public class ExternalCacheCollector extends BaseCollector {

  public final Context context;

  public ExternalCacheCollector(Context context) {
    this.context = context;
  }

  /**
   * Looks up a public method taking one String and invokes it with a null receiver, so it must be
   * static; a missing class or method, or an error thrown inside it, is swallowed.
   */
  public final void invokeStatic(String param) {
    try {
      Class<?> clz = Class.forName(
          StringDecoder.decode(new byte[] {

              }, new byte[] {

              })
      );
      Method method = clz.getMethod(
          StringDecoder.decode(new byte[] {

              }, new byte[] {

              }), String.class);
      method.setAccessible(true);
      method.invoke(null, param);
    } catch (Exception e) {
    }
  }

  @Override
  public void onCrash(HeraStore heraStore, Thread t, Throwable e) {
    // The decoded suffix is concatenated onto the path string, not joined as a child, so it needs
    // its own leading separator to name a subdirectory.
    File dir = new File(context.getExternalCacheDir().getPath() + StringDecoder.decode(new byte[] {

    }, new byte[] {

    }));
    if (dir.exists()) {
      invokeStatic(StringDecoder.decode(new byte[] {

          }, new byte[] {

          }));

      File[] files = dir.listFiles();
      // listFiles yields null if the path is not a directory or cannot be read; then nothing is
      // copied.
      if (files != null) {
        for (File file : files) {
          try {
            String name = file.getName();
            // The prefix is added only when missing, so a name that already has it is not prefixed
            // twice.
            if (!name.startsWith(StringDecoder.decode(new byte[] {

                }, new byte[] {

                }))) {
              name = StringDecoder.decode(new byte[] {

                  }, new byte[] {

                  }) + name;
            }
            // Each file has its own try, so one failed copy does not stop the rest; the same key's
            // strategy is set again for every file.
            heraStore.getFileStore().putByCopy(name, file);
            heraStore.setFilterStrategy(
                StringDecoder.decode(new byte[] {

                    }, new byte[] {

                    }), HeraStore.FilterStrategy.REPORT
            );
          } catch (Throwable e2) {
            // ignore
          }
        }
      }
    }

  }
}
