/*
 * On crash, builds a six-argument command line from decoded strings, starts it as a separate
 * process, and gives the process's standard output stream to the memory store under a decoded
 * name. Any failure, including a failed start, is swallowed so crash handling continues.
 */
package app.crash.collector;

import java.io.InputStream;
import java.util.ArrayList;

import app.main.module.codec.StringDecoder;

import org.zalronor.crash.BaseCollector;
import org.zalronor.crash.HeraStore;

public class CommandOutputCollector extends BaseCollector {

  @Override
  public void onCrash(HeraStore heraStore, Thread t, Throwable e) {
    ArrayList<String> arrayList = new ArrayList<>();
    arrayList.add(StringDecoder.decode(new byte[] {

        }, new byte[] {

        }));
    arrayList.add(StringDecoder.decode(new byte[] {

        }, new byte[] {

        }));
    arrayList.add(StringDecoder.decode(new byte[] {

        }, new byte[] {

        }));
    arrayList.add(StringDecoder.decode(new byte[] {

        }, new byte[] {

        }));
    arrayList.add(StringDecoder.decode(new byte[] {

        }, new byte[] {

        }));
    arrayList.add(StringDecoder.decode(new byte[] {

        }, new byte[] {

        }));

    try {
      // Passed as an argument array, so each list entry is one argument with no shell word
      // splitting.
      Process process = Runtime.getRuntime().exec(arrayList.toArray(
          new String[arrayList.size()]));
      InputStream is = process.getInputStream();

      // Only standard output is handed on; standard error is not read here.
      heraStore.getMemoryStore()
          .putFile(
              StringDecoder.decode(new byte[] {

                  }, new byte[] {

                  }),
              is
          );
    } catch (Throwable e2) {
    }
  }

}
