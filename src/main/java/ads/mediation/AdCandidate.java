/*
 * An empty final class that declares no fields, methods or constructors.
 */
package ads.mediation;

public final class AdCandidate {
}
