// Stands in for the Kotlin stdlib's internal ReflectSdkVersion: Android's SDK_INT read by
// reflection, or null off Android.
package unnamed;

public final class SdkVersion {
    public static final Integer sdkInt = read();

    private SdkVersion() {
    }

    private static Integer read() {
        try {
            Object value = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
            return value instanceof Integer && (Integer) value > 0 ? (Integer) value : null;
        } catch (Throwable e) {
            return null;
        }
    }
}
