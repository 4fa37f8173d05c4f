package com.brabeto.android.ads;

import text.StringLookup;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

final class StoreOpenHelper extends SQLiteOpenHelper {

    StoreOpenHelper(KeyValueStore keyValueStore, Context context, String name,
            CursorFactory factory, int version) {
        // The factory and version parameters are ignored; the helper always opens with no factory
        // and version 1.
        super(context, name, null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL(StringLookup.get(1173));
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs lookup entry 1055, then rebuilds the schema through onCreate.
        db.execSQL(StringLookup.get(1055));
        onCreate(db);
    }

}
