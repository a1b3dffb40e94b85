/*
 * Carries one string in val; reset runs an empty loop then calls flushState, and none of the
 * methods reads val.
 */
package ads.mediation;

public final class AdTag {
    public String val;

    public void reset() {
        for (int idx = 0; idx < 19; idx++) { }
        flushState();
    }

    public void flushState() {
        for (int idx = 0; idx < 33; idx++) { }
    }

    public void snapshot() {
        for (int idx = 0; idx < 20; idx++) { }
    }
}
