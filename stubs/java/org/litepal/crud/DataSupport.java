// Stand-in for LitePal's DataSupport: keeps each subclass in its own table of the SQLite database "litepal.db".
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class DataSupport {
    private static Context context;
    private static SQLiteDatabase database;
    private static final Set<Class<?>> createdTables = new HashSet<>();

    /** The Application hands in its context before any table is used. */
    public static synchronized void initialize(Context appContext) {
        context = appContext;
        if (database != null) {
            database.close();
        }
        database = null;
        createdTables.clear();
    }

    /** The table of the class (named after it, one TEXT column per stored field), made on first use. */
    private static synchronized SQLiteDatabase table(Class<?> clazz) {
        if (database == null) {
            // The database name is fixed here, while LitePal takes the database name and the list
            // of classes to map from litepal.xml.
            database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        }
        if (createdTables.add(clazz)) {
            // Every column is TEXT and no id column is made, unlike LitePal, whose tables get an
            // auto-increment id column and a column type that follows each field's Java type.
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(clazz.getSimpleName()).append(" (");
            List<Field> fields = columns(clazz);
            for (int i = 0; i < fields.size(); i++) {
                sql.append(i > 0 ? ", " : "").append(fields.get(i).getName()).append(" TEXT");
            }
            database.execSQL(sql.append(")").toString());
        }
        return database;
    }

    private static List<Field> columns(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Field field : clazz.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    public boolean save() {
        try {
            ContentValues values = new ContentValues();
            for (Field field : columns(getClass())) {
                Object value = field.get(this);
                values.put(field.getName(), value == null ? null : String.valueOf(value));
            }
            // Only the insert happens here; LitePal's save also writes the new row's id back into
            // the model's id field.
            return table(getClass()).insert(getClass().getSimpleName(), null, values) != -1;
        } catch (IllegalAccessException e) {
            return false;
        }
    }

    /** conditions[0] is a where clause such as "name = ?", the rest its arguments; none deletes every row. */
    public static int deleteAll(Class<?> clazz, String... conditions) {
        String where = conditions.length > 0 ? conditions[0] : "1";
        String[] args = conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
        return table(clazz).delete(clazz.getSimpleName(), where, args);
    }

    public static int count(Class<?> clazz) {
        return (int) DatabaseUtils.queryNumEntries(table(clazz), clazz.getSimpleName());
    }

    /** Every row of the class's table, in the order saved. */
    public static <T> List<T> findAll(Class<T> clazz) {
        List<T> list = new ArrayList<>();
        List<Field> fields = columns(clazz);
        Cursor cursor = table(clazz).query(clazz.getSimpleName(), null, null, null, null, null, "rowid");
        try {
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T item = constructor.newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(item, fromText(field.getType(), cursor.getString(index)));
                    }
                }
                list.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    private static Object fromText(Class<?> type, String text) {
        if (type == int.class || type == Integer.class) {
            return Integer.valueOf(text);
        } else if (type == long.class || type == Long.class) {
            return Long.valueOf(text);
        } else if (type == boolean.class || type == Boolean.class) {
            return Boolean.valueOf(text);
        } else if (type == float.class || type == Float.class) {
            return Float.valueOf(text);
        } else if (type == double.class || type == Double.class) {
            return Double.valueOf(text);
        }
        return text;
    }
}
