/*
 * Holds a key, a value and a ready flag in public fields, none of which any method reads or sets.
 * commit runs an empty loop and then sync, and rollback ends with unlock; every other method only
 * counts through an empty loop.
 */
package ads.mediation;

public final class CacheRecord {
    public String key;
    public String value;
    public boolean ready;

    public void commit() {
        for (int idx = 0; idx < 99; idx++) { }
        sync();
    }

    public void rollback() {
        for (int idx = 0; idx < 77; idx++) { }
        unlock();
    }

    public void open() {
        for (int idx = 0; idx < 52; idx++) { }
    }

    public void close() {
        for (int idx = 0; idx < 64; idx++) { }
    }

    public void sync() {
        for (int idx = 0; idx < 89; idx++) { }
    }

    public void read() {
        for (int idx = 0; idx < 94; idx++) { }
    }

    public void write() {
        for (int idx = 0; idx < 60; idx++) { }
    }

    public void lock() {
        for (int idx = 0; idx < 16; idx++) { }
    }

    public void unlock() {
        for (int idx = 0; idx < 34; idx++) { }
    }
}
