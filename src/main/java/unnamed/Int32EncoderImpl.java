package unnamed;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.proto.Protobuf;
import com.google.firebase.encoders.proto.Protobuf.IntEncoding;

public final class Int32EncoderImpl implements ObjectEncoder {

    /**
     * Shared INSTANCE. The class holds no fields besides it.
     */
    public static final Int32EncoderImpl INSTANCE = new Int32EncoderImpl();

	static {
	    // Runs once when the class loads. It builds four @Protobuf descriptors, numbered 1
	    // to 4, each with default encoding, and registers each.
	    FieldDescriptors.build(
	        FieldDescriptors.builder(
	            Protobuf.class,
	            new ProtobufImpl(
	                1,
	                IntEncoding.DEFAULT
	            )
	        )
	    );
	    FieldDescriptors.build(
	        FieldDescriptors.builder(
	            Protobuf.class,
	            new ProtobufImpl(
	                2,
	                IntEncoding.DEFAULT
	            )
	        )
	    );
	    FieldDescriptors.build(
	        FieldDescriptors.builder(
	            Protobuf.class,
	            new ProtobufImpl(
	                3,
	                IntEncoding.DEFAULT
	            )
	        )
	    );
	    FieldDescriptors.build(
	        FieldDescriptors.builder(
	            Protobuf.class,
	            new ProtobufImpl(
	                4,
	                IntEncoding.DEFAULT
	            )
	        )
	    );
	}

	// every value is rejected
    @Override public final void encode(Object value, Object context) {
        throw EncodingErrors.unsupported(value);
    }
    
}
