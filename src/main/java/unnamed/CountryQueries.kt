/*
 * Runs one of five fixed SQL statements against a SQLiteConnection, or joins two strings, with
 * queryKind choosing the branch each time the object is invoked. The constructor fixes the text
 * value to bind and the branch. invoke casts its one parameter to a connection for kinds 0 to 4,
 * and to a String for any other kind. Each statement is prepared, bound and stepped inside use, so
 * it is closed even when a step throws.
 */
package unnamed

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection

class CountryQueries(@JvmField val argument: String, @JvmField val queryKind: Int) :
    (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (queryKind) {
            0 -> {
                val stmt = (p1 as SQLiteConnection).prepare(
                    "SELECT country_code FROM countries WHERE country_code = ?"
                )
                val s = argument
                stmt.use {
                    stmt.bindText(1, s)
                    // Returns null both when no row matches and when the matched country_code is
                    // SQL NULL; otherwise it returns the stored code.
                    return if (stmt.step() && !stmt.isNull(0)) stmt.getText(0) else null
                }
            }

            1 -> {
                val db = p1 as SQLiteConnection
                val stmt = db.prepare(
                    "\n        UPDATE countries \n        SET update_datetime = server_update_datetime \n        WHERE country_code = ?\n    "
                )
                val s = argument
                stmt.use {
                    stmt.bindText(1, s)
                    stmt.step()
                    // Returns the number of rows the UPDATE changed, for example 0 when no country
                    // has that code.
                    return getTotalChangedRows(db)
                }
            }

            2 -> {
                val db = p1 as SQLiteConnection
                val stmt = db.prepare("DELETE FROM pois WHERE local_id = ?")
                val s = argument
                stmt.use {
                    if (s == null) stmt.bindNull(1) else stmt.bindText(1, s)
                    stmt.step()
                    return getTotalChangedRows(db)
                }
            }

            3 -> {
                val stmt = (p1 as SQLiteConnection).prepare(
                    "SELECT COUNT(*) FROM pois WHERE country_code = ?"
                )
                val s = argument
                stmt.use {
                    if (s == null) stmt.bindNull(1) else stmt.bindText(1, s)
                    // COUNT(*) always yields one row, so the Long is normally returned, narrowed
                    // to Int.
                    return if (stmt.step() && !stmt.isNull(0)) stmt.getLong(0).toInt() else null
                }
            }

            4 -> {
                val db = p1 as SQLiteConnection
                val stmt = db.prepare("DELETE FROM pois WHERE country_code = ?")
                val s = argument
                stmt.use {
                    stmt.bindText(1, s)
                    stmt.step()
                    return getTotalChangedRows(db)
                }
            }

            else -> {
                val s = p1 as String
                val s1 = argument
                // With argument "ab": a blank "  " of length 2 is returned as is, a blank " "
                // gives "ab", and "x" gives "abx".
                return if (s.isBlank()) {
                    if (s.length < s1.length) s1 else s
                } else s1 + s
            }
        }
    }
}
