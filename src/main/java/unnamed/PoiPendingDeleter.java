package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

/**
* Deletes a row from {@code edited_poi_pending}.
*/
public final class PoiPendingDeleter implements Function1 {
	public final long poiId;
	public final String editConvertType;

	public PoiPendingDeleter(long l, String str) {
		poiId = l;
		editConvertType = str;
	}

	/**
	 * p1 must be a SQLiteConnection. The statement is closed even when binding or stepping throws.
	 */
	@Override
	public final Object invoke(Object p1) {
		try {
			long id = poiId;
			SQLiteConnection connection = (SQLiteConnection) p1;
			SQLiteStatement statement = connection.prepare("DELETE FROM edited_poi_pending WHERE poi_id = ? AND edit_convert_type = ?");
			Integer changed;
			try {
				statement.bindLong(1, id);
				statement.bindText(2, editConvertType);
				statement.step();
				changed = SQLiteConnectionUtil.getTotalChangedRows(connection);
			} finally {
				statement.close();
			}
			return changed;
		} catch (Throwable e) {
			// Checked exceptions pass through unwrapped, even though invoke declares none.
			throw sneakyThrow(e);
		}
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
