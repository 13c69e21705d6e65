/*
 * Defines a SQLite table's name, columns and creation statement, and reads its rows into
 * ItemDetails objects through the DatabaseManager held in the inherited state field. Both queries
 * select every column and turn each row into an ItemDetails through fromCursor. getAll collects
 * all rows in cursor order. findLatestBefore filters on an expression built from the current clock
 * and returns at most one row. Each query closes its cursor on both the normal and the error path.
 */
package unnamed;

import android.database.Cursor;

import java.util.LinkedList;
import java.util.Locale;

public final class RecordTable
        extends BaseConnection {

    public static final String TABLE_NAME = new String(new byte[]{0x4C, 0x48});
    public static final String ID_COLUMN = new String(new byte[]{0x69, 0x64});
    public static final String CREATED_AT_COLUMN = new String(new byte[]{0x65, 0x74});
    public static final String UPDATED_AT_COLUMN = new String(new byte[]{});
    public static final String FIRST_TEXT_COLUMN = new String(new byte[]{0x6C, 0x61});
    public static final String SECOND_TEXT_COLUMN = new String(new byte[]{0x6C, 0x6F});
    public static final String FIFTH_TEXT_COLUMN = new String(new byte[]{0x68, 0x61});
    public static final String SIXTH_TEXT_COLUMN = new String(new byte[]{0x76, 0x61});

    /**
     * Schema: the ID column is a TEXT primary key, CREATED_AT_COLUMN and UPDATED_AT_COLUMN are
     * LONG, and the rest, including the literal c, s, t and p columns, are TEXT.
     */
    public static final String CREATE_TABLE_SQL = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(TABLE_NAME).append(" (")
            .append(ID_COLUMN).append(" TEXT PRIMARY KEY,")
            .append(CREATED_AT_COLUMN).append(" LONG,")
            .append(UPDATED_AT_COLUMN).append(" LONG,")
            .append(FIRST_TEXT_COLUMN).append(" TEXT,")
            .append(SECOND_TEXT_COLUMN).append(" TEXT,c TEXT,")
            .append("s TEXT,")
            .append(FIFTH_TEXT_COLUMN).append(" TEXT,")
            .append(SIXTH_TEXT_COLUMN).append(" TEXT,").append("t TEXT,").append("p TEXT)").toString();

    /**
     * Returns an empty list, not null, when the query yields no cursor or no rows.
     */
    public final LinkedList getAll() {
        LinkedList<ItemDetails> l = new LinkedList<>();
        Cursor c = ((DatabaseManager) state).d(
                false,
                TABLE_NAME,
                new String[]{"*"},
                null, new String[]{},
                null, null);

        if (c != null)
            try {
                while (c.moveToNext())
                    l.add(fromCursor(c));
            } catch (Throwable e) {
                try {
                    c.close();
                } catch (Throwable closeError) {
                    e.addSuppressed(closeError);
                }
                throw e;
            }

        // Normal-path close, reached only when the loop finished without throwing.
        if (c != null)
            c.close();

        return l;
    }

    /**
     * Reads the cursor's current row, so the caller must have moved it onto a row first. The two
     * time columns are read with getLong to match their LONG declaration. Argument order must
     * match the ItemDetails constructor.
     */
    public static ItemDetails fromCursor(Cursor c) {
        return new ItemDetails(
                c.getString(c.getColumnIndex(ID_COLUMN)),
                c.getString(c.getColumnIndex("")),
                c.getLong(c.getColumnIndex(CREATED_AT_COLUMN)),
                c.getLong(c.getColumnIndex(UPDATED_AT_COLUMN)),
                c.getString(c.getColumnIndex(FIRST_TEXT_COLUMN)),
                c.getString(c.getColumnIndex(SECOND_TEXT_COLUMN)),
                c.getString(c.getColumnIndex("")),
                c.getString(c.getColumnIndex("")),
                c.getString(c.getColumnIndex(FIFTH_TEXT_COLUMN)),
                c.getString(c.getColumnIndex(SIXTH_TEXT_COLUMN)),
                c.getString(c.getColumnIndex("")));
    }

    public final ItemDetails findLatestBefore(long timeMillis) {
        Locale locale = Locale.ENGLISH;

        StringBuilder builder = StringHelper.k(System.currentTimeMillis(), "(", " - ");
        // The WHERE clause is the text StringHelper.k builds from the current time, "(" and " - ",
        // followed by UPDATED_AT_COLUMN and ") < " plus timeMillis.
        String variable = builder.append(UPDATED_AT_COLUMN).append(") < ").append(timeMillis).toString();
        Cursor c = ((DatabaseManager) state).d(
                false,
                TABLE_NAME,
                new String[]{"*"},
                variable, null,
                BillingLogger.q(UPDATED_AT_COLUMN, " DESC"), null);
        ItemDetails item = null;
        if (c != null) {
            try {
                // Only the first row is converted, so the row returned depends on the order
                // argument built from UPDATED_AT_COLUMN and " DESC". The method returns null when
                // there is no cursor or the result is empty.
                if (c.moveToFirst()) {
                    item = fromCursor(c);
                }
            } catch (Throwable e) {
                try {
                    c.close();
                } catch (Throwable closeError) {
                    e.addSuppressed(closeError);
                }
                throw e;
            }
            c.close();
        }

        return item;
    }

    /**
     * Both arguments go to BaseConnection unchanged.
     */
    public RecordTable(Object obj, int i) {
        super(obj, i);
    }
}
