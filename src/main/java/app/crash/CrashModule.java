/*
 * Sets up crash reporting through one shared CrashModule whose init runs once per process. It
 * starts Java and native crash handlers, ANR and error monitors, uploads pending reports, and
 * registers for connectivity changes. Strategy updates are forwarded to the CrashManager.
 */
package app.crash;

import android.content.Context;

import appcontext.ContextHolder;

import common.Logger;
import common.ModuleStats;

import com.tencent.bugly.crashreport.common.strategy.StrategyBean;

import crashreport.BroadcastReceiverManager;
import crashreport.CrashManager;
import crashreport.CrashSetup;

public class CrashModule extends CrashModuleBase {
  public static CrashModule instance = new CrashModule();
  public boolean initialized = false;
  public static int initCount = 0;

  public static CrashModule getInstance() {
    // Reassigned on every call, so the instance reports 1004 even if the field was changed
    // elsewhere.
    instance.version = 1004;
    return instance;
  }

  @Override
  public String[] getTables() {
    // This table is dropped and recreated by the base class on schema upgrade or downgrade.
    return new String[] {"t_cr"};
  }

  @Override
  public synchronized void init(Context context, boolean debug, CrashListeners listeners) {
    if (context == null) {
      return;
    }
    // Repeat calls return at once, because the flag is set before any setup step runs.
    if (initialized) {
      return;
    }
    Logger.info("Initializing crash module.");
    // The count is raised for the duration of setup and lowered at the end, so a completed init
    // leaves it unchanged.
    ModuleStats.getInstance().updateModuleCount(1004, ++initCount);
    initialized = true;
    ContextHolder.init(context);
    setupListeners(context, listeners);
    CrashManager crashManager = CrashManager.create(1004, context, debug, null, null, null);
    crashManager.startJavaCrashHandler();
    crashManager.startNativeCrashHandler();
    crashManager.startAnrMonitor();
    crashManager.startErrorMonitor();
    crashManager.uploadPending(0L);
    crashManager.startCheckers();
    CrashSetup.init(context);
    BroadcastReceiverManager receiverManager = BroadcastReceiverManager.getInstance();
    receiverManager.addAction("android.net.conn.CONNECTIVITY_CHANGE");
    receiverManager.register(context);
    ModuleStats.getInstance().updateModuleCount(1004, --initCount);
  }

  public final synchronized void setupListeners(Context context, CrashListeners listeners) {
  }

  @Override
  public void onStrategyChanged(StrategyBean strategyBean) {
    // A null strategy is ignored, and the update is also skipped when getInstance returns null.
    if (strategyBean == null) {
      return;
    }
    CrashManager crashManager = CrashManager.getInstance();
    if (crashManager != null) {
      crashManager.onStrategyChanged(strategyBean);
    }
  }
}
