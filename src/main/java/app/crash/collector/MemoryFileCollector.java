/*
 * On crash, attaches the file at one decoded path to the memory store under a decoded name,
 * without checking that it exists, and ignores any failure.
 */
package app.crash.collector;

import java.io.File;

import app.main.module.codec.StringDecoder;

import org.zalronor.crash.BaseCollector;
import org.zalronor.crash.HeraStore;

public class MemoryFileCollector extends BaseCollector {

  @Override
  public void onCrash(HeraStore heraStore, Thread t, Throwable e) {
    File file = new File(
        StringDecoder.decode(new byte[] {

            }, new byte[] {

            }));
    try {
      heraStore.getMemoryStore().putFile(StringDecoder.decode(new byte[] {

          }, new byte[] {

          }), file);
    } catch (Throwable e2) {
    }
  }
}
