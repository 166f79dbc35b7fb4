/*
 * Pairs a non-null user agent string with a list of used dates, with equality and hashing over
 * both fields.
 */
package unnamed;

import java.util.ArrayList;

public final class HeartBeatResult {

    public final String userAgent;
    public final ArrayList usedDates;

    public HeartBeatResult(String userAgent, ArrayList usedDates) {
        // Only userAgent is checked, and usedDates is stored as the same list object that was
        // passed in.
        if (userAgent == null) {
            Logger.d("Null userAgent");
            throw new NullPointerException();
        }
        this.userAgent = userAgent;
        this.usedDates = usedDates;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof HeartBeatResult) {
            HeartBeatResult other = (HeartBeatResult) obj;
            return this.userAgent.equals(other.userAgent) && this.usedDates.equals(other.usedDates);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The first hash is XORed with 1000003 and multiplied by it before the second is XORed in,
        // so swapping the two field hashes gives a different result.
        return ((this.userAgent.hashCode() ^ 1000003) * 1000003) ^ this.usedDates.hashCode();
    }

    @Override
    public final String toString() {
        return "HeartBeatResult{userAgent=" + this.userAgent + ", usedDates=" + this.usedDates + "}";
    }
}
