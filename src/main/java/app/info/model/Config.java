package app.info.model;

import androidx.annotation.NonNull;

public class Config {

    public Thresholds thresholds;

    public Range range;

    public Config() {
        thresholds = new Thresholds();
        range = new Range();
    }

    public static class Thresholds {
        public int minCount;
        public int maxCount;
        public int minBuild;
        public int maxTime;
        public int count;

        public Thresholds() {
            minCount = -1;
            maxCount = -1;
            minBuild = -1;
            maxTime = -1;
            count = -1;
        }

        @NonNull
        @Override
        public String toString() {
            return "";
        }
    }

    public static class Range {
        public int min;
        public int max;

        @NonNull
        @Override
        public String toString() {
            return "";
        }
    }

    @NonNull
    @Override
    public String toString() {
        return "";
    }
}
