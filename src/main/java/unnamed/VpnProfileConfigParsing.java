/*
 * Validates server JSON for a VPN device. parseDeviceSession returns null on any failed field
 * check, but malformed JSON still throws JSONException. parseVlessUri branches on the HTTP status:
 * 2xx must echo the device id and carry a vless URI, and two known error codes give null.
 */
package unnamed;

import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class VpnProfileConfigParsing {

	/**
	 * Regex.matches tests the whole string: "abc-1" passes, while "a b" and a 257-character id
	 * fail.
	 */
	public static final Regex DEVICE_ID_PATTERN =
		new Regex("[A-Za-z0-9_-]{1,256}");

	/**
	 * Uses the same characters but needs at least 16, so a 15-character token fails.
	 */
	public static final Regex DEVICE_TOKEN_PATTERN =
		new Regex("[A-Za-z0-9_-]{16,256}");

	public static DeviceSession parseDeviceSession(
		final String profileJson,
		final String sessionJson
	) throws JSONException {
		if (
			profileJson == null
		) return null;
		final JSONObject device =
			new JSONObject(profileJson)
			.optJSONObject("device");
		if (
			device == null
		) return null;

		// Because of opt plus instanceof, a number stored under deviceId counts as missing and is
		// not converted.
		final String deviceId = device.opt(
			"deviceId"
		) instanceof String s ? s : null;
		if (
			deviceId == null ||
			!DEVICE_ID_PATTERN.matches(
				deviceId
			)
		) return null;

		// the device token is checked against the same pattern as the device id
		final String deviceToken = device.opt(
			"deviceToken"
		) instanceof String s ? s : null;
		if (
			deviceToken == null ||
			!DEVICE_ID_PATTERN.matches(deviceToken)
		) return null;

		final String deviceName = device.opt(
			"deviceName"
		) instanceof String s ? s : null;
		// The length counts UTF-16 units, so it must be 1 to 120.
		if (
			deviceName == null ||
			deviceName.length() < 1 ||
			deviceName.length() > 120
		) return null;

		{
			final JSONObject session =
				sessionJson == null ?
					null
					: new JSONObject(sessionJson);
			// JSONObject.isNull is true for an absent key or a JSON null, so then the account
			// check is skipped and the device fields alone suffice.
			if (
				session != null &&
				!session.isNull(
					"session"
				)
			) {
				final JSONObject sessionBody = session.optJSONObject(
					"session"
				);
				// If "session" is not an object, sessionBody is null, which leads to a null token
				// and a null result.
				final Object accountTokenValue =
					sessionBody == null ?
						null
						: sessionBody.opt("accountToken");
				final String accountToken =
					accountTokenValue instanceof String s ? s : null;
				// verifiedDeviceId comes from the outer object and is compared with equals, so a
				// numeric id never matches.
				if (
					accountToken == null ||
					!Intrinsics.areEqual(
						session
						.opt(
							"verifiedDeviceId"
						),
						deviceId
					) ||
					!DEVICE_TOKEN_PATTERN.matches(
						accountToken
					)
				) return null;
			}
		}

		return new DeviceSession(
			deviceId,
			deviceToken
		);
	}

	public static String parseVlessUri(
		final JSONObject body,
		final String deviceId,
		final int statusCode
	) throws IOException {
		// The success range is 200 through 299 inclusive.
		if (statusCode >= 200 && statusCode < 300) {
			final String vlessUri = body.opt(
				"vlessUri"
			) instanceof String s ? s : null;
			if (
				Intrinsics.areEqual(
					body.opt(
						"deviceId"
					),
					deviceId
				) &&
				vlessUri != null &&
				vlessUri.length() <= 1024 &&
				StringsKt.startsWith(
					vlessUri,
					"vless://",
					false
				)
			) {
				return vlessUri;
			}
			Failures.illegalArgument("Failed requirement.");
			return null;
		}

		final Object error = body.opt(
			"error"
		);
		// Both the status and the error code must match. For example, 404 with any other error
		// falls through to the raise.
		if (
			(statusCode == 404 && Intrinsics.areEqual(
				error,
				"DEVICE_UNAVAILABLE"
			)) || (statusCode == 409 && Intrinsics.areEqual(
				error,
				"VPN_ACCESS_EXPIRED"
			))
		) {
			return null;
		}

		IoErrors.raise("VPN profile unavailable");
		return null;
	}
	
}
