/*
 * Identifies each ad network by an int code and a label string; the codes run from 1997 to 2003 in
 * declaration order, and the labels keep their mixed case as written.
 */
package ads.mediation;

public enum AdNetwork {
    None(1997, "NOne"),
    Facebook(1998, "facebook"),
    Admob(1999, "admob"),
    Inmobi(2000, "inmobi"),
    AppLovin(2001, "AppLovin"),
    Adcolony(2002, "Adcolony"),
    LocalAd(2003, "localad");

    private final int value;
    private final String curstr;

    AdNetwork(int value, String curStr) {
        this.value = value;
        this.curstr = curStr;
    }

    public String curString() {
        return this.curstr;
    }

    public int getValue() {
        return this.value;
    }
}
