package app.ui;

/**
 * Holds the display strings for one reader row: verse label, translation and verse text.
 */
public class SuraRow {

    public String verseLabel,translation,verseText;

    public SuraRow(String verseLabel, String translation, String verseText) {
        this.verseLabel = verseLabel;
        this.translation = translation;
        this.verseText = verseText;
    }

}
