/*
 * Runs a where/order query on the stub LitePal's SQLite table and fills each row into a new model
 * by reflection; its findFirst reads every matching row and keeps the first, while LitePal's own
 * findFirst limits the query to one row.
 */
package org.litepal;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for LitePal's query builder: where(selection, args...) and order(...), then find or
 * findFirst turn the matching rows into models.
 */
public class FluentQuery {
    private String selection;
    private String[] args;
    private String order;

    public FluentQuery where(String... conditions) {
        selection = conditions[0];
        args = Arrays.copyOfRange(conditions, 1, conditions.length);
        return this;
    }

    public FluentQuery order(String column) {
        order = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        List<T> models = new ArrayList<>();
        try (Cursor cursor = LitePal.database(modelClass).query(LitePal.table(modelClass), null, selection, args,
                null, null, order)) {
            while (cursor.moveToNext()) {
                T model = modelClass.getDeclaredConstructor().newInstance();
                modelClass.getField("id").setLong(model, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
                for (Field field : LitePal.columns(modelClass)) {
                    int i = cursor.getColumnIndexOrThrow(field.getName());
                    Class<?> type = field.getType();
                    field.set(model, type == String.class ? cursor.getString(i) : type == int.class ? cursor.getInt(i)
                            : type == long.class ? cursor.getLong(i) : type == float.class ? cursor.getFloat(i)
                            : (Object) cursor.getDouble(i));
                }
                models.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return models;
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> models = find(modelClass);
        return models.isEmpty() ? null : models.get(0);
    }
}
