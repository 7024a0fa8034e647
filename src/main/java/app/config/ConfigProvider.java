/*
 * Contract for a named config source whose content arrives asynchronously as a string Task.
 */
package app.config;

import com.google.android.gms.tasks.Task;

public interface ConfigProvider {

  interface ConfigListener {
  }

  void setListener(ConfigListener configListener);

  String getConfigName();

  Task<String> getConfigSource();
}
