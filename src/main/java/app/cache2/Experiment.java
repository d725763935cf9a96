package app.cache2;

import java.util.List;
import java.util.Objects;

/**
 * One experiment the app takes part in: its ids (fid, lid, vid), its configuration entries, its
 * end time and whether it was worked off (wo).
 */
public final class Experiment {

    public final String fid;
    public final String lid;
    public final String vid;
    public final List<String> cfg;
    public final long et;
    public final boolean wo;

    public Experiment(String fid, String lid, String vid, List<String> cfg, long et, boolean wo) {
        this.fid = fid;
        this.lid = lid;
        this.vid = vid;
        this.cfg = cfg;
        this.et = et;
        this.wo = wo;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Experiment)) {
            return false;
        }
        Experiment that = (Experiment) other;
        return et == that.et && wo == that.wo && Objects.equals(fid, that.fid) && Objects.equals(lid, that.lid)
                && Objects.equals(vid, that.vid) && Objects.equals(cfg, that.cfg);
    }

    @Override
    public int hashCode() {
        return Objects.hash(fid, lid, vid, cfg, et, wo);
    }
}
