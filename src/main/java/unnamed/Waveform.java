/*
 * Pairs timing and amplitude arrays and bases equals, hashCode and toString on array contents
 * rather than array identity.
 */
package unnamed;

import java.util.Arrays;

public final class Waveform {
    public final long[] timings;   
    public final int[] amplitudes;

    /**
     * The arrays are kept as passed, so later changes by the caller show through.
     */
    public Waveform(final long[] timings, final int[] amplitudes) {
        this.timings = timings;
        this.amplitudes = amplitudes;
    }

	@Override
	public final boolean equals(final Object other) {
		if (this == other) return true;
		if (!(other instanceof Waveform)) return false;

		final Waveform that = (Waveform) other;
		// Arrays.equals also treats two null arrays as equal.
		if (!Arrays.equals(this.timings, that.timings)) return false;
		if (!Arrays.equals(this.amplitudes, that.amplitudes)) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		int result = Arrays.hashCode(this.timings);
		// Multiplying by 31 mixes both hashes, so waveforms that are equal hash alike.
		result = 31 * result + Arrays.hashCode(this.amplitudes);
		return result;
	}

	@Override
	public final String toString() {
		return "Waveform(timings=" + Arrays.toString(this.timings) + ", "
		+ "amplitudes=" + Arrays.toString(this.amplitudes) + ')';
	}

}
