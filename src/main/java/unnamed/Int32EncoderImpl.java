package unnamed;

public final class Int32EncoderImpl implements ValueEncoder {

    /**
     * Shared instance. The class holds no fields besides it.
     */
    public static final Int32EncoderImpl instance = new Int32EncoderImpl();

	static {
	    // Runs once when the class loads. It builds four descriptors for ProtoMessage3, numbered 1
	    // to 4, each with default encoding, and keeps none of the results.
	    EncoderRegistry.build(
	        EncoderRegistry.describe(
	            ProtoMessage3.class,
	            new EncoderConfig(
	                1,
	                EncodingDefault.DEFAULT
	            )
	        )
	    );
	    EncoderRegistry.build(
	        EncoderRegistry.describe(
	            ProtoMessage3.class,
	            new EncoderConfig(
	                2,
	                EncodingDefault.DEFAULT
	            )
	        )
	    );
	    EncoderRegistry.build(
	        EncoderRegistry.describe(
	            ProtoMessage3.class,
	            new EncoderConfig(
	                3,
	                EncodingDefault.DEFAULT
	            )
	        )
	    );
	    EncoderRegistry.build(
	        EncoderRegistry.describe(
	            ProtoMessage3.class,
	            new EncoderConfig(
	                4,
	                EncodingDefault.DEFAULT
	            )
	        )
	    );
	}

	// every value is rejected
    @Override public final void encode(Object value, Object ctx) {
        throw EncodingException.forValue(value);
    }
    
}
