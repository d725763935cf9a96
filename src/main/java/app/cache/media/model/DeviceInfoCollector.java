package app.cache.media.model;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.TypeCastException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


import app.cache.model.ResourceEntry;
import app.cache.model.util.FileListManager;
import app.cache.model.util.ScoredText;
import app.main.module.codec.StringDecoder;

public final class DeviceInfoCollector {

    public static final JsonCodec INSTANCE;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        INSTANCE = new JsonCodec((DefaultConstructorMarker) null);
    }

    public static final class JsonCodec {
        public JsonCodec() {
        }

        public JsonCodec(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final CandidateList parseEntries(String json) throws JSONException {
            if (TextUtils.isEmpty(json)) {
                return new CandidateList(new ArrayList<>());
            }
            JSONObject jobject = new JSONObject(json);
            JSONArray itemArray = new JSONArray(jobject.getString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            List<ScoredText> entries = new ArrayList<>();
            int length = itemArray.length();
            for (int i = 0; i < length; i++) {
                Object element = itemArray.get(i);
                if (element == null) {
                    throw new TypeCastException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                JSONObject item = (JSONObject) element;
                String path = item.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                String scoreValue = item.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Intrinsics.checkNotNullExpressionValue(scoreValue, StringDecoder.decode(new byte[]{}, new byte[]{}));
                float score = Float.parseFloat(scoreValue);
                entries.add(new ScoredText(path, score));
            }

            return new CandidateList(entries);
        }

        // Formats a duration in milliseconds as hours, minutes and seconds.
        public final String formatDuration(long duration) {
            long time = (long) Math.ceil(duration * 1.0F / 1000.0F);
            StringBuilder builder = new StringBuilder();
            int secs = (int) (time % (long) 60);
            StringCompanionObject reporter = StringCompanionObject.INSTANCE;
            String secsText = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Arrays.copyOf(new Object[]{secs}, 1));
            Intrinsics.checkNotNullExpressionValue(secsText, StringDecoder.decode(new byte[]{}, new byte[]{}));
            builder.append(secsText);
            long min = time / (long) 60;
            int minutes = (int) (min % (long) 60);
            String minText;
            if (minutes != 0) {
                reporter = StringCompanionObject.INSTANCE;
                minText = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), Arrays.copyOf(new Object[]{minutes}, 1));
                Intrinsics.checkNotNullExpressionValue(minText, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else if (min > (long) 59) {
                minText = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else {
                minText = StringDecoder.decode(new byte[]{}, new byte[]{});
            }

            builder.insert(0, minText);
            long hours = min / (long) 60;
            if (hours != 0L) {
                builder.insert(0, hours + ":");
            }

            String result = builder.toString();
            Intrinsics.checkNotNullExpressionValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }

        public final String withEmptyValue(String json) throws JSONException {
            Intrinsics.checkNotNullParameter(json, StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONObject jobject = new JSONObject(json);
            jobject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String result = jobject.toString();
            Intrinsics.checkNotNullExpressionValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }

        public final String serializeEntry(String path, String name, long createTime, int quality, int decryptType) throws JSONException {
            Intrinsics.checkNotNullParameter(path, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Intrinsics.checkNotNullParameter(name, StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONObject jobject = new JSONObject();
            jobject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), path);
            jobject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), name);
            jobject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), createTime);
            jobject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), quality);
            jobject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), decryptType);
            String result = jobject.toString();
            Intrinsics.checkNotNullExpressionValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }

        public final String serializeList(List<ScoredText> scoreList) throws JSONException {
            if (scoreList == null) {
                return "";
            } else {
                JSONObject obj = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                Iterator<ScoredText> iterator = scoreList.iterator();

                while (iterator.hasNext()) {
                    ScoredText item = iterator.next();
                    String text = item.getText();
                    float score = item.getScore();
                    JSONObject jobject = new JSONObject();
                    jobject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), text);
                    jobject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(score));
                    jsonArray.put(jobject);
                }

                String json = jsonArray.toString();
                Intrinsics.checkNotNullExpressionValue(json, StringDecoder.decode(new byte[]{}, new byte[]{}));
                obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
                String result = obj.toString();
                Intrinsics.checkNotNullExpressionValue(result, StringDecoder.decode(new byte[]{}, new byte[]{}));
                return result;
            }
        }

        public final boolean canDownload(Context context, String lineNumber, List<? extends ScoredText> list, String deviceId, String carrier) {
            Intrinsics.checkNotNullParameter(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Intrinsics.checkNotNullParameter(lineNumber, StringDecoder.decode(new byte[]{}, new byte[]{}));
            Intrinsics.checkNotNullParameter(list, StringDecoder.decode(new byte[]{}, new byte[]{}));
            FileListManager manager = new FileListManager();
            return manager.refresh(context, lineNumber, (List) list, deviceId, carrier);
        }

        // True when the path or the title contains one of the keywords.
        public final boolean isMatch(String path, String title) {
            boolean empty = TextUtils.isEmpty(path);
            boolean matched = true;
            int pathMatch;
            if (!empty) {
                if (path == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                if (path == null) {
                    throw new TypeCastException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                String lowerPath = path.toLowerCase();
                Intrinsics.checkNotNullExpressionValue(lowerPath, StringDecoder.decode(new byte[]{}, new byte[]{}));
                String keyword = StringDecoder.decode(new byte[]{}, new byte[]{}).toLowerCase();
                Intrinsics.checkNotNullExpressionValue(keyword, StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (!StringsKt.contains((CharSequence) lowerPath, (CharSequence) keyword, false)) {
                    String lowerPathAgain = path.toLowerCase();
                    Intrinsics.checkNotNullExpressionValue(lowerPathAgain, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    String otherKeyword = StringDecoder.decode(new byte[]{}, new byte[]{}).toLowerCase();
                    Intrinsics.checkNotNullExpressionValue(otherKeyword, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (!StringsKt.contains((CharSequence) lowerPathAgain, (CharSequence) otherKeyword, false)) {
                        pathMatch = 0;
                    } else {
                        pathMatch = 1;
                    }
                } else {
                    pathMatch = 1;
                }
            } else {
                pathMatch = 0;
            }

            boolean titleMatch;
            if (!TextUtils.isEmpty(title)) {
                if (title == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }

                if (title == null) {
                    throw new TypeCastException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                String lowerTitle = title.toLowerCase();
                Intrinsics.checkNotNullExpressionValue(lowerTitle, StringDecoder.decode(new byte[]{}, new byte[]{}));
                titleMatch = StringsKt.contains(lowerTitle, StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            } else {
                titleMatch = false;
            }

            return pathMatch == 0 && !titleMatch ? false : matched;
        }

        public final String parsePath(String json) {
            ResourceEntry entry = this.parseItem(json);
            return entry != null ? entry.getPath() : null;
        }

        public final ResourceEntry parseItem(String json) {
            ResourceEntry entry;
            try {
                JSONObject jobject = new JSONObject(json);
                String path = jobject.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Intrinsics.checkNotNullExpressionValue(path, StringDecoder.decode(new byte[]{}, new byte[]{}));
                String name = jobject.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                Intrinsics.checkNotNullExpressionValue(name, StringDecoder.decode(new byte[]{}, new byte[]{}));
                long createTime = jobject.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                int quality = jobject.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                int decryptType = jobject.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                entry = new ResourceEntry(path, name, createTime, quality, decryptType);
            } catch (Exception e) {
                entry = null;
            }

            return entry;
        }

        public final int parseQuality(String json) {
            ResourceEntry entry = this.parseItem(json);
            return entry != null ? entry.getQuality() : -1;
        }
    }
}
