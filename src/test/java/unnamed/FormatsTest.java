/*
 * Checks many small encoding and collection helpers in isolation, each against exact bytes,
 * strings or values built in the test itself. The shared PROTO encoder sends SimpleEntry values to
 * a map-entry encoder and any other type to a fallback encoder. Several tests write protobuf
 * fields by hand or through writer objects, so the expected byte arrays double as worked wire
 * encodings. Sample gives the info factories a GeneratedMessageLite subclass to look up. The JSON
 * tests go through kotlinx serializers, descriptors and a JSON instance built from options.
 */
package unnamed;

import static org.junit.Assert.*;

import com.google.android.datatransport.Priority;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.proto.ProtobufEncoder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.UninitializedMessageException;
import java.io.ByteArrayOutputStream;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.encoding.AbstractDecoder;
import kotlinx.serialization.encoding.AbstractEncoder;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonNames;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.internal.JsonException;
import kotlinx.serialization.modules.SerializersModule;
import kotlinx.serialization.modules.SerializersModuleKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FormatsTest {
    /**
     * Types with no registered encoder go to the fallback encoder. The first test shows it refuses
     * a plain Object.
     */
    private static final ProtobufEncoder PROTO = ProtobufEncoder.builder()
        .registerEncoder(SimpleEntry.class, ProtoEncoderDispatch.MAP_ENTRY_ENCODER)
        .registerFallbackEncoder(ProtoEncoderDispatch.FALLBACK_ENCODER).build();

    /** A message of the protobuf runtime GeneratedMessageInfoFactory serves. */
    static final class Sample extends GeneratedMessageLite {
        static final Sample DEFAULT = new Sample();
        static final MessageInfo INFO = new MessageInfo() {};

        @Override
        protected Object dynamicMethod(MethodToInvoke method) {
            // Any method other than GET_DEFAULT_INSTANCE gets INFO, so a message-info request is
            // answered with it.
            return method == MethodToInvoke.GET_DEFAULT_INSTANCE ? DEFAULT : INFO;
        }
    }

    @Test
    public void dispatchEncodesMapEntryAndRefusesUnknownType() {
        // Key and value are fields 1 and 2. 0x0A is field 1 length-delimited, followed by length 1
        // and 'k'; 0x10 is field 2 varint, followed by 5.
        assertArrayEquals(new byte[] {0x0A, 1, 'k', 0x10, 5}, PROTO.encode(new SimpleEntry<>("k", 5)));
        EncodingException e = assertThrows(EncodingException.class, () -> PROTO.encode(new SimpleEntry<>("k", new Object())));
        assertEquals("Couldn't find encoder for type java.lang.Object", e.getMessage());
    }

    @Test
    public void countingStreamCountsWhatIsWritten() throws Exception {
        CountingOutputStream counter = new CountingOutputStream((byte) 0);
        PROTO.encode(new SimpleEntry<>("key", 300), counter);
        // The count must equal the plain encoding's length. That is 8 bytes: a tag, length 1 and
        // three key bytes, then a tag and 300 as a two-byte varint.
        assertEquals(PROTO.encode(new SimpleEntry<>("key", 300)).length, counter.count);
        // An offset of 2 plus a length of 3 runs past a 4-byte array, so the write is refused.
        assertThrows(IndexOutOfBoundsException.class, () -> counter.write(new byte[4], 2, 3));
    }

    @Test
    public void prioritiesMapToAndFromNumbers() {
        assertEquals(2, PriorityMapping.toValue(Priority.HIGHEST));
        assertEquals(Priority.VERY_LOW, PriorityMapping.fromValue(1));
        // A number with no matching priority throws rather than falling back to a default.
        assertThrows(IllegalStateException.class, () -> PriorityMapping.fromValue(7));
    }

    @Test
    public void protoDefaultInstancesAndBuilders() {
        ProtoMessage empty = (ProtoMessage) new ProtoMessage().getDefaultInstanceForType();
        // The default instance is shared, so two fresh messages return the same object.
        assertSame(empty, new ProtoMessage().getDefaultInstanceForType());
        assertTrue(empty.newBuilderForType() instanceof MessageBuilder);
        assertEquals(empty, empty.newBuilderForType().build());
        EmptyProtoMessage extendable = EmptyProtoMessage.getDefaultInstance();
        assertTrue(extendable.newBuilderForType() instanceof ExtendableMessageBuilder);
        assertEquals(extendable, extendable.newBuilderForType().build());
        // An extendable message with no fields set encodes to zero bytes.
        assertEquals(0, extendable.toByteArray().length);
    }

    @Test
    public void protoMessageWrittenAndParsedBack() throws Exception {
        ByteArrayOutputStream wire = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(wire);
        out.writeDouble(1, 1.5);
        out.writeDouble(2, -2.0);
        // The stream buffers, so the flush is needed before the bytes are read back from wire.
        out.flush();
        PointMessage point = (PointMessage) PointMessage.getDefaultInstance().newBuilderForType().mergeFrom(wire.toByteArray()).build();
        assertEquals(1.5, point.getValueX(), 0);
        assertEquals(-2.0, point.getValueY(), 0);
        // Re-encoding the parsed point gives back exactly the bytes it was parsed from.
        assertArrayEquals(wire.toByteArray(), point.toByteArray());
        // Both fields are required.
        byte[] onlyX = Arrays.copyOf(wire.toByteArray(), 9);
        assertThrows(UninitializedMessageException.class, () -> PointMessage.getDefaultInstance().newBuilderForType().mergeFrom(onlyX).build());
    }

    @Test
    public void infoFactoriesAnswerForGeneratedMessages() {
        CompositeInfoFactory factory = (CompositeInfoFactory) new MultiRoleHolder((byte) 2).target;
        assertTrue(factory.isSupported(Sample.class));
        assertSame(Sample.INFO, factory.messageInfoFor(Sample.class));
        assertFalse(factory.isSupported(String.class));
        assertThrows(IllegalStateException.class, () -> GeneratedMessageInfoFactory.INSTANCE.messageInfoFor(String.class));
        // The empty factory refuses even a class the composite supports.
        assertThrows(IllegalStateException.class, () -> MultiRoleHolder.emptyFactory.messageInfoFor(Sample.class));
    }

    @Test
    public void protoWriterRolesWriteFields() {
        byte[] buffer = new byte[12];
        ProtoOutput output = new ProtoOutput(12, buffer);
        MultiRoleHolder writer = new MultiRoleHolder(output);
        RequestPayload payload = (RequestPayload) RequestPayload.newBuilder().addAppWidgetId(3).build();
        writer.writeBytes(1, new ArrayByteSequence(new byte[] {7, 8}));
        writer.writeMessage(2, payload, RequestPayload.SCHEMA);
        writer.writeGroup(3, payload, RequestPayload.SCHEMA);
        // 0x0A,2,7,8 is field 1 as bytes and 0x12,2 wraps the payload's field 2 varint 3 (0x10,3).
        // 0x1B and 0x1C start and end group 3 around the same 0x10,3. Twelve bytes fill the buffer
        // exactly.
        assertArrayEquals(new byte[] {0x0A, 2, 7, 8, 0x12, 2, 0x10, 3, 0x1B, 0x10, 3, 0x1C}, buffer);
        assertEquals(12, output.position);
    }

    @Test
    public void jsonObjectSerializerAndDescriptor() {
        String text = "{\"a\":1,\"b\":[true,null]}";
        JsonObject object = (JsonObject) Json.Default.decodeFromString(MapAdapter.INSTANCE, text);
        // Decoding and re-encoding must keep key order, nested arrays and the null exactly as in
        // the text.
        assertEquals(text, Json.Default.encodeToString(MapAdapter.INSTANCE, object));
        SerialDescriptor descriptor = MapAdapter.INSTANCE.getDescriptor();
        assertEquals("kotlinx.serialization.json.JsonObject", descriptor.getSerialName());
        assertSame(StructureKind.MAP.INSTANCE, descriptor.getKind());
        // A map descriptor has two elements, key and value, and the key is a String.
        assertEquals(2, descriptor.getElementsCount());
        assertEquals("kotlin.String", descriptor.getElementDescriptor(0).getSerialName());
    }

    @Test
    public void jsonSerializerRefusesOtherFormats() {
        SerializersModule module = SerializersModuleKt.getEmptySerializersModule();
        AbstractDecoder decoder = new AbstractDecoder() {
            // Returning -1, the DECODE_DONE value, lets the decoder look finished, so only the
            // Json-only check can fail.
            public int decodeElementIndex(SerialDescriptor d) { return -1; }
            public SerializersModule getSerializersModule() { return module; }
        };
        AbstractEncoder encoder = new AbstractEncoder() {
            public SerializersModule getSerializersModule() { return module; }
        };
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> MapAdapter.INSTANCE.deserialize(decoder));
        assertTrue(e.getMessage().startsWith("This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got class "));
        e = assertThrows(IllegalStateException.class, () -> MapAdapter.INSTANCE.serialize(encoder, new JsonObject(Map.of())));
        assertTrue(e.getMessage().contains("Expected Encoder to be JsonEncoder"));
    }

    @Test
    public void jsonBuiltFromAnotherCarriesLaunchRequests() {
        // Builds a JSON instance through an options lambda that turns on pretty printing with a
        // tab indent.
        JsonImpl json = JsonFactory.createJson(options -> {
            ((JsonBuilder) options).prettyPrint = true;
            ((JsonBuilder) options).prettyPrintIndent = "\t";
            return Unit.INSTANCE;
        });
        TunnelLaunchRequest request = new TunnelLaunchRequest(new PolicyConfig(AccessPolicy.DISALLOW, List.of("app")),
            null, List.of(new Route("0.0.0.0", 0)), "{}", null, 1400, "tun", null, true);
        String text = json.encodeToString(TunnelLaunchRequest.Companion.serializer(), request);
        // The tab indent and pretty printing show up in the encoded text, for example the mtu
        // line.
        assertTrue(text, text.contains("\n\t\"mtu\": 1400,\n"));
        TunnelLaunchRequest back = json.decodeFromString(TunnelLaunchRequest.Companion.serializer(), text);
        assertEquals("0.0.0.0", back.getRoutes().get(0).getAddress());
        // A custom indent needs pretty printing, and only whitespace.
        for (boolean pretty : new boolean[] {false, true}) {
            assertThrows(IllegalArgumentException.class, () -> JsonFactory.createJson(options -> {
                ((JsonBuilder) options).prettyPrint = pretty;
                ((JsonBuilder) options).prettyPrintIndent = "--";
                return Unit.INSTANCE;
            }));
        }
    }

    @Test
    public void launchRequestRoutesSerializer() {
        // The provider selected by 4 yields a serializer for lists of routes, encoded as objects
        // of address and prefixLength.
        KSerializer routes = (KSerializer) new DefaultValueProvider((byte) 4).invoke();
        assertEquals("[{\"address\":\"10.0.0.0\",\"prefixLength\":8}]", Json.Default.encodeToString(routes, List.of(new Route("10.0.0.0", 8))));
    }

    @Test
    public void enumDescriptorAndAlternativeNames() {
        EnumSerializer serializer = new EnumSerializer(XrayAction.values(), null) {};
        // With no descriptor in the serializer, variant 8 builds one under the given name, so
        // element 1 is the second constant.
        SerialDescriptor actions = (SerialDescriptor) new SwitchTask(serializer, "Action", (byte) 8).invoke();
        assertEquals("Action", actions.getSerialName());
        assertEquals("STOP_XRAY", actions.getElementName(1));
        // When the serializer already holds a descriptor, that same instance is returned and the
        // new name is ignored.
        assertSame(actions, new SwitchTask(new EnumSerializer(XrayAction.values(), actions) {}, "Other", (byte) 8).invoke());

        SerialDescriptor names = describe(new String[] {"x", "y"}, new String[] {"z"});
        // Variant 9 maps every alternative name to its element's index, so x and y go to 0 and z
        // to 1. A name given to two elements throws, and no names at all give an empty map.
        assertEquals(Map.of("x", 0, "y", 0, "z", 1), new SwitchTask(names, Json.Default, (byte) 9).invoke());
        assertEquals(Map.of(), new SwitchTask(describe(new String[0], new String[0]), Json.Default, (byte) 9).invoke());
        assertThrows(JsonException.class, () -> new SwitchTask(describe(new String[] {"x"}, new String[] {"x"}), Json.Default, (byte) 9).invoke());
    }

    /** A class of two string properties, a and b, each with the given alternative names. */
    private static SerialDescriptor describe(String[] namesOfA, String[] namesOfB) {
        return SerialDescriptorsKt.buildClassSerialDescriptor("Named", new SerialDescriptor[0], builder -> {
            // Each element carries a JsonNames annotation instance so the name map can be built
            // from the descriptor alone.
            builder.element("a", StringSerializer.INSTANCE.getDescriptor(), List.of(jsonNames(namesOfA)), false);
            builder.element("b", StringSerializer.INSTANCE.getDescriptor(), List.of(jsonNames(namesOfB)), false);
            return Unit.INSTANCE;
        });
    }

    private static JsonNames jsonNames(String[] names) {
        // The annotation is implemented as an interface, so names are supplied without annotating
        // a real property.
        return new JsonNames() {
            public String[] names() { return names; }
            public Class<JsonNames> annotationType() { return JsonNames.class; }
        };
    }

    @Test
    public void gsonNumberAdapters() throws Exception {
        // Variant 0 handles Double and variant 1 handles Float.
        Gson gson = new GsonBuilder().registerTypeAdapter(Double.class, new NumberAdapter((byte) 0))
            .registerTypeAdapter(Float.class, new NumberAdapter((byte) 1)).create();
        assertEquals("2.5", gson.toJson(2.5));
        assertEquals(2.5, gson.fromJson("2.5", Double.class), 0);
        // The float is written as "0.1", not as the longer decimal its widening to double would
        // show.
        assertEquals("0.1", gson.toJson(0.1f, Float.class));
        assertEquals(Float.valueOf(0.1f), gson.fromJson("0.1", Float.class));
        assertNull(gson.fromJson("null", Double.class));
        // NaN is refused when writing, rather than written as a non-standard JSON token.
        assertThrows(IllegalArgumentException.class, () -> gson.toJson(Double.NaN));
        // Variant 2 reads any JSON, even an object, as null and writes any value as "null".
        NumberAdapter anonymous = new NumberAdapter((byte) 2);
        assertEquals("AnonymousOrNonStaticLocalClassAdapter", anonymous.toString());
        assertNull(anonymous.fromJson("{\"a\":[1]}"));
        assertEquals("null", anonymous.toJson(new Object()));
    }

    @Test
    public void immutableKeySetAndListViews() {
        Object[] keysAndValues = {"a", 1, "b", 2};
        // The view takes every second array element from the offset, so offset 0 gives the keys a
        // and b, and offset 1 gives the values 1 and 2.
        AlternatingElementList keys = new AlternatingElementList(keysAndValues, 0, 2);
        ImmutableMapKeySet keySet = new ImmutableMapKeySet(new RegularImmutableMap(keysAndValues, 2), keys);
        assertEquals(List.of(1, 2), new AlternatingElementList(keysAndValues, 1, 2));
        assertEquals(List.of("a", "b"), new ArrayList<>(keySet));
        assertTrue(keySet.contains("b"));
        assertFalse(keySet.contains("z"));
        assertEquals(Set.of("a", "b"), keySet);
        // Matching Set.of's hash means the key set keeps the Set contract, where the hash is the
        // sum of its element hashes.
        assertEquals(Set.of("a", "b").hashCode(), keySet.hashCode());
        Object[] copy = new Object[2];
        assertEquals(2, keySet.copyIntoArray(copy));
        assertArrayEquals(new Object[] {"a", "b"}, copy);
        // Index 2 is past the view's size of 2, even though the backing array has four slots.
        assertThrows(IndexOutOfBoundsException.class, () -> keys.get(2));
    }

    @Test
    public void intMathDividesRoundingUp() {
        // The quotient is rounded toward positive infinity: 7/2 gives 4, -7/2 (-3.5) gives -3, and
        // -7/-2 (3.5) gives 4.
        assertEquals(4, IntMath.divideCeiling(7, 2));
        assertEquals(-3, IntMath.divideCeiling(-7, 2));
        assertEquals(4, IntMath.divideCeiling(-7, -2));
        assertThrows(ArithmeticException.class, () -> IntMath.divideCeiling(1, 0));
    }

    @Test
    public void byteArraysConcatenate() {
        // An empty array in the middle contributes nothing, and the rest keep their order.
        assertArrayEquals(new byte[] {1, 2, 3}, ByteArrays.concat(new byte[] {1}, new byte[0], new byte[] {2, 3}));
    }
}
