/*
 * Base for modules that own database tables: subclasses supply init and their table names. On any
 * schema version change, the base drops those tables and calls onCreate, which subclasses override
 * to rebuild them.
 */
package app.crash;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import common.Logger;

import com.tencent.bugly.crashreport.common.strategy.StrategyBean;

public abstract class CrashModuleBase {
  public String tag;
  public String name;
  public int version;

  public abstract void init(Context context, boolean debug, CrashListeners listeners);

  public abstract String[] getTables();

  // Drops the module's tables and creates them again
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    try {
      // A null table list means the module owns no tables, so schema changes are ignored.
      if (getTables() == null) {
        return;
      }
      for (String tableName : getTables()) {
        db.execSQL("DROP TABLE IF EXISTS " + tableName);
      }
      // The default onCreate does nothing, so without an override the dropped tables are not
      // rebuilt.
      this.onCreate(db);
    } catch (Throwable e) {
      // Errors are never rethrown; the stack trace is printed only when logError returns false.
      if (!Logger.logError(e)) {
        e.printStackTrace();
      }
    }
  }

  // Drops the module's tables and creates them again
  public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    try {
      if (getTables() == null) {
        return;
      }
      for (String tableName : getTables()) {
        db.execSQL("DROP TABLE IF EXISTS " + tableName);
      }
      this.onCreate(db);
    } catch (Throwable e) {
      if (!Logger.logError(e)) {
        e.printStackTrace();
      }
    }

  }

  public void onCreate(SQLiteDatabase db) {
  }

  public void onStrategyChanged(StrategyBean strategyBean) {
  }
}
