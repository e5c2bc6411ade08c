package unnamed;

/**
 * Holds one fixed color as a packed ARGB int.
 */
public final class ColorValue extends ColorSource
{
	public final int color;

	public ColorValue(int color) {
		this.color = color;
	}

	// Defaults to opaque yellow (0xFFFFFF00).
	public ColorValue() {
		this(-256);
	}

}
