package unnamed;

import java.io.IOException;

public final class NumberAdapter extends ValueAdapter
{
	public final byte kind;

	public NumberAdapter(byte kind) {
		this.kind = kind;
		super();
	}

	@Override
	public final Object readNumber(JsonInput reader) throws JsonReadException {
		// Kind 0 reads a double and kind 1 a float; JSON null yields null. Any other kind consumes
		// the value and returns null.
		switch (kind) {
			case 0: {
				if (reader.peek() == JsonTokenKind.NULL) {
					reader.nextNull();
					return null;
				} else return reader.nextDouble();
			}
			case 1: {
				if (reader.peek() == JsonTokenKind.NULL) {
					reader.nextNull();
					return null;
				} else return (float) reader.nextDouble();
			}
		}
		reader.skipValue();
		return null;
	}

	@Override
	public final void writeNumber(JsonOutput writer, Object value) throws IOException {
		switch (kind) {
			case 0: {
				Number num = (Number) value;
				if (num == null) writer.writeNull();
				else {
					double v = num.doubleValue();
					// Checked before writing, so a rejected value produces no output.
					FloatChecks.checkValid(v);
					writer.writeDouble(v);
				}
				return;
			}
			case 1: {
				Number num = (Number) value;
				if (num == null) writer.writeNull();
				else {
					float v = num.floatValue();
					FloatChecks.checkValid(v);
					// Rewrapped so the narrowed float, not the original Number, is written.
					if (!(num instanceof Float)) num = Float.valueOf(v);
					writer.writeNumber(num);
				}
				return;
			}
		}
		writer.writeNull();
	}

	@Override
	public final String toString() {
		// Only kind 2 has its own name.
		switch (kind) {
			case 2:
				return "AnonymousOrNonStaticLocalClassAdapter";
		}
		return super.toString();
	}

}
