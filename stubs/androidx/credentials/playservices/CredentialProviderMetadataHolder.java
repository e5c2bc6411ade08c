// Stand-in for credentials-play-services-auth's CredentialProviderMetadataHolder: a service that
// is never started; its manifest entry names the CredentialProvider for Credential Manager.
package androidx.credentials.playservices;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public final class CredentialProviderMetadataHolder extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new Binder();
    }
}
