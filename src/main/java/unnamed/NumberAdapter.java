/*
 * A Gson adapter whose kind picks the number type. Kind 0 reads and writes doubles, kind 1 reads
 * and writes floats, and any other kind skips input values and writes JSON null. JSON null maps to
 * Java null in both directions, and every written number passes FloatChecks.checkValid first.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class NumberAdapter extends TypeAdapter
{
	public final byte kind;

	public NumberAdapter(byte kind) {
		super();
		this.kind = kind;
	}

	@Override
	public final Object read(JsonReader reader) throws IOException {
		switch (kind) {
			case 0: {
				if (reader.peek() == JsonToken.NULL) {
					reader.nextNull();
					return null;
				} else return reader.nextDouble();
			}
			case 1: {
				if (reader.peek() == JsonToken.NULL) {
					reader.nextNull();
					return null;
				} else return (float) reader.nextDouble();
			}
		}
		reader.skipValue();
		return null;
	}

	@Override
	public final void write(JsonWriter writer, Object value) throws IOException {
		switch (kind) {
			case 0: {
				Number num = (Number) value;
				if (num == null) writer.nullValue();
				else {
					double v = num.doubleValue();
					FloatChecks.checkValid(v);
					writer.value(v);
				}
				return;
			}
			case 1: {
				Number num = (Number) value;
				if (num == null) writer.nullValue();
				else {
					float v = num.floatValue();
					FloatChecks.checkValid(v);
					// A number that is not a Float is replaced by its float value, so a Double
					// 1.23456789 is written as 1.2345679.
					if (!(num instanceof Float)) num = Float.valueOf(v);
					writer.value(num);
				}
				return;
			}
		}
		writer.nullValue();
	}

	@Override
	public final String toString() {
		switch (kind) {
			// Only kind 2 has its own name; every other kind uses the default string.
			case 2:
				return "AnonymousOrNonStaticLocalClassAdapter";
		}
		return super.toString();
	}

}
