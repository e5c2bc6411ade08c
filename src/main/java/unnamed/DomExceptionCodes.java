package unnamed;

import java.util.LinkedHashMap;

/**
 * Maps DOM error names to error codes. LinkedHashMap keeps insertion order, starting with
 * UNKNOWN_ERR.
 */
public abstract class DomExceptionCodes {

   public static final LinkedHashMap CODE_MAP;

   static {
      // The array length, the capacity hint and the number of entries must all stay 12. One more
      // pair without resizing throws ArrayIndexOutOfBoundsException.
      ud1[] pairs = new ud1[12];
      DomErrorName name = DomErrorName.UNKNOWN_ERR;
      ErrorCode code = new ErrorCode((byte) 26);
      pairs[0] = new ud1(name, code);
      name = DomErrorName.ABORT_ERR;
      code = new ErrorCode((byte) 0);
      pairs[1] = new ud1(name, code);
      name = DomErrorName.ATTESTATION_NOT_PRIVATE_ERR;
      code = new ErrorCode((byte) 16);
      pairs[2] = new ud1(name, code);
      name = DomErrorName.CONSTRAINT_ERR;
      code = new ErrorCode((byte) 1);
      pairs[3] = new ud1(name, code);
      name = DomErrorName.DATA_ERR;
      code = new ErrorCode((byte) 3);
      pairs[4] = new ud1(name, code);
      name = DomErrorName.INVALID_STATE_ERR;
      code = new ErrorCode((byte) 10);
      pairs[5] = new ud1(name, code);
      name = DomErrorName.ENCODING_ERR;
      code = new ErrorCode((byte) 4);
      pairs[6] = new ud1(name, code);
      name = DomErrorName.NETWORK_ERR;
      code = new ErrorCode((byte) 12);
      pairs[7] = new ud1(name, code);
      name = DomErrorName.NOT_ALLOWED_ERR;
      code = new ErrorCode((byte) 14);
      pairs[8] = new ud1(name, code);
      name = DomErrorName.NOT_SUPPORTED_ERR;
      code = new ErrorCode((byte) 17);
      pairs[9] = new ud1(name, code);
      name = DomErrorName.SECURITY_ERR;
      code = new ErrorCode((byte) 22);
      pairs[10] = new ud1(name, code);
      name = DomErrorName.TIMEOUT_ERR;
      code = new ErrorCode((byte) 24);
      pairs[11] = new ud1(name, code);
      LinkedHashMap map = new LinkedHashMap<>(MapBuilder.capacityFor(12));
      MapBuilder.putAll(map, pairs);
      CODE_MAP = map;
   }
}
