package unnamed;

import android.net.Uri;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * TelegramGoogleAuthHelper::openExternal as a bound function reference: open(uri) opens the link
 * outside the app and tells whether an app took it.
 */
public final class ExternalLinkOpener extends FunctionReferenceImpl {
    public ExternalLinkOpener(int arity, Object receiver, Class owner, String name, String signature, int flags, byte kind) {
        super(arity, receiver, owner, name, signature, flags);
    }

    public Object open(Uri uri) {
        return ((TelegramGoogleAuthHelper) this.receiver).openExternal(uri);
    }
}
