package com.brabeto.android.ads;

import text.StringLookup;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Handles the persistent key-value storage.
 * 
 */
final class KeyValueStore {
    private Context context;
    SQLiteDatabase db;
    private Cursor cursor;
    private String dbName;

    /**
     * Byte limit checked before new inserts: 1024 * 1024 = 1048576.
     */
    long maxSize = 1024 * 1024;

    KeyValueStore(Context context, String dbName) {
        this.context = context;
        this.dbName = dbName;
    }

    void openDatabase() {
        if (this.db == null) {
            this.db = new StoreOpenHelper(this, this.context, this.dbName, null, 1).getWritableDatabase();
        }
    }

    /**
     * database close .
     */
    void closeDatabase() {
        if (cursor != null) {
            cursor.close();
            cursor = null;
        }
        if (this.db != null) {
            this.db.close();
            this.db = null;
        }
    }

    /**
     * Every call opens and closes the database. The finally block also runs on the early exception
     * return, so no cursor or handle stays open.
     */
    final synchronized String get(String key) {
        if (key == null || key.length() == 0)
            return null;
        
        String resultString = null;
        try {
            openDatabase();
            cursor = db.query(StringLookup.get(1337), null, StringLookup.get(1368) + "=?", new String[] { key }, null, null,
                    null);
            cursor.moveToFirst();
            int n = cursor.getCount();
            if (n != 0) {
                // Column 2 is read only when column 1 of the first row is non-null; a missing row
                // yields null, just like an exception does.
                if (!cursor.isAfterLast() && cursor.getString(1) != null) {
                    resultString = cursor.getString(2);
                }
            }
        } catch (Exception e) {
            return null;
        } finally {
            closeDatabase();
        }
        return resultString;
    }

    private int insert(String key, String value) {
        try {
            openDatabase();
            ContentValues args = new ContentValues();
            args.put(StringLookup.get(1368), key);
            args.put(StringLookup.get(1362), value);
            long re = db.insert(StringLookup.get(1337), null, args);
            // SQLiteDatabase.insert returns -1 on failure, which is mapped to 0; success is mapped
            // to 1.
            if (re == -1)
                return 0;
            else
                return 1;
        } catch (Exception e) {
            return 0;
        } finally {
            closeDatabase();
        }
    }

    private int update(String key, String value) {
        try {
            openDatabase();
            ContentValues args = new ContentValues();
            args.put(StringLookup.get(1362), value);
            int re = db.update(StringLookup.get(1337), args, StringLookup.get(1368) + "=?", new String[] { key });
            // Zero rows changed counts as failure.
            if (re <= 0)
                return 0;
            else
                return 1;
        } catch (Exception e) {
            return 0;
        } finally {
            closeDatabase();
        }
    }

    /**
     * Both this method and get are synchronized on the same object; the monitor is reentrant, so
     * the nested call does not block.
     */
    final synchronized int put(String key, String value){
        if (key == null || key.length() == 0)
            return 0;
        if (value == null || value.length() == 0)
            return 0;
        // get closes the database in finally, so insert or update opens it again.
        String rs = get(key);

        if (rs == null) {
            // The limit applies only to new keys: file size plus key and value length in
            // characters. For example, a 1048000 byte file plus a 300 + 300 character pair exceeds
            // 1048576 and is refused. Updates are never size-checked.
            if (context.getDatabasePath(dbName).length() + key.length()
                    + value.length() > maxSize) {
                return 0;
            }

            return insert(key, value);
        } else {
            return update(key, value);
        }
    }

    final synchronized String[] getAll(String[] key) {
        String[] res = null;
        String keys=null;
        String[] keyArgs = null;
        // A null or empty key array leaves selection and arguments null, so the query returns
        // every row.
        if (key != null && key.length > 0){
            StringBuffer buf = new StringBuffer(StringLookup.get(1368));
            // Adds one placeholder per key, e.g. three keys give IN (?,?,?); the keys are bound as
            // arguments, not concatenated.
            buf.append(" IN (?");
            keyArgs = new String[key.length];
            // String.valueOf turns a null element into the text null.
            keyArgs[0] = String.valueOf(key[0]);
            
            for (int i = 1; i < key.length; ++i) {
                buf.append(",?");
                keyArgs[i] = String.valueOf(key[i]);
            }
            buf.append(")");
            keys=buf.toString();
        }
        try {
            openDatabase();
            cursor = db.query(StringLookup.get(1337), null, keys, keyArgs, null, null,
                    null);
            cursor.moveToFirst();
            int n = cursor.getCount();
            if (n != 0) {
                int c = 0;
                res=new String[n];
                
                // Collection stops at the first row whose column 1 is null, and any remaining
                // slots stay null.
                while (!cursor.isAfterLast() && cursor.getString(1) != null) {
                    res[c] = cursor.getString(1);
                    cursor.moveToNext();
                    ++c;
                }
            }
        } catch (Exception e) {
            return null;
        } finally {
            closeDatabase();
        }
        return res;
    }
}
