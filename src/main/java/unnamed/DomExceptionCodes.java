package unnamed;

import androidx.credentials.exceptions.domerrors.*;
import androidx.credentials.exceptions.domerrors.UnknownError;
import com.google.android.gms.fido.fido2.api.common.ErrorCode;
import java.util.LinkedHashMap;
import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Maps DOM error names to error codes. LinkedHashMap keeps insertion order, starting with
 * UNKNOWN_ERR.
 */
public abstract class DomExceptionCodes {

   public static final LinkedHashMap CODE_MAP;

   static {
      // The array length, the capacity hint and the number of entries must all stay 12. One more
      // pair without resizing throws ArrayIndexOutOfBoundsException.
      Pair[] pairs = new Pair[12];
      ErrorCode name = ErrorCode.UNKNOWN_ERR;
      DomError code = new UnknownError();
      pairs[0] = new Pair(name, code);
      name = ErrorCode.ABORT_ERR;
      code = new AbortError();
      pairs[1] = new Pair(name, code);
      name = ErrorCode.ATTESTATION_NOT_PRIVATE_ERR;
      code = new NotReadableError();
      pairs[2] = new Pair(name, code);
      name = ErrorCode.CONSTRAINT_ERR;
      code = new ConstraintError();
      pairs[3] = new Pair(name, code);
      name = ErrorCode.DATA_ERR;
      code = new DataError();
      pairs[4] = new Pair(name, code);
      name = ErrorCode.INVALID_STATE_ERR;
      code = new InvalidStateError();
      pairs[5] = new Pair(name, code);
      name = ErrorCode.ENCODING_ERR;
      code = new EncodingError();
      pairs[6] = new Pair(name, code);
      name = ErrorCode.NETWORK_ERR;
      code = new NetworkError();
      pairs[7] = new Pair(name, code);
      name = ErrorCode.NOT_ALLOWED_ERR;
      code = new NotAllowedError();
      pairs[8] = new Pair(name, code);
      name = ErrorCode.NOT_SUPPORTED_ERR;
      code = new NotSupportedError();
      pairs[9] = new Pair(name, code);
      name = ErrorCode.SECURITY_ERR;
      code = new SecurityError();
      pairs[10] = new Pair(name, code);
      name = ErrorCode.TIMEOUT_ERR;
      code = new TimeoutError();
      pairs[11] = new Pair(name, code);
      LinkedHashMap map = new LinkedHashMap<>(MapsKt.mapCapacity(12));
      MapsKt.putAll(map, pairs);
      CODE_MAP = map;
   }
}
