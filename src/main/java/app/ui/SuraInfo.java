/*
 * Holds one sura's display strings: name, type and number.
 */
package app.ui;

public class SuraInfo {

    public String name,type,number;

    public SuraInfo(String name, String type, String number) {
        this.name = name;
        this.type = type;
        this.number = number;
    }

}
