// Stand-ins for Room's schema identity (RoomOpenDelegate's hash) and its SQL helper, with the members the recovered code uses.
package unnamed

import androidx.sqlite.db.SupportSQLiteDatabase

class SchemaInfo(@JvmField val identityHash: String)

object SqlExec {
    fun execute(connection: SupportSQLiteDatabase, sql: String) = connection.execSQL(sql)
}
