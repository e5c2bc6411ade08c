/*
 * The map is filled once at class load from twelve code/error pairs. Each value is a single
 * DomError instance, so every lookup of a code returns the same object. Each code maps to the DOM
 * error of matching name except ATTESTATION_NOT_PRIVATE_ERR. An ErrorCode without a pair here gets
 * null from get.
 */
package unnamed;

import androidx.credentials.exceptions.domerrors.*;
import androidx.credentials.exceptions.domerrors.UnknownError;
import com.google.android.gms.fido.fido2.api.common.ErrorCode;
import java.util.LinkedHashMap;
import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Maps FIDO error codes to DOM errors. LinkedHashMap keeps insertion order, starting with
 * UNKNOWN_ERR.
 */
public abstract class DomExceptionCodes {

   public static final LinkedHashMap CODE_MAP;

   static {
      // Size 12 matches the twelve assignments below, so adding a code means growing the array as
      // well.
      Pair[] pairs = new Pair[12];
      ErrorCode errorCode = ErrorCode.UNKNOWN_ERR;
      DomError domError = new UnknownError();
      pairs[0] = new Pair(errorCode, domError);
      errorCode = ErrorCode.ABORT_ERR;
      domError = new AbortError();
      pairs[1] = new Pair(errorCode, domError);
      errorCode = ErrorCode.ATTESTATION_NOT_PRIVATE_ERR;
      // This code has no DOM error of its own name here and maps to NotReadableError.
      domError = new NotReadableError();
      pairs[2] = new Pair(errorCode, domError);
      errorCode = ErrorCode.CONSTRAINT_ERR;
      domError = new ConstraintError();
      pairs[3] = new Pair(errorCode, domError);
      errorCode = ErrorCode.DATA_ERR;
      domError = new DataError();
      pairs[4] = new Pair(errorCode, domError);
      errorCode = ErrorCode.INVALID_STATE_ERR;
      domError = new InvalidStateError();
      pairs[5] = new Pair(errorCode, domError);
      errorCode = ErrorCode.ENCODING_ERR;
      domError = new EncodingError();
      pairs[6] = new Pair(errorCode, domError);
      errorCode = ErrorCode.NETWORK_ERR;
      domError = new NetworkError();
      pairs[7] = new Pair(errorCode, domError);
      errorCode = ErrorCode.NOT_ALLOWED_ERR;
      domError = new NotAllowedError();
      pairs[8] = new Pair(errorCode, domError);
      errorCode = ErrorCode.NOT_SUPPORTED_ERR;
      domError = new NotSupportedError();
      pairs[9] = new Pair(errorCode, domError);
      errorCode = ErrorCode.SECURITY_ERR;
      domError = new SecurityError();
      pairs[10] = new Pair(errorCode, domError);
      errorCode = ErrorCode.TIMEOUT_ERR;
      domError = new TimeoutError();
      pairs[11] = new Pair(errorCode, domError);
      // mapCapacity(12) presizes the map so the twelve entries fit without a resize.
      LinkedHashMap map = new LinkedHashMap<>(MapsKt.mapCapacity(12));
      MapsKt.putAll(map, pairs);
      CODE_MAP = map;
   }
}
