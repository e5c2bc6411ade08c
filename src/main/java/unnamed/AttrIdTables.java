/*
 * Ten constant int tables with no methods. Every table lists its values in ascending order.
 */
package unnamed;

public abstract class AttrIdTables
{
	public static final int[] ATTRS_PRIMARY = {
		0x10101ef,
		0x10101f0,
		0x10101f1,
		0x7f04007e,
		0x7f040149,
		0x7f04014a
	};

	public static final int[] ATTRS_SECONDARY = {
		0x10101f2,
		0x10101f3,
		0x10101f4,
		0x10101f5,
		0x10101f6,
		0x10101f7,
		0x7f040077,
		0x7f040078,
		0x7f040079,
		0x7f04007d,
		0x7f0400f0,
		0x7f040102
	};

	public static final int[] ATTRS_SINGLE = {
		0x7f04017e
	};

	/**
	 * Holds the four values of ATTRS_BASIC, followed by the only value of ATTRS_SINGLE.
	 */
	public static final int[] ATTRS_COMBINED = {
		0x10100b2,
		0x10101f8,
		0x7f040099,
		0x7f04009a,
		0x7f04017e
	};

	public static final int[] ATTRS_BASIC = {
		0x10100b2,
		0x10101f8,
		0x7f040099,
		0x7f04009a
	};

	public static final int[] ATTRS_LARGE = {
		0x1010002,
		0x101000d,
		0x101000e,
		0x10100f2,
		0x10101e1,
		0x10101e6,
		0x10101e8,
		0x10101e9,
		0x10101ea,
		0x10101eb,
		0x10101ec,
		0x10101ed,
		0x10101ee,
		0x10102e3,
		0x101055c,
		0x1010561,
		0x7f04002b,
		0x7f04002d,
		0x7f040074,
		0x7f040075,
		0x7f040097,
		0x7f040098,
		0x7f0400b2,
		0x7f0400ba,
		0x7f0400bb,
		0x7f0400c6,
		0x7f0400c8,
		0x7f0400cc,
		0x7f0400f3,
		0x7f0400fd,
		0x7f040123,
		0x7f040127,
		0x7f04012e,
		0x7f040148,
		0x7f04016a,
		0x7f040181
	};

	public static final int[] ATTRS_SMALL = {
		0x10101e7,
		0x7f0400c4,
		0x7f0400f4
	};

	public static final int[] ATTRS_MINOR = {
		0x101011f,
		0x1010120,
		0x7f0400e7,
		0x7f0400e8
	};

	public static final int[] ATTRS_EXTENDED = {
		0x10100f2,
		0x1010136,
		0x7f040026,
		0x7f0400eb,
		0x7f040120,
		0x7f04012a,
		0x7f04017d
	};

	/**
	 * Contains all six values of ATTRS_PRIMARY in the same order, with four more values placed
	 * among them.
	 */
	public static final int[] ATTRS_FRAME = {
		0x10101ef,
		0x10101f0,
		0x10101f1,
		0x101036b,
		0x101036c,
		0x7f04007e,
		0x7f040149,
		0x7f04014a,
		0x7f040151,
		0x7f040152
	};

	/**
	 * Holds the same ten values as ATTRS_FRAME in the same order, but the two arrays are separate
	 * objects, so writing to one does not change the other.
	 */
	public static final int[] ATTRS_FRAME_COPY = {
		0x10101ef,
		0x10101f0,
		0x10101f1,
		0x101036b,
		0x101036c,
		0x7f04007e,
		0x7f040149,
		0x7f04014a,
		0x7f040151,
		0x7f040152
	};

}
