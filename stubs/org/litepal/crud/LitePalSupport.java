package org.litepal.crud;

import android.content.ContentValues;

import java.lang.reflect.Field;

import org.litepal.LitePal;

/**
 * Stand-in for LitePal's model base: save() inserts the model and fills its "id"; update(id)
 * writes its fields that are set to the row with that id.
 */
public class LitePalSupport {

    public boolean save() {
        try {
            long id = LitePal.database(getClass()).insert(LitePal.table(getClass()), null, values());
            getClass().getField("id").setLong(this, id);
            return id != -1;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public int update(long id) {
        return LitePal.update(getClass(), values(), id);
    }

    private ContentValues values() {
        ContentValues values = new ContentValues();
        try {
            for (Field field : LitePal.columns(getClass())) {
                Object value = field.get(this);
                if (value != null) {
                    values.put(field.getName(), value.toString());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }
}
