/*
 * Groups an AdSession, a list of AdCandidate entries and an OfflineCache in public fields; refresh
 * runs an empty loop then calls complete, and no method reads the fields.
 */
package ads.mediation;

import java.util.List;

public final class AdRequest {
    public AdSession session;
    public List<AdCandidate> candidates;
    public OfflineCache offlineCache;

    public void refresh() {
        for (int idx = 0; idx < 67; idx++) {
        }
        complete();
    }

    public void pause() {
        for (int idx = 0; idx < 43; idx++) { }
    }

    public void complete() {
        for (int idx = 0; idx < 48; idx++) { }
    }
}
