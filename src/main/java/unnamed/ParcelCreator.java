package unnamed;

import android.app.PendingIntent;
import android.graphics.Point;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.SignInConfiguration;
import com.google.android.gms.fido.common.Transport;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticationExtensionsCredPropsOutputs;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAssertionResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorAttestationResponse;
import com.google.android.gms.fido.fido2.api.common.AuthenticatorErrorResponse;

import java.util.ArrayList;

/**
 * One Creator serves many record types, chosen by the type byte. The numbering in createFromParcel
 * and newArray must stay in step, and any value outside 0 to 28, including negative bytes, falls
 * through to DefaultRecord in both.
 */
public final class ParcelCreator implements android.os.Parcelable.Creator {
    /**
     * The type is fixed for the life of this creator, so one instance always yields one kind of
     * object.
     */
    public ParcelCreator(byte type) {
        this.type = type;
    }
    @Override
    public final Object createFromParcel(final android.os.Parcel parcel) {
        switch (type) {
            case 0: { // BooleanParams
                boolean val = false;
                // The returned value is an absolute parcel position and serves as the loop bound,
                // not a length.
                int hdr = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < hdr) {
                    int h = parcel.readInt();
                    // The cast keeps only the low 16 bits as the field id. The full int h still
                    // goes to the reader, which needs the rest of it to find the field's extent.
                    char f = (char)h;
                    // Unknown ids are skipped rather than rejected, so a writer that adds new
                    // fields can still be read here.
                    if (f == 1) val = ParcelReader.readBoolean(h, parcel);
                    else ParcelReader.skipUnknown(h, parcel);
                }
                // Every structured case pairs readHeader with finishHeader around its field loop.
                // Keep that pairing when adding a type.
                ParcelReader.finishHeader(hdr, parcel);
                return new BooleanParams(val);
            }
            case 1: { // SignInConfiguration
                GoogleSignInOptions opts = null;
                String s = null;
                int hdr = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < hdr) {
                    int h = parcel.readInt();
                    char f = (char)h;
                    // Only ids 2 and 5 are read here. Anything else, including ids 1, 3 and 4, is
                    // skipped.
                    if (f == 2) s = ParcelReader.readString(h, parcel);
                    else if (f == 5) opts = ParcelReader.readParcelable(parcel, h, GoogleSignInOptions.CREATOR);
                    else ParcelReader.skipUnknown(h, parcel);
                }
                ParcelReader.finishHeader(hdr, parcel);
                return new SignInConfiguration(s, opts);
            }
            case 2: { // ProfileInfo
                Uri imageUri = null;
                String name = null, email = null, phone = null, num4 = null, num5 = null, fax = null, homeCall = null;
                Attachment attach = null;
                int hdr = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < hdr) {
                    int h = parcel.readInt();
                    // A switch is used when there are many ids. It behaves the same as the if
                    // chains: the last occurrence of an id wins.
                    switch ((char)h) {
                        case 1: name = ParcelReader.readString(h, parcel); break;
                        case 2: email = ParcelReader.readString(h, parcel); break;
                        case 3: phone = ParcelReader.readString(h, parcel); break;
                        case 4: num4 = ParcelReader.readString(h, parcel); break;
                        case 5: imageUri = ParcelReader.readParcelable(parcel, h, Uri.CREATOR); break;
                        case 6: num5 = ParcelReader.readString(h, parcel); break;
                        case 7: fax = ParcelReader.readString(h, parcel); break;
                        case 8: homeCall = ParcelReader.readString(h, parcel); break;
                        case 9: attach = ParcelReader.readParcelable(parcel, h, Attachment.CREATOR); break;
                        default: ParcelReader.skipUnknown(h, parcel);
                    }
                }
                ParcelReader.finishHeader(hdr, parcel);
                return new ProfileInfo(name, email, phone, num4, imageUri, num5, fax, homeCall, attach);
            }
            case 3: { // Transport
                // This type has no header or field ids. It is a single bare string, so the writer
                // must put exactly one string here.
                String tp = parcel.readString();
                Transport t = null;
                // A string that Transport cannot parse is logged and yields null, so callers must
                // accept a null element.
                try { t = Transport.fromString(tp); } catch (Transport.UnsupportedTransportException e) { ErrorLogger.log(e); }
                return t;
            }
            case 4: { // ConnectionResult (its version, field 1, is read and dropped)
                int cfg = 0, v1 = 0;
                PendingIntent pi = null;
                String s = null;
                int hdr = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < hdr) {
                    int h = parcel.readInt();
                    char f = (char)h;
                    if (f == 1) cfg = ParcelReader.readInt(h, parcel);
                    else if (f == 2) v1 = ParcelReader.readInt(h, parcel);
                    else if (f == 3) pi = ParcelReader.readParcelable(parcel, h, PendingIntent.CREATOR);
                    else if (f == 4) s = ParcelReader.readString(h, parcel);
                    else ParcelReader.skipUnknown(h, parcel);
                }
                ParcelReader.finishHeader(hdr, parcel);
                return new ConnectionResult(v1, pi, s);
            }
            case 5: { // RootTelemetryConfiguration
                int a=0,c=0,d=0; boolean x=false,y=false;
                int hdr = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < hdr) {
                    int h = parcel.readInt();
                    char f = (char)h;
                    if (f==1) a=ParcelReader.readInt(h,parcel);
                    else if (f==2) x=ParcelReader.readBoolean(h,parcel);
                    else if (f==3) y=ParcelReader.readBoolean(h,parcel);
                    else if (f==4) c=ParcelReader.readInt(h,parcel);
                    else if (f==5) d=ParcelReader.readInt(h,parcel);
                    else ParcelReader.skipUnknown(h,parcel);
                }
                ParcelReader.finishHeader(hdr,parcel);
                return new RootTelemetryConfiguration(a,x,y,c,d);
            }
            case 6: { // StringListHolder
                String[] arr=null; int v=0;
                int hdr = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition()<hdr) {
                    int h=parcel.readInt();
                    char f=(char)h;
                    if (f==1) v=ParcelReader.readInt(h,parcel);
                    else if (f==2) arr=ParcelReader.readStringArray(h,parcel);
                    else ParcelReader.skipUnknown(h,parcel);
                }
                ParcelReader.finishHeader(hdr,parcel);
                return new StringListHolder(v,arr);
            }
            case 7: { // Attachment
                String a=null,a2=null,a3=null; byte[] b=null; AuthenticatorAttestationResponse th=null; AuthenticatorAssertionResponse sig=null; AuthenticatorErrorResponse bg=null;
                CompositeRecord rec=null;
                int hdr = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition()<hdr){
                    int h=parcel.readInt();
                    switch((char)h){
                        case 1:a=ParcelReader.readString(h,parcel);break;
                        case 2:a2=ParcelReader.readString(h,parcel);break;
                        case 3:b=ParcelReader.readByteArray(h,parcel);break;
                        case 4:th=ParcelReader.readParcelable(parcel,h,AuthenticatorAttestationResponse.CREATOR);break;
                        case 5:sig=ParcelReader.readParcelable(parcel,h,AuthenticatorAssertionResponse.CREATOR);break;
                        case 6:bg=ParcelReader.readParcelable(parcel,h,AuthenticatorErrorResponse.CREATOR);break;
                        case 7:rec=ParcelReader.readParcelable(parcel,h,CompositeRecord.CREATOR);break;
                        case 8:a3=ParcelReader.readString(h,parcel);break;
                        // Field 9 is read so its bytes are consumed, but its value is not kept.
                        case 9:ParcelReader.readString(h,parcel);break;
                        default:ParcelReader.skipUnknown(h,parcel);
                    }
                }
                ParcelReader.finishHeader(hdr,parcel);
                // Field 8 (a3) is passed last, after the parcelable fields, so constructor order
                // does not follow id order.
                return new Attachment(a,a2,b,th,sig,bg,rec,a3);
            }
            case 8: { // MediaBundle
                int sixthValue=0;
                String t1=null,t2=null; byte[] d=null; Point[] pts=null; CodeInfo ci=null; CodeEntry ce=null;
                int firstValue=0; NoteEntry ne=null; TagEntry te=null; ZoneInfo zi=null;
                CoordinatePair cp=null; ContactInfo cInfo=null; GroupInfo gInfo=null; DetailInfo dInfo=null;
                int hdr = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition()<hdr){
                    int h=parcel.readInt();
                    switch((char)h){
                        case 1:firstValue=ParcelReader.readInt(h,parcel);break;
                        case 2:t1=ParcelReader.readString(h,parcel);break;
                        case 3:t2=ParcelReader.readString(h,parcel);break;
                        case 4:d=ParcelReader.readByteArray(h,parcel);break;
                        case 5:pts=ParcelReader.readParcelableArray(parcel,h,Point.CREATOR);break;
                        case 6:sixthValue=ParcelReader.readInt(h,parcel);break;
                        case 7:ci=ParcelReader.readParcelable(parcel,h,CodeInfo.CREATOR);break;
                        case 8:ce=ParcelReader.readParcelable(parcel,h,CodeEntry.CREATOR);break;
                        case 9:ne=ParcelReader.readParcelable(parcel,h,NoteEntry.CREATOR);break;
                        case 10:te=ParcelReader.readParcelable(parcel,h,TagEntry.CREATOR);break;
                        case 11:zi=ParcelReader.readParcelable(parcel,h,ZoneInfo.CREATOR);break;
                        case 12:cp=ParcelReader.readParcelable(parcel,h,CoordinatePair.CREATOR);break;
                        case 13:cInfo=ParcelReader.readParcelable(parcel,h,ContactInfo.CREATOR);break;
                        case 14:gInfo=ParcelReader.readParcelable(parcel,h,GroupInfo.CREATOR);break;
                        case 15:dInfo=ParcelReader.readParcelable(parcel,h,DetailInfo.CREATOR);break;
                        default:ParcelReader.skipUnknown(h,parcel);
                    }
                }
                ParcelReader.finishHeader(hdr,parcel);
                return new MediaBundle(firstValue,t1,t2,d,pts,sixthValue,ci,ce,ne,te,zi,cp,cInfo,gInfo,dInfo);
            }
            case 9: { // ReceiverIntent / IntentFlag
                // This case is positional, with no header. The PendingIntent comes first, then one
                // int, and the writer must use exactly this order. Any nonzero int becomes true.
                PendingIntent pi = parcel.readParcelable(ReceiverIntent.class.getClassLoader());
                boolean flag = parcel.readInt()!=0;
                return new IntentFlag(pi, flag);
            }
            case 10: { // Feature
                // ts starts at -1, so a parcel without field 3 yields -1 rather than 0.
                String m=null; int x=0; long ts=-1;
                int hdr = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition()<hdr){
                    int h=parcel.readInt();
                    char f=(char)h;
                    if (f==1) m=ParcelReader.readString(h,parcel);
                    else if (f==2) x=ParcelReader.readInt(h,parcel);
                    else if (f==3) ts=ParcelReader.readLong(h,parcel);
                    else ParcelReader.skipUnknown(h,parcel);
                }
                ParcelReader.finishHeader(hdr,parcel);
                // Feature takes fields 1 to 3 in id order: name, old version, version.
                return new Feature(m,x,ts);
            }
            case 11: { // ModuleInstallResponse
                int a=0; boolean b=false;
                int hdr = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition()<hdr){
                    int h=parcel.readInt();
                    char f=(char)h;
                    if (f==1) a=ParcelReader.readInt(h,parcel);
                    else if (f==2) b=ParcelReader.readBoolean(h,parcel);
                    else ParcelReader.skipUnknown(h,parcel);
                }
                ParcelReader.finishHeader(hdr,parcel);
                return new ModuleInstallResponse(a,b);
            }
            case 12: { // ResultBundle
                FloatSettings fs=null; FloatArrayWrapper fa=null; boolean b1=false;
                int hdr = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition()<hdr){
                    int h=parcel.readInt();
                    switch((char)h){
                        case 1:fs=ParcelReader.readParcelable(parcel,h,FloatSettings.CREATOR);break;
                        case 2:fa=ParcelReader.readParcelable(parcel,h,FloatArrayWrapper.CREATOR);break;
                        // Field 3 is consumed and its value dropped. Only field 4 reaches the
                        // result.
                        case 3:ParcelReader.readBoolean(h,parcel);break;
                        case 4:b1=ParcelReader.readBoolean(h,parcel);break;
                        default:ParcelReader.skipUnknown(h,parcel);
                    }
                }
                ParcelReader.finishHeader(hdr,parcel);
                return new ResultBundle(fs,fa,b1);
            }
            case 13: { // ItemList
                ArrayList<ShortTriple> lst=null;
                int hdr = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition()<hdr){
                    int h=parcel.readInt();
                    char f=(char)h;
                    if (f==1) lst=ParcelReader.readParcelableList(parcel,h,ShortTriple.CREATOR);
                    else ParcelReader.skipUnknown(h,parcel);
                }
                ParcelReader.finishHeader(hdr,parcel);
                return new ItemList(lst);
            }
            case 14: { // ShortTriple
                int x=0; short s1=0,s2=0;
                int hdr = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition()<hdr){
                    int h=parcel.readInt();
                    char f=(char)h;
                    if (f==1) x=ParcelReader.readInt(h,parcel);
                    else if (f==2){ ParcelReader.checkSize(parcel,h,4); s1=(short)parcel.readInt();}
                    else if (f==3){ ParcelReader.checkSize(parcel,h,4); s2=(short)parcel.readInt();}
                    else ParcelReader.skipUnknown(h,parcel);
                }
                ParcelReader.finishHeader(hdr,parcel);
                return new ShortTriple(x,s1,s2);
            }
            case 15: { // SingleItem
                AudioSettings a=null;
                int hdr = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition()<hdr){
                    int h=parcel.readInt();
                    char f=(char)h;
                    if (f==1) a=ParcelReader.readParcelable(parcel,h,AudioSettings.CREATOR);
                    else ParcelReader.skipUnknown(h,parcel);
                }
                ParcelReader.finishHeader(hdr,parcel);
                return new SingleItem(a);
            }
            case 16: { // ScoreSet
                int s1=0,s2=0,s3=0,s4=0,s5=0,s6=0; boolean b=false;
                String n=null;
                int hdr = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition()<hdr){
                    int h=parcel.readInt();
                    switch((char)h){
                        case 1:s1=ParcelReader.readInt(h,parcel);break;
                        case 2:s2=ParcelReader.readInt(h,parcel);break;
                        case 3:s3=ParcelReader.readInt(h,parcel);break;
                        case 4:s4=ParcelReader.readInt(h,parcel);break;
                        case 5:s5=ParcelReader.readInt(h,parcel);break;
                        case 6:s6=ParcelReader.readInt(h,parcel);break;
                        case 7:b=ParcelReader.readBoolean(h,parcel);break;
                        case 8:n=ParcelReader.readString(h,parcel);break;
                        default:ParcelReader.skipUnknown(h,parcel);
                    }
                }
                ParcelReader.finishHeader(hdr,parcel);
                return new ScoreSet(s1,s2,s3,s4,s5,s6,b,n);
            }
            case 17: { // ContactInfo
                String s1=null,s2=null,s3=null,s4=null,s5=null;
                ScoreSet sc1=null,sc2=null;
                int hdr = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition()<hdr){
                    int h=parcel.readInt();
                    switch((char)h){
                        case 1:s1=ParcelReader.readString(h,parcel);break;
                        case 2:s2=ParcelReader.readString(h,parcel);break;
                        case 3:s3=ParcelReader.readString(h,parcel);break;
                        case 4:s4=ParcelReader.readString(h,parcel);break;
                        case 5:s5=ParcelReader.readString(h,parcel);break;
                        // Fields 6 and 7 both hold a ScoreSet and are kept as separate values.
                        case 6:sc1=ParcelReader.readParcelable(parcel,h,ScoreSet.CREATOR);break;
                        case 7:sc2=ParcelReader.readParcelable(parcel,h,ScoreSet.CREATOR);break;
                        default:ParcelReader.skipUnknown(h,parcel);
                    }
                }
                ParcelReader.finishHeader(hdr,parcel);
                return new ContactInfo(s1,s2,s3,s4,s5,sc1,sc2);
            }
            case 18: { // GroupInfo
                TextBundle t=null; String g1=null,g2=null;
                CodeEntry[] entries=null; CodeInfo[] infos=null; String[] arr=null; StringListHolder[] hold=null;
                int hdr = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition()<hdr){
                    int h=parcel.readInt();
                    switch((char)h){
                        case 1:t=ParcelReader.readParcelable(parcel,h,TextBundle.CREATOR);break;
                        case 2:g1=ParcelReader.readString(h,parcel);break;
                        case 3:g2=ParcelReader.readString(h,parcel);break;
                        case 4:entries=ParcelReader.readParcelableArray(parcel,h,CodeEntry.CREATOR);break;
                        case 5:infos=ParcelReader.readParcelableArray(parcel,h,CodeInfo.CREATOR);break;
                        case 6:arr=ParcelReader.readStringArray(h,parcel);break;
                        case 7:hold=ParcelReader.readParcelableArray(parcel,h,StringListHolder.CREATOR);break;
                        default:ParcelReader.skipUnknown(h,parcel);
                    }
                }
                ParcelReader.finishHeader(hdr,parcel);
                return new GroupInfo(t,g1,g2,entries,infos,arr,hold);
            }
            case 19: { // DetailInfo
                String d1=null,d2=null,d3=null,d4=null,d5=null,d6=null,d7=null,d8=null,d9=null,d10=null,d11=null,d12=null,d13=null,d14=null;
                int hdr = ParcelReader.readHeader(parcel);
                while(parcel.dataPosition()<hdr){
                    int h=parcel.readInt();
                    switch((char)h){
                        case 1:d1=ParcelReader.readString(h,parcel);break;
                        case 2:d2=ParcelReader.readString(h,parcel);break;
                        case 3:d3=ParcelReader.readString(h,parcel);break;
                        case 4:d4=ParcelReader.readString(h,parcel);break;
                        case 5:d5=ParcelReader.readString(h,parcel);break;
                        case 6:d6=ParcelReader.readString(h,parcel);break;
                        case 7:d7=ParcelReader.readString(h,parcel);break;
                        case 8:d8=ParcelReader.readString(h,parcel);break;
                        case 9:d9=ParcelReader.readString(h,parcel);break;
                        case 10:d10=ParcelReader.readString(h,parcel);break;
                        case 11:d11=ParcelReader.readString(h,parcel);break;
                        case 12:d12=ParcelReader.readString(h,parcel);break;
                        case 13:d13=ParcelReader.readString(h,parcel);break;
                        case 14:d14=ParcelReader.readString(h,parcel);break;
                        default:ParcelReader.skipUnknown(h,parcel);
                    }
                }
                ParcelReader.finishHeader(hdr,parcel);
                return new DetailInfo(d1,d2,d3,d4,d5,d6,d7,d8,d9,d10,d11,d12,d13,d14);
            }
            case 20: { // CodeInfo
                int c=0; String a=null,b2=null,d=null;
                int hdr = ParcelReader.readHeader(parcel);
                while(parcel.dataPosition()<hdr){
                    int h=parcel.readInt();
                    char f=(char)h;
                    // Field 3 goes to d and field 4 to b2. The constructor takes (c, a, d, b2),
                    // which is id order 1 to 4 despite the names.
                    if (f==1) c=ParcelReader.readInt(h,parcel);
                    else if (f==2) a=ParcelReader.readString(h,parcel);
                    else if (f==3) d=ParcelReader.readString(h,parcel);
                    else if (f==4) b2=ParcelReader.readString(h,parcel);
                    else ParcelReader.skipUnknown(h,parcel);
                }
                ParcelReader.finishHeader(hdr,parcel);
                return new CodeInfo(c,a,d,b2);
            }
            case 21: { // CoordinatePair
                double d1=0,d2=0;
                int hdr = ParcelReader.readHeader(parcel);
                while(parcel.dataPosition()<hdr){
                    int h=parcel.readInt();
                    char f=(char)h;
                    if (f==1) d1=ParcelReader.readDouble(h,parcel);
                    else if (f==2) d2=ParcelReader.readDouble(h,parcel);
                    else ParcelReader.skipUnknown(h,parcel);
                }
                ParcelReader.finishHeader(hdr,parcel);
                return new CoordinatePair(d1,d2);
            }
            case 22: { // AudioSettings
                boolean e1=false,e2=false,e3=false;
                float f4=0; byte[] a=null;
                int hdr = ParcelReader.readHeader(parcel);
                while(parcel.dataPosition()<hdr){
                    int h=parcel.readInt();
                    char f=(char)h;
                    if (f==1) e1=ParcelReader.readBoolean(h,parcel);
                    else if (f==2) a=ParcelReader.readByteArray(h,parcel);
                    else if (f==3) e2=ParcelReader.readBoolean(h,parcel);
                    else if (f==4){ ParcelReader.checkSize(parcel,h,4); f4=parcel.readFloat();}
                    else if (f==5) e3=ParcelReader.readBoolean(h,parcel);
                    else ParcelReader.skipUnknown(h,parcel);
                }
                ParcelReader.finishHeader(hdr,parcel);
                return new AudioSettings(e1,a,e2,f4,e3);
            }
            case 23: { // FloatSettings
                float[] fa=null; boolean b=false; int s=0;
                int hdr = ParcelReader.readHeader(parcel);
                while(parcel.dataPosition()<hdr){
                    int h=parcel.readInt();
                    char f=(char)h;
                    if (f==1){
                        // n is the byte length of this field and p is where its data begins. Both
                        // are needed to jump to the field's end afterwards.
                        int n=ParcelReader.readSize(h,parcel);int p=parcel.dataPosition();
                        // an empty field means no array
                        if(n==0){ fa=null; continue;}
                        // createFloatArray reads its own element count from the data before the
                        // values.
                        fa=parcel.createFloatArray();
                        // Jumping to p + n puts the loop on the next field header no matter how
                        // many bytes the array read consumed. Without it, a mismatch would throw
                        // every later field out of alignment.
                        parcel.setDataPosition(p+n);
                    } else if (f==2) s=ParcelReader.readInt(h,parcel);
                    else if (f==3) b=ParcelReader.readBoolean(h,parcel);
                    else ParcelReader.skipUnknown(h,parcel);
                }
                ParcelReader.finishHeader(hdr,parcel);
                return new FloatSettings(fa,s,b);
            }
            case 24: { // FloatArrayWrapper
                float[] fa=null;
                int hdr = ParcelReader.readHeader(parcel);
                while(parcel.dataPosition()<hdr){
                    int h=parcel.readInt();
                    if ((char)h==1){
                        // This is the same length-and-jump handling as the array field in
                        // FloatSettings. A zero-length field leaves the position already at the
                        // field's end.
                        int n=ParcelReader.readSize(h,parcel);int p=parcel.dataPosition();
                        // an empty field means no array
                        if(n==0){ fa=null; continue;}
                        fa=parcel.createFloatArray();
                        // Resynchronize at the end of the field so the next header is read from
                        // the right place.
                        parcel.setDataPosition(p+n);
                    } else ParcelReader.skipUnknown(h,parcel);
                }
                ParcelReader.finishHeader(hdr,parcel);
                return new FloatArrayWrapper(fa);
            }
            case 25: { // TextBundle
                String t=null,g=null,r=null,tp=null,tr=null,q=null,pa=null;
                int hdr = ParcelReader.readHeader(parcel);
                while(parcel.dataPosition()<hdr){
                    int h=parcel.readInt();
                    char f=(char)h;
                    switch(f){
                        case 1:t=ParcelReader.readString(h,parcel);break;
                        case 2:g=ParcelReader.readString(h,parcel);break;
                        case 3:r=ParcelReader.readString(h,parcel);break;
                        case 4:tp=ParcelReader.readString(h,parcel);break;
                        case 5:tr=ParcelReader.readString(h,parcel);break;
                        case 6:q=ParcelReader.readString(h,parcel);break;
                        case 7:pa=ParcelReader.readString(h,parcel);break;
                        default:ParcelReader.skipUnknown(h,parcel);
                    }
                }
                ParcelReader.finishHeader(hdr,parcel);
                return new TextBundle(t,g,r,tp,tr,q,pa);
            }
            case 26: { // CodeEntry
                int x=0; String d=null;
                int hdr = ParcelReader.readHeader(parcel);
                while(parcel.dataPosition()<hdr){
                    int h=parcel.readInt();
                    char f=(char)h;
                    if(f==1) x=ParcelReader.readInt(h,parcel);
                    else if(f==2) d=ParcelReader.readString(h,parcel);
                    else ParcelReader.skipUnknown(h,parcel);
                }
                ParcelReader.finishHeader(hdr,parcel);
                return new CodeEntry(x,d);
            }
            case 27: { // NoteEntry
                String a=null,b=null;
                int hdr = ParcelReader.readHeader(parcel);
                while(parcel.dataPosition()<hdr){
                    int h=parcel.readInt();
                    char f=(char)h;
                    if(f==1) a=ParcelReader.readString(h,parcel);
                    else if(f==2) b=ParcelReader.readString(h,parcel);
                    else ParcelReader.skipUnknown(h,parcel);
                }
                ParcelReader.finishHeader(hdr,parcel);
                return new NoteEntry(a,b);
            }
            case 28: { // CompositeRecord
                ItemList il=null; DetailRecord dr=null; AuthenticationExtensionsCredPropsOutputs ci=null; LinkInfo li=null; String s=null;
                int hdr = ParcelReader.readHeader(parcel);
                while(parcel.dataPosition()<hdr){
                    int h=parcel.readInt();
                    char f=(char)h;
                    if(f==1) il=ParcelReader.readParcelable(parcel,h,ItemList.CREATOR);
                    else if(f==2) dr=ParcelReader.readParcelable(parcel,h,DetailRecord.CREATOR);
                    else if(f==3) ci=ParcelReader.readParcelable(parcel,h,AuthenticationExtensionsCredPropsOutputs.CREATOR);
                    else if(f==4) li=ParcelReader.readParcelable(parcel,h,LinkInfo.CREATOR);
                    else if(f==5) s=ParcelReader.readString(h,parcel);
                    else ParcelReader.skipUnknown(h,parcel);
                }
                ParcelReader.finishHeader(hdr,parcel);
                return new CompositeRecord(il,dr,ci,li,s);
            }
            default: { // fallback DefaultRecord
                // f defaults to true, so a parcel without field 4 yields true. Absent ints stay 0.
                int n=0,a=0,b=0; boolean f=true;
                int hdr = ParcelReader.readHeader(parcel);
                while(parcel.dataPosition()<hdr){
                    int h=parcel.readInt();
                    char ch=(char)h;
                    if(ch==1) n=ParcelReader.readInt(h,parcel);
                    else if(ch==2) a=ParcelReader.readInt(h,parcel);
                    else if(ch==3) b=ParcelReader.readInt(h,parcel);
                    else if(ch==4) f=ParcelReader.readBoolean(h,parcel);
                    else ParcelReader.skipUnknown(h,parcel);
                }
                ParcelReader.finishHeader(hdr,parcel);
                return new DefaultRecord(n,a,b,f);
            }
        }
    }


    /**
     * Returns an array typed for the same type number createFromParcel uses. n of 0 gives an empty
     * array, and a negative n throws NegativeArraySizeException.
     */
    @Override
    public final Object[] newArray(final int n) {
        switch (type) {
            case 0: return new BooleanParams[n];
            case 1: return new SignInConfiguration[n];
            case 2: return new ProfileInfo[n];
            case 3: return new Transport[n];
            case 4: return new ConnectionResult[n];
            case 5: return new RootTelemetryConfiguration[n];
            case 6: return new StringListHolder[n];
            case 7: return new Attachment[n];
            case 8: return new MediaBundle[n];
            case 9: return new ReceiverIntent[n];
            case 10: return new Feature[n];
            case 11: return new ModuleInstallResponse[n];
            case 12: return new ResultBundle[n];
            case 13: return new ItemList[n];
            case 14: return new ShortTriple[n];
            case 15: return new SingleItem[n];
            case 16: return new ScoreSet[n];
            case 17: return new ContactInfo[n];
            case 18: return new GroupInfo[n];
            case 19: return new DetailInfo[n];
            case 20: return new CodeInfo[n];
            case 21: return new CoordinatePair[n];
            case 22: return new AudioSettings[n];
            case 23: return new FloatSettings[n];
            case 24: return new FloatArrayWrapper[n];
            case 25: return new TextBundle[n];
            case 26: return new CodeEntry[n];
            case 27: return new NoteEntry[n];
            case 28: return new CompositeRecord[n];
            default: return new DefaultRecord[n];
        }
    }

    /**
     * Selects the record layout for both methods. It is public and final, so it can be read but
     * not changed after construction.
     */
    public final byte type;
}
