package com.elravo.base.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;


import com.dbflow5.adapter.ModelAdapter;
import com.dbflow5.config.FlowConfig;
import com.dbflow5.config.FlowManager;
import com.dbflow5.database.DatabaseWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReleaseDbTest {

    @Test
    public void initCreatesTablesAndAReleaseSavesAndLoadsBack() {
        Application app = RuntimeEnvironment.getApplication();
        FlowManager.init(FlowConfig.Companion.builder(app).openDatabasesOnInit(true).build());

        SQLiteDatabase file = SQLiteDatabase.openDatabase(
                app.getDatabasePath("AppDatabase.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        List<String> tables = new ArrayList<>();
        Cursor c = file.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
        while (c.moveToNext()) {
            tables.add(c.getString(0));
        }
        c.close();
        file.close();
        assertTrue(tables.toString(), tables.contains("ReleaseModel"));
        assertTrue(tables.toString(), tables.contains("ReleaseMediaModel"));

        ModelAdapter<ReleaseModel> adapter = FlowManager.getModelAdapter(ReleaseModel.class);
        DatabaseWrapper db = FlowManager.getDatabaseForTable(ReleaseModel.class).getWritableDatabase();
        ReleaseModel m = new ReleaseModel();
        m.funType = "play";
        m.cityCode = "0755";
        m.content = "it's here";
        m.geoAddress = "Nanshan";
        m.isRelease = false;
        m.shareAble = true;
        m.commentForbidden = false;
        m.hideToSameSex = true;
        m.lat = "22.5";
        m.lon = null;
        assertFalse(adapter.exists(m, db));
        assertTrue(adapter.save(m, db));
        assertTrue(m.id > 0);
        assertTrue(adapter.exists(m, db));

        ReleaseModel back = adapter.load(adapter.getPrimaryConditionClause(m), db);
        assertEquals(m.id, back.id);
        assertEquals("play", back.funType);
        assertEquals("0755", back.cityCode);
        assertEquals("it's here", back.content);
        assertEquals("Nanshan", back.geoAddress);
        assertFalse(back.isRelease);
        assertTrue(back.shareAble);
        assertFalse(back.commentForbidden);
        assertTrue(back.hideToSameSex);
        assertEquals("22.5", back.lat);
        assertNull(back.lon);
    }
}
