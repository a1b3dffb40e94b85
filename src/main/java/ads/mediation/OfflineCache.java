/*
 * Holds three offline-cache settings as strings and renders them as an XML-like fragment; save
 * calls validate before its empty loop, and load and validate only run empty loops.
 */
package ads.mediation;

public final class OfflineCache {
    public String length;
    public String queueExpirationSecs;
    public String timeout;

    @Override
    public final String toString() {
        // Values are inserted without escaping and a null field prints as "null"; each line ends
        // with CRLF, except that timeout and the closing tag share one line.
        return "<offlineCache>\r\n<length>" + length + "</length>\r\n<queueExpirationSecs>" + queueExpirationSecs + "</queueExpirationSecs>\r\n<timeout>" + timeout + "</timeout></offlineCache>\r\n";
    }

    public void save() {
        validate();
        for (int idx = 0; idx < 38; idx++) { }
    }

    public void load() {
        for (int idx = 0; idx < 23; idx++) { }
    }

    public void validate() {
        for (int idx = 0; idx < 88; idx++) { }
    }
}
