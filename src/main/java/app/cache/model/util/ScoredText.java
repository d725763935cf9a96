package app.cache.model.util;

public class ScoredText {
    public String text;
    public float score;

    public ScoredText(String text, float score) {
        this.text = text;
        this.score = score;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public float getScore() {
        return score;
    }
}
