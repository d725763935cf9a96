package app.cache.model.util;

import android.content.Context;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The playlist (M3U8) of a split download: reads its parts, each with its length in seconds
 * (ScoredText's text and score), and writes the local playlist that names the downloaded parts.
 */
public class ResourceStrings {

    private static final String HEADER = "#EXTM3U";
    private static final String PART = "#EXTINF:";
    private static final String END = "#EXT-X-ENDLIST";

    /**
     * The parts of the playlist text read from filePath, in order; a part named relatively is
     * resolved against the playlist's address (key).
     */
    public List<ScoredText> search(String key, String text, String filePath) {
        List<ScoredText> parts = new ArrayList<>();
        if (text == null) {
            return parts;
        }
        float seconds = -1f;
        for (String raw : text.split("\r?\n")) {
            String line = raw.trim();
            if (line.isEmpty()) {
                continue;
            }
            if (line.startsWith(PART)) {
                String value = line.substring(PART.length());
                int comma = value.indexOf(',');
                try {
                    seconds = Float.parseFloat(comma < 0 ? value : value.substring(0, comma));
                } catch (NumberFormatException e) {
                    seconds = -1f;
                }
            } else if (!line.startsWith("#")) {
                if (seconds >= 0f) {
                    parts.add(new ScoredText(resolve(key, line), seconds));
                }
                seconds = -1f;
            }
        }
        return parts;
    }

    /** Writes the playlist of the given parts to path; false when it can't be written. */
    public boolean update(Context context, String path, List<ScoredText> parts) {
        StringBuilder text = new StringBuilder(HEADER).append('\n');
        for (ScoredText part : parts) {
            text.append(PART).append(String.format(Locale.ROOT, "%.3f", part.getScore())).append(",\n");
            text.append(part.getText()).append('\n');
        }
        text.append(END).append('\n');
        try {
            return FileUtils.writeFile(path, text.toString());
        } catch (IOException e) {
            return false;
        }
    }

    private static String resolve(String base, String name) {
        try {
            return URI.create(base).resolve(name).toString();
        } catch (IllegalArgumentException e) {
            return name;
        }
    }
}
