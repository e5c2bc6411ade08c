/*
 * Binder stub for the ICertData interface, identified by certificate bytes. The hash is computed
 * once in the constructor from a 25-byte array. equals compares hashes first and then the bytes
 * each side returns from getCertificateBytes, which subclasses supply. onTransact serves code 1
 * with those bytes wrapped in an IObjectWrapper and code 2 with the hash.
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public abstract class GoogleCertData extends BinderStub implements IInterface {

   public final int hash;


   public GoogleCertData(byte[] certificateBytes) {
      super("com.google.android.gms.common.internal.ICertData",(byte) 4);
      // Any array not exactly 25 bytes long makes checkArgument throw IllegalArgumentException.
      // These bytes feed only the hash; equality uses what getCertificateBytes returns.
      Preconditions.checkArgument(certificateBytes.length == 25);
      this.hash = Arrays.hashCode(certificateBytes);
   }

   public static byte[] toBytes(String value) {
      try {
         return value.getBytes("ISO-8859-1");
      } catch (UnsupportedEncodingException e) {
         // ISO-8859-1 is a charset every JVM must support, so this branch is not expected to run.
         Failures.assertion(e);
         return null;
      }
   }

   @Override
   public final boolean equals(Object object) {
      boolean isCertData = object != null && object instanceof GoogleCertData;
      if (!isCertData) {
         return false;
      } else {
         try {
            // Keeps the RemoteException handler valid for the compiler
            if (false) {
               throw (RemoteException) null;
            }
            GoogleCertData data = (GoogleCertData) object;
            // A hash mismatch returns false before any certificate bytes are fetched.
            if (data.hashCode() != this.hashCode()) {
               return false;
            } else {
               byte[] bytes = data.getCertificateBytes();
               bytes = (byte[]) ObjectWrapper.unwrap(ObjectWrapper.wrap(bytes));
               return Arrays.equals(this.getCertificateBytes(), bytes);
            }
         } catch (RemoteException e) {
            Log.e("GoogleCertificates", "Failed to get Google certificates from remote", e);
            // A RemoteException while fetching bytes is logged and counted as not equal.
            return false;
         }
      }
   }

   public abstract byte[] getCertificateBytes();

   @Override
   public final int hashCode() {
      return this.hash;
   }

   @Override
   public final boolean onTransact(int code, Parcel data, Parcel reply) {
      switch (code) {
         case 1:
            byte[] certBytes = this.getCertificateBytes();
            IObjectWrapper wrapper = ObjectWrapper.wrap(certBytes);
            // The no-exception marker goes first in the reply, ahead of the payload.
            reply.writeNoException();
            ParcelUtils.writeBinder(reply, wrapper);
            return true;
         case 2:
            reply.writeNoException();
            reply.writeInt(this.hashCode());
            return true;
         default:
            // Any other transaction code returns false, meaning it is not handled here.
            return false;
      }
   }
}
