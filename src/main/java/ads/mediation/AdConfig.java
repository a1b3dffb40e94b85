package ads.mediation;

/**
 * What initialize hands to the ad network.
 */
public class AdConfig {
    public final String appId;

    public AdConfig(String appId) {
        this.appId = appId;
    }
}
