// Stand-in for Glance's generated protobuf-lite message of a widget request (its shaded
// LayoutProto.AsyncRequest), with the update it carries: the receiver's class name (field 1) and
// each widget id (field 2); AsyncRequestWorker reads it back.
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class RequestPayload implements LiteMessage {
    /** The schema SchemaRuntime finds for this message type. */
    public static final MessageSchema SCHEMA = (message, writer) -> {
        RequestPayload request = (RequestPayload) message;
        if (!request.receiver.isEmpty()) {
            writer.writeBytes(1, new ArrayByteSequence(request.receiver.getBytes(StandardCharsets.UTF_8)));
        }
        ProtoOutput output = (ProtoOutput) writer.target;
        for (int id : request.appWidgetIds) {
            output.writeTag(2, 0);
            output.writeVarint32(id);
        }
    };

    private String receiver = "";
    private final List<Integer> appWidgetIds = new ArrayList<>();

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public int serializedSize(MessageSchema schema) {
        int length = receiver.getBytes(StandardCharsets.UTF_8).length;
        int size = length == 0 ? 0 : 1 + varintSize(length) + length;
        for (int id : appWidgetIds) {
            size += 1 + varintSize(id);
        }
        return size;
    }

    private static int varintSize(int value) {
        int size = 1;
        while ((value & ~0x7F) != 0) {
            value >>>= 7;
            size++;
        }
        return size;
    }

    public static final class Builder extends GeneratedMessageLiteBuilder {
        Builder() {
            super(new RequestPayload());
        }

        public Builder setReceiver(String receiver) {
            ((RequestPayload) instance).receiver = receiver;
            return this;
        }

        public Builder addAppWidgetId(int id) {
            ((RequestPayload) instance).appWidgetIds.add(id);
            return this;
        }
    }
}
