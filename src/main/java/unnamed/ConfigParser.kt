package unnamed

import android.content.Context

/** A profile link becomes the launch request bytes, with this app's id and the routing data. */
object ConfigParser {
    /** A rejected link throws IllegalArgumentException. */
    fun parse(context: Context, url: String): ByteArray =
        VlessProfiles.buildConfig(url, context.packageName, GeoDataInstaller.extractGeoAssets(context))
}
