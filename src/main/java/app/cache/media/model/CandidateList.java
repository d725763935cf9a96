package app.cache.media.model;

import java.util.List;

import app.cache.model.util.ScoredText;

/** A playlist's parts as the media codec reads them: each part's address and its length in seconds. */
public final class CandidateList {

    public final List<ScoredText> entries;

    public CandidateList(List<ScoredText> entries) {
        this.entries = entries;
    }
}
