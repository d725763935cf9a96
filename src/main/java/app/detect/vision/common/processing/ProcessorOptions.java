package app.detect.vision.common.processing;

/** What a frame processor looks for: the code formats (flags) it is given. */
public final class ProcessorOptions {

    public final int[] formats;

    private ProcessorOptions(int[] formats) {
        this.formats = formats;
    }

    public static final class Builder {
        private int[] formats = new int[0];

        public Builder setSize(int... formats) {
            this.formats = formats.clone();
            return this;
        }

        public ProcessorOptions build() {
            return new ProcessorOptions(formats);
        }
    }
}
