/*
 * Value classes for the app's ad positions. Each subclass fixes its adSlotType from the constants
 * below and passes adSlotId and slotId to the shared constructor. AdDispatcher keys stored ads by
 * adSlotId, limits by adSlotType and network requests by slotId. Every field is final, so a slot
 * never changes after construction.
 */
package ads.mediation;

/**
 * One ad position of the app. adSlotId is the app's key for it (destroy takes it), slotId the
 * network's position id, and adSlotType the type number that setInMobiRate takes.
 */
public abstract class AdSlot {
    /**
     * AdDispatcher builds the preference keys "limitDays" and "shownAt" plus these numbers, so the
     * numbers must stay distinct or two formats would share one limit.
     */
    public static final int SPLASH = 1;
    public static final int INTERVAL = 2;
    public static final int REWARDED_VIDEO = 3;
    public static final int FULL_SCREEN_VIDEO = 4;
    public static final int BANNER = 5;
    public static final int FEED = 6;
    public static final int ELEMENT = 7;
    public static final int DRAW = 8;
    public static final int NATIVE = 9;

    public final int adSlotType;
    /**
     * Two slots with the same adSlotId overwrite each other's stored ad in AdDispatcher.
     */
    public final int adSlotId;
    /**
     * Passed to the SDK unchanged; the tests expect "abc" and "0" to come back as invalid position
     * ids.
     */
    public final String slotId;

    /**
     * Package-private, so only classes in ads.mediation can create further slot types.
     */
    AdSlot(int adSlotType, int adSlotId, String slotId) {
        this.adSlotType = adSlotType;
        this.adSlotId = adSlotId;
        this.slotId = slotId;
    }

    public static class Splash extends AdSlot {
        public Splash(int adSlotId, String slotId) {
            super(SPLASH, adSlotId, slotId);
        }
    }

    public static class Interval extends AdSlot {
        public Interval(int adSlotId, String slotId) {
            super(INTERVAL, adSlotId, slotId);
        }
    }

    public static class RewardedVideo extends AdSlot {
        public RewardedVideo(int adSlotId, String slotId) {
            super(REWARDED_VIDEO, adSlotId, slotId);
        }
    }

    public static class FullScreenVideo extends AdSlot {
        public FullScreenVideo(int adSlotId, String slotId) {
            super(FULL_SCREEN_VIDEO, adSlotId, slotId);
        }
    }

    public static class Banner extends AdSlot {
        /**
         * The three Banner values are handed to BannerAd by loadBanner without any range check.
         */
        public final float expectedWidth;
        public final float expectedHeight;
        public final int adRotationOnStartUpTime;

        public Banner(int adSlotId, String slotId, float expectedWidth, float expectedHeight, int adRotationOnStartUpTime) {
            super(BANNER, adSlotId, slotId);
            this.expectedWidth = expectedWidth;
            this.expectedHeight = expectedHeight;
            this.adRotationOnStartUpTime = adRotationOnStartUpTime;
        }
    }

    public static class Feed extends AdSlot {
        public Feed(int adSlotId, String slotId) {
            super(FEED, adSlotId, slotId);
        }
    }

    public static class Element extends AdSlot {
        public Element(int adSlotId, String slotId) {
            super(ELEMENT, adSlotId, slotId);
        }
    }

    public static class Draw extends AdSlot {
        public Draw(int adSlotId, String slotId) {
            super(DRAW, adSlotId, slotId);
        }
    }

    public static class Native extends AdSlot {
        public Native(int adSlotId, String slotId) {
            super(NATIVE, adSlotId, slotId);
        }
    }
}
