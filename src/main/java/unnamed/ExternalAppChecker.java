package unnamed;

import android.net.Uri;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * TelegramGoogleAuthHelper::openExternal as a bound function reference: canHandle opens the link
 * outside the app and tells whether an app took it.
 */
public final class ExternalAppChecker extends FunctionReferenceImpl {
    public ExternalAppChecker(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
    }

    public Object canHandle(Uri uri) {
        return ((TelegramGoogleAuthHelper) this.receiver).openExternal(uri);
    }
}
