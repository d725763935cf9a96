/*
 * On crash, stores the heap's current use and its maximum as formatted sizes. For an
 * OutOfMemoryError with enough free space on the data partition, it also writes a heap dump into a
 * file named by the file store and marks that entry with the STACK filter strategy. matchesKey
 * compares a string with one decoded key.
 */
package app.crash.collector;

import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;

import java.io.IOException;

import app.main.module.codec.StringDecoder;

import org.zalronor.crash.BaseCollector;
import org.zalronor.crash.HeraStore;

public class SystemInfoCollector extends BaseCollector {

  @Override
  public void onCrash(HeraStore heraStore, Thread t, Throwable e) {
    Runtime runtime = Runtime.getRuntime();

    // Allocated minus free within the current heap; maxMemory is the limit the heap may grow to.
    long currentUse = runtime.totalMemory() - runtime.freeMemory();
    long totalSize = runtime.maxMemory();


    heraStore.getMemoryStore().putValue(
        StringDecoder.decode(new byte[] {

            }, new byte[] {

            }), formatSize(currentUse)
    );
    heraStore.getMemoryStore().putValue(
        StringDecoder.decode(new byte[] {

            }, new byte[] {

            }), formatSize(totalSize)
    );
    try {
      long leftSize = availableStorage();
      // Example: with 40 MB of heap in use, the dump runs only if more than 140 MB is available.
      if (e instanceof OutOfMemoryError
          && leftSize > currentUse + (long) (100 * 1024 * 1024)) {
        // 如果是OOM，且剩余存储空间比已用内存多100兆以上，则dump堆内存
        String fileName = heraStore.getFileStore().putByFile(
            StringDecoder.decode(new byte[] {

                }, new byte[] {

                })).getAbsolutePath();
        // If this throws IOException, the catch below skips setting the filter strategy.
        Debug.dumpHprofData(fileName);
        heraStore.setFilterStrategy(
            StringDecoder.decode(new byte[] {

                }, new byte[] {

                }),
            HeraStore.FilterStrategy.STACK
        );
      }
    } catch (IOException ignore) {
    }
  }

  public static long availableStorage() {
    StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
    // The long getters exist from API 18; older devices use int getters, with a cast to long
    // before multiplying so the product cannot overflow int.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
      return statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong();
    } else {
      return (long) statFs.getBlockSize() * statFs.getAvailableBlocks();
    }
  }

  /**
   * Divides by 1024 at most twice, dropping remainders: 3,500,000 bytes becomes 3417, then 3, with
   * the second suffix. Values under 1024 get no suffix.
   */
  public static String formatSize(long size) {
    String suffix = null;
    if (size >= 1024) {
      suffix = StringDecoder.decode(new byte[] {

          }, new byte[] {

          });
      size /= 1024;
      if (size >= 1024) {
        suffix = StringDecoder.decode(new byte[] {

            }, new byte[] {

            });
        size /= 1024;
      }
    }

    StringBuilder resultBuffer = new StringBuilder(Long.toString(size));
    if (suffix != null) {
      resultBuffer.append(suffix);
    }
    return resultBuffer.toString();
  }

  public static boolean matchesKey(String key) {
    return StringDecoder.decode(new byte[] {

        }, new byte[] {

        }).equals(key);
  }

}
