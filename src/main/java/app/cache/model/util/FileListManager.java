package app.cache.model.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.main.module.codec.StringDecoder;
import app.download.EventReporter;
import app.util.ThreadUtil;

public class FileListManager {
    public ResultCallback callback;
    public ResourceStrings resources = new ResourceStrings();

    public FileListManager() {
        if (ThreadUtil.isMainThread()) {
            new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 1) {
                        if (getCallback() != null) {
                            getCallback().onResult((List<Object>)msg.obj);
                        }
                    }
                }
            };
        }
    }

    private ResultCallback getCallback() {
        return callback;
    }

    public List<ScoredText> search(String key, String filePath) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(filePath) || resources == null) {
            return null;
        }

        try {
            String str = FileUtils.readFile(filePath);
            return resources.search(key, str, filePath);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public final void applyNames(List<ScoredText> scoredTextList, List<String> listFiles) {
        if (scoredTextList == null || listFiles == null) {
            return;
        }

        int len = Math.min(scoredTextList.size(), listFiles.size());
        for (int i = 0; i < len; ++i) {
            scoredTextList.get(i).setText(listFiles.get(i));
        }
        //简单处理，只保留前面已分配文件名的条目
        if (len < scoredTextList.size()) {
            for (int i = scoredTextList.size() - 1; i >= len; --i) {
                scoredTextList.remove(i);
            }
        }
    }

    public boolean refresh(
            Context context,
            String sourcePath,
            List<ScoredText> list1n,
            String sourceType,
            String insertionType) {
        boolean succeed = false;
        String errorCode = null;;

        do {
            if (list1n != null && list1n.size() > 0) {
                List<String> listFiles = FileUtils.listFiles(sourcePath);
                if (listFiles != null && listFiles.size() > 0) {
                    //按文件名的数值排序，无法解析的按0处理
                    Collections.sort(listFiles, new Comparator() {
                        @Override
                        public int compare(Object o, Object o1) {
                            return compareNumeric((String)o, (String)o1);
                        }

                        public int compareNumeric(String n1, String n2) {
                            if (n1 == null || n2 == null) {
                                return 0;
                            }

                            int n1Val = 0;
                            int n2Val = 0;
                            try {
                                n1Val = Integer.valueOf(n1);
                                n2Val = Integer.valueOf(n2);
                            } catch (Exception e) {
                            }

                            if (n1Val > n2Val) {
                                return 1;
                            } else if (n1Val < n2Val) {
                                return -1;
                            } else {
                                return 0;
                            }
                        }
                    });
                    applyNames(list1n, listFiles);

                    succeed = resources.update(context, sourcePath, list1n);
                } else {
                    errorCode = StringDecoder.decode(new byte[]{}, new byte[]{});
                    break;
                }
            } else {
                errorCode = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            }
        } while (false);

        if (errorCode != null) {
            EventReporter.report(context, errorCode, insertionType, sourceType, sourcePath);
        }
        return succeed;
    }
}
