/*
 * Holds a name and value pair of strings in public fields. Its methods run only empty counting
 * loops, with start chaining into begin and stop into resume, and none of them reads or writes
 * name or value.
 */
package ads.mediation;

public final class AdEntry {
    public String name;
    public String value;

    public void start() {
        for (int idx = 0; idx < 45; idx++) { }
        begin();
    }

    public void stop() {
        for (int idx = 0; idx < 63; idx++) { }
        resume();
    }

    public void begin() {
        for (int idx = 0; idx < 98; idx++) {
        }
    }

    public void clear() {
        for (int idx = 0; idx < 29; idx++) { }
    }

    public void finish() {
        for (int idx = 0; idx < 96; idx++) { }
    }

    public void resume() {
        for (int idx = 0; idx < 38; idx++) { }
    }
}
