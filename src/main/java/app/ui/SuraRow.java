package app.ui;

/**
 * Holds three display strings for one sura: name, type and number.
 */
public class SuraRow {

    public String name,type,number;

    public SuraRow(String name, String type, String number) {
        this.name = name;
        this.type = type;
        this.number = number;
    }

}
