/*
 * Pairs a numeric quality level with a label. toString ignores the label and returns fixed display
 * text for Quality.LOW and Quality.HIGH, or an empty string for any other level.
 */
package ge.myvideo.tv.library.model;

public final class QualityLevel {

    public int level;
    public String label;

    public QualityLevel() {
    }

    public QualityLevel(int level, String label) {
        this.level = level;
        this.label = label;
    }

    @Override
    public final String toString() {
        String displayName = "";
        switch (level) {
            case Quality.LOW:
                displayName = "დაბალი ხარისხი";
                break;
            case Quality.HIGH:
                displayName = "მაღალი ხარისხი";
                break;
        }
        return displayName;
    }
}
