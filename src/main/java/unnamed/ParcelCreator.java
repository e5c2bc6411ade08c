/*
 * Rebuilds objects from Android Parcels for one of thirty record kinds, chosen by the byte given
 * to the constructor and kept in the final type field. In most branches, createFromParcel first
 * calls ParcelReader.readHeader to get the end position of the object. It then loops over int
 * field headers, reads each known field id into a local, skips unknown ids, and calls finishHeader
 * with that same end position before passing the locals to the target constructor. Branches 3 and
 * 9 instead read plain parcel values with no header. newArray switches on the same byte to pick an
 * array element type, and any byte without its own case falls to DefaultRecord in both methods.
 */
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
 * One instance serves exactly one record kind, because type is final and set only in the
 * constructor. Code that needs several kinds holds one creator per byte value rather than
 * switching a shared instance.
 */
public final class ParcelCreator implements android.os.Parcelable.Creator {
    /**
     * Values 0 to 28 pick a named branch. Every other byte value goes to the DefaultRecord branch,
     * including negatives, since Java bytes are signed and range from -128 to 127.
     */
    public ParcelCreator(byte type) {
        this.type = type;
    }
    /**
     * Reads one object starting at the parcel's current position. Fields may arrive in any order,
     * and a repeated id overwrites the earlier value, so the last copy wins. Fields that never
     * appear keep the start values declared at the top of each branch, so those initial values act
     * as the format's defaults.
     */
    @Override
    public final Object createFromParcel(final android.os.Parcel parcel) {
        switch (type) {
            case 0: { // BooleanParams
                boolean val = false;
                // readHeader must run before the loop. It returns the absolute position where this
                // object's data ends, which bounds the field loop below and is handed back to
                // finishHeader afterwards.
                int objectEnd = ParcelReader.readHeader(parcel);
                // The loop ends only when the position reaches objectEnd. Every branch inside must
                // therefore move the position past its field, either by reading it or by calling
                // skipUnknown, or the loop would repeat on the same header.
                while (parcel.dataPosition() < objectEnd) {
                    int header = parcel.readInt();
                    // The cast keeps only the low 16 bits as the field id. The full int header
                    // still goes to the reader, which needs the rest of it to find the field's extent.
                    char field = (char)header;
                    // Only id 1 is read here. Any other id goes to skipUnknown, so extra fields in
                    // the parcel do not stop the read.
                    if (field == 1) val = ParcelReader.readBoolean(header, parcel);
                    else ParcelReader.skipUnknown(header, parcel);
                }
                // Called only after every field up to objectEnd has been consumed, with the same
                // end position readHeader produced.
                ParcelReader.finishHeader(objectEnd, parcel);
                // If field 1 never appears, the flag stays false.
                return new BooleanParams(val);
            }
            case 1: { // SignInConfiguration
                // Both values start as null, so a parcel missing field 2 or field 5 still builds a
                // SignInConfiguration with that argument null.
                GoogleSignInOptions options = null;
                String consumerPackageName = null;
                int objectEnd = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < objectEnd) {
                    int header = parcel.readInt();
                    char field = (char)header;
                    // Only ids 2 and 5 are kept. Ids such as 1, 3 or 4 are handed to skipUnknown.
                    if (field == 2) consumerPackageName = ParcelReader.readString(header, parcel);
                    else if (field == 5) options = ParcelReader.readParcelable(parcel, header, GoogleSignInOptions.CREATOR);
                    else ParcelReader.skipUnknown(header, parcel);
                }
                ParcelReader.finishHeader(objectEnd, parcel);
                // The package name from field 2 comes first, ahead of the options from field 5,
                // matching id order.
                return new SignInConfiguration(consumerPackageName, options);
            }
            case 2: { // SignInCredential
                Uri profilePictureUri = null;
                // All eight strings start as null, so each string field the parcel leaves out
                // reaches the constructor as null.
                String id = null, displayName = null, givenName = null, familyName = null, password = null, googleIdToken = null, phoneNumber = null;
                PublicKeyCredential publicKeyCredential = null;
                int objectEnd = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < objectEnd) {
                    int header = parcel.readInt();
                    // Same id extraction as the existing note in branch 0, written as a switch
                    // because this record has nine ids.
                    switch ((char)header) {
                        case 1: id = ParcelReader.readString(header, parcel); break;
                        case 2: displayName = ParcelReader.readString(header, parcel); break;
                        case 3: givenName = ParcelReader.readString(header, parcel); break;
                        case 4: familyName = ParcelReader.readString(header, parcel); break;
                        // The URI is decoded through Uri.CREATOR inside its own field. Its size is
                        // carried by the field header, so a following field starts after it.
                        case 5: profilePictureUri = ParcelReader.readParcelable(parcel, header, Uri.CREATOR); break;
                        case 6: password = ParcelReader.readString(header, parcel); break;
                        case 7: googleIdToken = ParcelReader.readString(header, parcel); break;
                        case 8: phoneNumber = ParcelReader.readString(header, parcel); break;
                        case 9: publicKeyCredential = ParcelReader.readParcelable(parcel, header, PublicKeyCredential.CREATOR); break;
                        default: ParcelReader.skipUnknown(header, parcel);
                    }
                }
                ParcelReader.finishHeader(objectEnd, parcel);
                // Arguments follow id order 1 to 9, with the URI from field 5 in fifth place.
                return new SignInCredential(id, displayName, givenName, familyName, profilePictureUri, password, googleIdToken, phoneNumber, publicKeyCredential);
            }
            // No header framing here: the object is one string read straight from the parcel, then
            // mapped to a Transport value by its text.
            case 3: { // Transport
                String name = parcel.readString();
                Transport transport = null;
                // When fromString throws, transport keeps its null start value and the exception
                // is handed to Failures.illegalArgument.
                try { transport = Transport.fromString(name); } catch (Transport.UnsupportedTransportException e) { Failures.illegalArgument(e); }
                return transport;
            }
            case 4: { // ConnectionResult (its version, field 1, is read and dropped)
                // statusCode stays 0 if field 2 is absent. Resolution and message stay null if
                // fields 3 and 4 are absent.
                int version = 0, statusCode = 0;
                PendingIntent resolution = null;
                String message = null;
                int objectEnd = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < objectEnd) {
                    int header = parcel.readInt();
                    char field = (char)header;
                    if (field == 1) version = ParcelReader.readInt(header, parcel);
                    else if (field == 2) statusCode = ParcelReader.readInt(header, parcel);
                    else if (field == 3) resolution = ParcelReader.readParcelable(parcel, header, PendingIntent.CREATOR);
                    else if (field == 4) message = ParcelReader.readString(header, parcel);
                    else ParcelReader.skipUnknown(header, parcel);
                }
                ParcelReader.finishHeader(objectEnd, parcel);
                // Built from fields 2, 3 and 4 in id order.
                return new ConnectionResult(statusCode, resolution, message);
            }
            case 5: { // RootTelemetryConfiguration
                // A parcel with none of fields 1 to 5 yields all zeros and both flags false.
                int version=0,batchPeriodMillis=0,maxMethodInvocationsInBatch=0; boolean methodInvocationTelemetryEnabled=false,methodTimingTelemetryEnabled=false;
                int objectEnd = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition() < objectEnd) {
                    int header = parcel.readInt();
                    char field = (char)header;
                    if (field==1) version=ParcelReader.readInt(header,parcel);
                    else if (field==2) methodInvocationTelemetryEnabled=ParcelReader.readBoolean(header,parcel);
                    else if (field==3) methodTimingTelemetryEnabled=ParcelReader.readBoolean(header,parcel);
                    else if (field==4) batchPeriodMillis=ParcelReader.readInt(header,parcel);
                    else if (field==5) maxMethodInvocationsInBatch=ParcelReader.readInt(header,parcel);
                    else ParcelReader.skipUnknown(header,parcel);
                }
                ParcelReader.finishHeader(objectEnd,parcel);
                // Arguments follow id order 1 to 5, so the version from field 1 is kept here.
                return new RootTelemetryConfiguration(version,methodInvocationTelemetryEnabled,methodTimingTelemetryEnabled,batchPeriodMillis,maxMethodInvocationsInBatch);
            }
            case 6: { // Address
                // If field 2 is missing, addressLines stays null rather than becoming an empty
                // array.
                String[] addressLines=null; int type=0;
                int objectEnd = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition()<objectEnd) {
                    int header=parcel.readInt();
                    char field=(char)header;
                    // The int from field 1 lands in a local that shadows the creator's type field
                    // inside this block only. The branch choice made by the outer switch is
                    // unaffected.
                    if (field==1) type=ParcelReader.readInt(header,parcel);
                    else if (field==2) addressLines=ParcelReader.readStringArray(header,parcel);
                    else ParcelReader.skipUnknown(header,parcel);
                }
                ParcelReader.finishHeader(objectEnd,parcel);
                return new Address(type,addressLines);
            }
            case 7: { // PublicKeyCredential
                // Every one of the eight kept fields starts as null, including the byte array from
                // field 3.
                String id=null,type=null,authenticatorAttachment=null; byte[] rawId=null; AuthenticatorAttestationResponse attestationResponse=null; AuthenticatorAssertionResponse assertionResponse=null; AuthenticatorErrorResponse errorResponse=null;
                AuthenticationExtensionsClientOutputs clientExtensionResults=null;
                int objectEnd = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition()<objectEnd){
                    int header=parcel.readInt();
                    switch((char)header){
                        case 1:id=ParcelReader.readString(header,parcel);break;
                        case 2:type=ParcelReader.readString(header,parcel);break;
                        // The id string from field 1 and the raw byte array from field 3 are read
                        // independently. Nothing here checks that they agree.
                        case 3:rawId=ParcelReader.readByteArray(header,parcel);break;
                        case 4:attestationResponse=ParcelReader.readParcelable(parcel,header,AuthenticatorAttestationResponse.CREATOR);break;
                        case 5:assertionResponse=ParcelReader.readParcelable(parcel,header,AuthenticatorAssertionResponse.CREATOR);break;
                        case 6:errorResponse=ParcelReader.readParcelable(parcel,header,AuthenticatorErrorResponse.CREATOR);break;
                        case 7:clientExtensionResults=ParcelReader.readParcelable(parcel,header,AuthenticationExtensionsClientOutputs.CREATOR);break;
                        case 8:authenticatorAttachment=ParcelReader.readString(header,parcel);break;
                        // The string in field 9 is read only to move the position past it. Its
                        // value is not kept and does not reach the constructor.
                        case 9:ParcelReader.readString(header,parcel);break;
                        default:ParcelReader.skipUnknown(header,parcel);
                    }
                }
                ParcelReader.finishHeader(objectEnd,parcel);
                // Field 8 (authenticatorAttachment) is passed last, after the parcelable fields,
                // so constructor order does not follow id order.
                return new PublicKeyCredential(id,type,rawId,attestationResponse,assertionResponse,errorResponse,clientExtensionResults,authenticatorAttachment);
            }
            case 8: { // Barcode
                // valueType and format default to 0, and every other Barcode part defaults to null
                // when its field is missing.
                int valueType=0;
                String rawValue=null,displayValue=null; byte[] rawBytes=null; Point[] cornerPoints=null; Email email=null; Phone phone=null;
                int format=0; Sms sms=null; WiFi wifi=null; UrlBookmark url=null;
                CoordinatePair geoPoint=null; CalendarEvent calendarEvent=null; ContactInfo contactInfo=null; DriverLicense driverLicense=null;
                int objectEnd = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition()<objectEnd){
                    int header=parcel.readInt();
                    switch((char)header){
                        case 1:format=ParcelReader.readInt(header,parcel);break;
                        case 2:rawValue=ParcelReader.readString(header,parcel);break;
                        case 3:displayValue=ParcelReader.readString(header,parcel);break;
                        case 4:rawBytes=ParcelReader.readByteArray(header,parcel);break;
                        // Corner points come back as a typed Point array built with Point.CREATOR.
                        // The array stays null if field 5 is absent.
                        case 5:cornerPoints=ParcelReader.readParcelableArray(parcel,header,Point.CREATOR);break;
                        case 6:valueType=ParcelReader.readInt(header,parcel);break;
                        case 7:email=ParcelReader.readParcelable(parcel,header,Email.CREATOR);break;
                        case 8:phone=ParcelReader.readParcelable(parcel,header,Phone.CREATOR);break;
                        case 9:sms=ParcelReader.readParcelable(parcel,header,Sms.CREATOR);break;
                        case 10:wifi=ParcelReader.readParcelable(parcel,header,WiFi.CREATOR);break;
                        case 11:url=ParcelReader.readParcelable(parcel,header,UrlBookmark.CREATOR);break;
                        case 12:geoPoint=ParcelReader.readParcelable(parcel,header,CoordinatePair.CREATOR);break;
                        case 13:calendarEvent=ParcelReader.readParcelable(parcel,header,CalendarEvent.CREATOR);break;
                        case 14:contactInfo=ParcelReader.readParcelable(parcel,header,ContactInfo.CREATOR);break;
                        case 15:driverLicense=ParcelReader.readParcelable(parcel,header,DriverLicense.CREATOR);break;
                        default:ParcelReader.skipUnknown(header,parcel);
                    }
                }
                ParcelReader.finishHeader(objectEnd,parcel);
                // Arguments follow id order 1 to 15: format from field 1 first, valueType from
                // field 6 in sixth place.
                return new Barcode(format,rawValue,displayValue,rawBytes,cornerPoints,valueType,email,phone,sms,wifi,url,geoPoint,calendarEvent,contactInfo,driverLicense);
            }
            case 9: { // ReceiverIntent / IntentFlag
                // No header framing: a PendingIntent is read first, using the class loader of
                // ReceiverIntent, then one int. The writer must use the same order.
                PendingIntent intent = parcel.readParcelable(ReceiverIntent.class.getClassLoader());
                // Any nonzero int counts as true, so 1 and 2 both give true and only 0 gives
                // false.
                boolean flag = parcel.readInt()!=0;
                return new IntentFlag(intent, flag);
            }
            case 10: { // Feature
                // version starts at -1, so a parcel without field 3 yields -1 rather than 0.
                String name=null; int oldVersion=0; long version=-1;
                int objectEnd = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition()<objectEnd){
                    int header=parcel.readInt();
                    char field=(char)header;
                    if (field==1) name=ParcelReader.readString(header,parcel);
                    else if (field==2) oldVersion=ParcelReader.readInt(header,parcel);
                    else if (field==3) version=ParcelReader.readLong(header,parcel);
                    else ParcelReader.skipUnknown(header,parcel);
                }
                ParcelReader.finishHeader(objectEnd,parcel);
                // Feature takes fields 1 to 3 in id order: name, old version, version.
                return new Feature(name,oldVersion,version);
            }
            case 11: { // ModuleInstallResponse
                // If neither field appears, the result holds session id 0 and false.
                int sessionId=0; boolean flag=false;
                int objectEnd = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition()<objectEnd){
                    int header=parcel.readInt();
                    char field=(char)header;
                    if (field==1) sessionId=ParcelReader.readInt(header,parcel);
                    else if (field==2) flag=ParcelReader.readBoolean(header,parcel);
                    else ParcelReader.skipUnknown(header,parcel);
                }
                ParcelReader.finishHeader(objectEnd,parcel);
                return new ModuleInstallResponse(sessionId,flag);
            }
            case 12: { // ResultBundle
                FloatSettings settings=null; FloatArrayWrapper values=null; boolean enabled=false;
                int objectEnd = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition()<objectEnd){
                    int header=parcel.readInt();
                    switch((char)header){
                        case 1:settings=ParcelReader.readParcelable(parcel,header,FloatSettings.CREATOR);break;
                        case 2:values=ParcelReader.readParcelable(parcel,header,FloatArrayWrapper.CREATOR);break;
                        // The boolean in field 3 is read only to step past it. The enabled value
                        // that reaches the constructor comes from field 4.
                        case 3:ParcelReader.readBoolean(header,parcel);break;
                        case 4:enabled=ParcelReader.readBoolean(header,parcel);break;
                        default:ParcelReader.skipUnknown(header,parcel);
                    }
                }
                ParcelReader.finishHeader(objectEnd,parcel);
                // settings and values stay null when fields 1 and 2 are absent.
                return new ResultBundle(settings,values,enabled);
            }
            case 13: { // UvmEntries
                ArrayList<UvmEntry> entries=null;
                int objectEnd = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition()<objectEnd){
                    int header=parcel.readInt();
                    char field=(char)header;
                    // Each list element is decoded with UvmEntry.CREATOR, which is the type 14
                    // branch when that creator is an instance of this class. The list stays null
                    // if field 1 is absent.
                    if (field==1) entries=ParcelReader.readParcelableList(parcel,header,UvmEntry.CREATOR);
                    else ParcelReader.skipUnknown(header,parcel);
                }
                ParcelReader.finishHeader(objectEnd,parcel);
                return new UvmEntries(entries);
            }
            case 14: { // UvmEntry
                // The two protection types are shorts, but they travel as full ints in the parcel.
                int userVerificationMethod=0; short keyProtectionType=0,matcherProtectionType=0;
                int objectEnd = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition()<objectEnd){
                    int header=parcel.readInt();
                    char field=(char)header;
                    if (field==1) userVerificationMethod=ParcelReader.readInt(header,parcel);
                    else if (field==2){ ParcelReader.checkSize(parcel,header,4); keyProtectionType=(short)parcel.readInt();}
                    else if (field==3){ ParcelReader.checkSize(parcel,header,4); matcherProtectionType=(short)parcel.readInt();}
                    else ParcelReader.skipUnknown(header,parcel);
                }
                ParcelReader.finishHeader(objectEnd,parcel);
                // Arguments follow id order 1 to 3.
                return new UvmEntry(userVerificationMethod,keyProtectionType,matcherProtectionType);
            }
            case 15: { // SingleItem
                AudioSettings settings=null;
                int objectEnd = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition()<objectEnd){
                    int header=parcel.readInt();
                    char field=(char)header;
                    // The nested settings object is decoded through AudioSettings.CREATOR, which
                    // is the type 22 branch when that creator is an instance of this class.
                    if (field==1) settings=ParcelReader.readParcelable(parcel,header,AudioSettings.CREATOR);
                    else ParcelReader.skipUnknown(header,parcel);
                }
                ParcelReader.finishHeader(objectEnd,parcel);
                return new SingleItem(settings);
            }
            case 16: { // CalendarDateTime
                // All date and time parts default to 0 and isUtc to false. Reading code cannot
                // tell a missing field from a zero value.
                int year=0,month=0,day=0,hours=0,minutes=0,seconds=0; boolean isUtc=false;
                String rawValue=null;
                int objectEnd = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition()<objectEnd){
                    int header=parcel.readInt();
                    switch((char)header){
                        case 1:year=ParcelReader.readInt(header,parcel);break;
                        case 2:month=ParcelReader.readInt(header,parcel);break;
                        case 3:day=ParcelReader.readInt(header,parcel);break;
                        case 4:hours=ParcelReader.readInt(header,parcel);break;
                        case 5:minutes=ParcelReader.readInt(header,parcel);break;
                        case 6:seconds=ParcelReader.readInt(header,parcel);break;
                        case 7:isUtc=ParcelReader.readBoolean(header,parcel);break;
                        case 8:rawValue=ParcelReader.readString(header,parcel);break;
                        default:ParcelReader.skipUnknown(header,parcel);
                    }
                }
                ParcelReader.finishHeader(objectEnd,parcel);
                // Arguments follow id order 1 to 8, ending with the raw text from field 8.
                return new CalendarDateTime(year,month,day,hours,minutes,seconds,isUtc,rawValue);
            }
            case 17: { // CalendarEvent
                String summary=null,description=null,location=null,organizer=null,status=null;
                // start and end stay null when fields 6 and 7 are absent.
                CalendarDateTime start=null,end=null;
                int objectEnd = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition()<objectEnd){
                    int header=parcel.readInt();
                    switch((char)header){
                        case 1:summary=ParcelReader.readString(header,parcel);break;
                        case 2:description=ParcelReader.readString(header,parcel);break;
                        case 3:location=ParcelReader.readString(header,parcel);break;
                        case 4:organizer=ParcelReader.readString(header,parcel);break;
                        case 5:status=ParcelReader.readString(header,parcel);break;
                        // Fields 6 and 7 both hold a CalendarDateTime and are kept as separate values.
                        case 6:start=ParcelReader.readParcelable(parcel,header,CalendarDateTime.CREATOR);break;
                        case 7:end=ParcelReader.readParcelable(parcel,header,CalendarDateTime.CREATOR);break;
                        default:ParcelReader.skipUnknown(header,parcel);
                    }
                }
                ParcelReader.finishHeader(objectEnd,parcel);
                // Arguments follow id order 1 to 7.
                return new CalendarEvent(summary,description,location,organizer,status,start,end);
            }
            case 18: { // ContactInfo
                PersonName name=null; String organization=null,title=null;
                // Phones, emails and addresses are typed parcelable arrays, while urls is a plain
                // string array. Each stays null when its field is absent.
                Phone[] phones=null; Email[] emails=null; String[] urls=null; Address[] addresses=null;
                int objectEnd = ParcelReader.readHeader(parcel);
                while (parcel.dataPosition()<objectEnd){
                    int header=parcel.readInt();
                    switch((char)header){
                        case 1:name=ParcelReader.readParcelable(parcel,header,PersonName.CREATOR);break;
                        case 2:organization=ParcelReader.readString(header,parcel);break;
                        case 3:title=ParcelReader.readString(header,parcel);break;
                        case 4:phones=ParcelReader.readParcelableArray(parcel,header,Phone.CREATOR);break;
                        case 5:emails=ParcelReader.readParcelableArray(parcel,header,Email.CREATOR);break;
                        // URLs use readStringArray, not a parcelable creator, so they carry no
                        // nested header of their own.
                        case 6:urls=ParcelReader.readStringArray(header,parcel);break;
                        case 7:addresses=ParcelReader.readParcelableArray(parcel,header,Address.CREATOR);break;
                        default:ParcelReader.skipUnknown(header,parcel);
                    }
                }
                ParcelReader.finishHeader(objectEnd,parcel);
                // Arguments follow id order 1 to 7.
                return new ContactInfo(name,organization,title,phones,emails,urls,addresses);
            }
            case 19: { // DriverLicense
                // All fourteen fields are strings, each null unless its id appears.
                String documentType=null,firstName=null,middleName=null,lastName=null,gender=null,addressStreet=null,addressCity=null,addressState=null,addressZip=null,licenseNumber=null,issueDate=null,expiryDate=null,birthDate=null,issuingCountry=null;
                int objectEnd = ParcelReader.readHeader(parcel);
                while(parcel.dataPosition()<objectEnd){
                    int header=parcel.readInt();
                    switch((char)header){
                        case 1:documentType=ParcelReader.readString(header,parcel);break;
                        case 2:firstName=ParcelReader.readString(header,parcel);break;
                        case 3:middleName=ParcelReader.readString(header,parcel);break;
                        case 4:lastName=ParcelReader.readString(header,parcel);break;
                        case 5:gender=ParcelReader.readString(header,parcel);break;
                        case 6:addressStreet=ParcelReader.readString(header,parcel);break;
                        case 7:addressCity=ParcelReader.readString(header,parcel);break;
                        case 8:addressState=ParcelReader.readString(header,parcel);break;
                        case 9:addressZip=ParcelReader.readString(header,parcel);break;
                        case 10:licenseNumber=ParcelReader.readString(header,parcel);break;
                        case 11:issueDate=ParcelReader.readString(header,parcel);break;
                        case 12:expiryDate=ParcelReader.readString(header,parcel);break;
                        case 13:birthDate=ParcelReader.readString(header,parcel);break;
                        case 14:issuingCountry=ParcelReader.readString(header,parcel);break;
                        default:ParcelReader.skipUnknown(header,parcel);
                    }
                }
                ParcelReader.finishHeader(objectEnd,parcel);
                // Arguments follow id order 1 to 14.
                return new DriverLicense(documentType,firstName,middleName,lastName,gender,addressStreet,addressCity,addressState,addressZip,licenseNumber,issueDate,expiryDate,birthDate,issuingCountry);
            }
            case 20: { // Email
                // type stays 0 if field 1 is absent. The three strings stay null.
                int type=0; String address=null,body=null,subject=null;
                int objectEnd = ParcelReader.readHeader(parcel);
                while(parcel.dataPosition()<objectEnd){
                    int header=parcel.readInt();
                    char field=(char)header;
                    if (field==1) type=ParcelReader.readInt(header,parcel);
                    else if (field==2) address=ParcelReader.readString(header,parcel);
                    else if (field==3) subject=ParcelReader.readString(header,parcel);
                    else if (field==4) body=ParcelReader.readString(header,parcel);
                    else ParcelReader.skipUnknown(header,parcel);
                }
                ParcelReader.finishHeader(objectEnd,parcel);
                // Subject from field 3 is passed before body from field 4, so argument order
                // matches id order.
                return new Email(type,address,subject,body);
            }
            case 21: { // CoordinatePair
                // Both coordinates default to 0.0, which cannot be told apart from a real zero
                // coordinate.
                double lat=0,lng=0;
                int objectEnd = ParcelReader.readHeader(parcel);
                while(parcel.dataPosition()<objectEnd){
                    int header=parcel.readInt();
                    char field=(char)header;
                    // Both coordinates are read as doubles through readDouble.
                    if (field==1) lat=ParcelReader.readDouble(header,parcel);
                    else if (field==2) lng=ParcelReader.readDouble(header,parcel);
                    else ParcelReader.skipUnknown(header,parcel);
                }
                ParcelReader.finishHeader(objectEnd,parcel);
                return new CoordinatePair(lat,lng);
            }
            case 22: { // AudioSettings
                // All three flags default to false and value to 0.0f when their fields are absent.
                boolean first=false,second=false,third=false;
                float value=0; byte[] bytes=null;
                int objectEnd = ParcelReader.readHeader(parcel);
                while(parcel.dataPosition()<objectEnd){
                    int header=parcel.readInt();
                    char field=(char)header;
                    if (field==1) first=ParcelReader.readBoolean(header,parcel);
                    else if (field==2) bytes=ParcelReader.readByteArray(header,parcel);
                    else if (field==3) second=ParcelReader.readBoolean(header,parcel);
                    else if (field==4){ ParcelReader.checkSize(parcel,header,4); value=parcel.readFloat();}
                    else if (field==5) third=ParcelReader.readBoolean(header,parcel);
                    else ParcelReader.skipUnknown(header,parcel);
                }
                ParcelReader.finishHeader(objectEnd,parcel);
                // Arguments follow id order 1 to 5, so the booleans are interleaved with the byte
                // array and the float.
                return new AudioSettings(first,bytes,second,value,third);
            }
            case 23: { // FloatSettings
                // A missing field 1 leaves values null, size 0 and enabled false.
                float[] values=null; boolean enabled=false; int size=0;
                int objectEnd = ParcelReader.readHeader(parcel);
                while(parcel.dataPosition()<objectEnd){
                    int header=parcel.readInt();
                    char field=(char)header;
                    if (field==1){
                        // n is the payload size of field 1 from readSize, and p is the position
                        // where that payload starts.
                        int n=ParcelReader.readSize(header,parcel);int p=parcel.dataPosition();
                        // an empty field means no array
                        if(n==0){ values=null; continue;}
                        values=parcel.createFloatArray();
                        // Jumps to the exact end of the field whatever createFloatArray consumed.
                        // For example, with p = 200 and n = 16, the next header is read at 216.
                        parcel.setDataPosition(p+n);
                    } else if (field==2) size=ParcelReader.readInt(header,parcel);
                    else if (field==3) enabled=ParcelReader.readBoolean(header,parcel);
                    else ParcelReader.skipUnknown(header,parcel);
                }
                ParcelReader.finishHeader(objectEnd,parcel);
                // Arguments follow id order 1 to 3.
                return new FloatSettings(values,size,enabled);
            }
            case 24: { // FloatArrayWrapper
                float[] values=null;
                int objectEnd = ParcelReader.readHeader(parcel);
                while(parcel.dataPosition()<objectEnd){
                    int header=parcel.readInt();
                    // Same sized-float-array pattern as field 1 of branch 23, here as the only
                    // known id.
                    if ((char)header==1){
                        int n=ParcelReader.readSize(header,parcel);int p=parcel.dataPosition();
                        // an empty field means no array
                        if(n==0){ values=null; continue;}
                        values=parcel.createFloatArray();
                        // Puts the position at p plus n so the loop's next header starts right
                        // after this field.
                        parcel.setDataPosition(p+n);
                    } else ParcelReader.skipUnknown(header,parcel);
                }
                ParcelReader.finishHeader(objectEnd,parcel);
                return new FloatArrayWrapper(values);
            }
            case 25: { // PersonName
                // All seven name parts start as null.
                String formattedName=null,pronunciation=null,prefix=null,first=null,middle=null,last=null,suffix=null;
                int objectEnd = ParcelReader.readHeader(parcel);
                while(parcel.dataPosition()<objectEnd){
                    int header=parcel.readInt();
                    char field=(char)header;
                    switch(field){
                        case 1:formattedName=ParcelReader.readString(header,parcel);break;
                        case 2:pronunciation=ParcelReader.readString(header,parcel);break;
                        case 3:prefix=ParcelReader.readString(header,parcel);break;
                        case 4:first=ParcelReader.readString(header,parcel);break;
                        case 5:middle=ParcelReader.readString(header,parcel);break;
                        case 6:last=ParcelReader.readString(header,parcel);break;
                        case 7:suffix=ParcelReader.readString(header,parcel);break;
                        default:ParcelReader.skipUnknown(header,parcel);
                    }
                }
                ParcelReader.finishHeader(objectEnd,parcel);
                // Arguments follow id order 1 to 7.
                return new PersonName(formattedName,pronunciation,prefix,first,middle,last,suffix);
            }
            case 26: { // Phone
                // type stays 0 and number null when their fields are absent.
                int type=0; String number=null;
                int objectEnd = ParcelReader.readHeader(parcel);
                while(parcel.dataPosition()<objectEnd){
                    int header=parcel.readInt();
                    char field=(char)header;
                    if(field==1) type=ParcelReader.readInt(header,parcel);
                    else if(field==2) number=ParcelReader.readString(header,parcel);
                    else ParcelReader.skipUnknown(header,parcel);
                }
                ParcelReader.finishHeader(objectEnd,parcel);
                return new Phone(type,number);
            }
            case 27: { // Sms
                // Both strings stay null when their fields are absent.
                String message=null,phoneNumber=null;
                int objectEnd = ParcelReader.readHeader(parcel);
                while(parcel.dataPosition()<objectEnd){
                    int header=parcel.readInt();
                    char field=(char)header;
                    if(field==1) message=ParcelReader.readString(header,parcel);
                    else if(field==2) phoneNumber=ParcelReader.readString(header,parcel);
                    else ParcelReader.skipUnknown(header,parcel);
                }
                ParcelReader.finishHeader(objectEnd,parcel);
                // The message from field 1 comes before the phone number from field 2.
                return new Sms(message,phoneNumber);
            }
            case 28: { // AuthenticationExtensionsClientOutputs
                // All five extension outputs start as null, so any subset of fields 1 to 5 may be
                // present.
                UvmEntries uvmEntries=null; DetailRecord devicePublicKey=null; AuthenticationExtensionsCredPropsOutputs credProps=null; LinkInfo prf=null; String txAuthSimple=null;
                int objectEnd = ParcelReader.readHeader(parcel);
                while(parcel.dataPosition()<objectEnd){
                    int header=parcel.readInt();
                    char field=(char)header;
                    // The entries list is decoded through UvmEntries.CREATOR, which is the type 13
                    // branch when that creator is an instance of this class.
                    if(field==1) uvmEntries=ParcelReader.readParcelable(parcel,header,UvmEntries.CREATOR);
                    else if(field==2) devicePublicKey=ParcelReader.readParcelable(parcel,header,DetailRecord.CREATOR);
                    else if(field==3) credProps=ParcelReader.readParcelable(parcel,header,AuthenticationExtensionsCredPropsOutputs.CREATOR);
                    else if(field==4) prf=ParcelReader.readParcelable(parcel,header,LinkInfo.CREATOR);
                    else if(field==5) txAuthSimple=ParcelReader.readString(header,parcel);
                    else ParcelReader.skipUnknown(header,parcel);
                }
                ParcelReader.finishHeader(objectEnd,parcel);
                // Arguments follow id order 1 to 5, ending with the string from field 5.
                return new AuthenticationExtensionsClientOutputs(uvmEntries,devicePublicKey,credProps,prf,txAuthSimple);
            }
            default: { // fallback DefaultRecord
                // flag defaults to true, so a parcel without field 4 yields true. Absent ints stay 0.
                int first=0,second=0,third=0; boolean flag=true;
                int objectEnd = ParcelReader.readHeader(parcel);
                while(parcel.dataPosition()<objectEnd){
                    int header=parcel.readInt();
                    char field=(char)header;
                    if(field==1) first=ParcelReader.readInt(header,parcel);
                    else if(field==2) second=ParcelReader.readInt(header,parcel);
                    else if(field==3) third=ParcelReader.readInt(header,parcel);
                    else if(field==4) flag=ParcelReader.readBoolean(header,parcel);
                    else ParcelReader.skipUnknown(header,parcel);
                }
                ParcelReader.finishHeader(objectEnd,parcel);
                // Arguments follow id order 1 to 4.
                return new DefaultRecord(first,second,third,flag);
            }
        }
    }


    /**
     * Switches on the same type byte as createFromParcel. The returned array has length n, and
     * each slot starts as null.
     */
    @Override
    public final Object[] newArray(final int n) {
        switch (type) {
            case 0: return new BooleanParams[n];
            case 1: return new SignInConfiguration[n];
            case 2: return new SignInCredential[n];
            case 3: return new Transport[n];
            case 4: return new ConnectionResult[n];
            case 5: return new RootTelemetryConfiguration[n];
            case 6: return new Address[n];
            case 7: return new PublicKeyCredential[n];
            case 8: return new Barcode[n];
            // For type 9 the element type is ReceiverIntent.
            case 9: return new ReceiverIntent[n];
            case 10: return new Feature[n];
            case 11: return new ModuleInstallResponse[n];
            case 12: return new ResultBundle[n];
            case 13: return new UvmEntries[n];
            case 14: return new UvmEntry[n];
            case 15: return new SingleItem[n];
            case 16: return new CalendarDateTime[n];
            case 17: return new CalendarEvent[n];
            case 18: return new ContactInfo[n];
            case 19: return new DriverLicense[n];
            case 20: return new Email[n];
            case 21: return new CoordinatePair[n];
            case 22: return new AudioSettings[n];
            case 23: return new FloatSettings[n];
            case 24: return new FloatArrayWrapper[n];
            case 25: return new PersonName[n];
            case 26: return new Phone[n];
            case 27: return new Sms[n];
            case 28: return new AuthenticationExtensionsClientOutputs[n];
            // Covers every byte value without its own case, mirroring the fallback branch of
            // createFromParcel.
            default: return new DefaultRecord[n];
        }
    }

    /**
     * Set only by the constructor and read by both methods, so the decoding branch and the array
     * element type are always chosen by the same value.
     */
    public final byte type;
}
