/*
 * Binds a CountryEntity's fields, in a fixed order, to the numbered placeholders of a prepared
 * insert statement.
 */
package unnamed;

public final class CountryEntityInsertionAdapter extends InsertionAdapter {
    @Override
    public final void bind(DatabaseStatement statement, Object entity) {
        CountryEntity countryEntity = (CountryEntity) entity;

        // Nullable string fields bind as SQL NULL instead of passing null to bindString.
        // Placeholders are 1-based.
        if (countryEntity.countryCode == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, countryEntity.countryCode);
        }

        if (countryEntity.countryName == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, countryEntity.countryName);
        }

        if (countryEntity.version == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, countryEntity.version);
        }

        // Numeric fields are bound with no null check.
        statement.bindLong(4, countryEntity.amount);
        statement.bindLong(5, countryEntity.amountOnServer);

        if (countryEntity.status  == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, countryEntity.status);
        }

        statement.bindLong(7, countryEntity.updateTime);
        statement.bindLong(8, countryEntity.serverUpdateTime);

        // Slot 9 takes countryCode a second time, so the statement must have nine placeholders,
        // with the ninth expecting the code.
        if (countryEntity.countryCode == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, countryEntity.countryCode);
        }
    }
}
