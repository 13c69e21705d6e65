/*
 * Wraps a SQLiteStatement and keeps a typed reference to it, so that executeUpdateDelete can
 * forward the call and return the number of affected rows.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

public final class StatementWrapper extends SqliteProgramWrapper implements WritableStatement {
    public final SQLiteStatement statement;

    public StatementWrapper(SQLiteStatement statement) {
        super(statement);
        this.statement = statement;
    }

    public final int executeUpdateDelete() {
        return this.statement.executeUpdateDelete();
    }
}
