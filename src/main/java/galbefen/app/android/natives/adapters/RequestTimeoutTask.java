/*
 * TimerTask that calls the adapter's requestTimeOut on the Timer's thread when its countdown ends.
 */
package galbefen.app.android.natives.adapters;

import java.util.TimerTask;

final class RequestTimeoutTask extends TimerTask
{
  private AndroidNativeAdapter adapter;

  RequestTimeoutTask(AndroidNativeAdapter adapter)
  {
    this.adapter = adapter;
  }

  @Override
  public final void run()
  {
    this.adapter.requestTimeOut();
  }
}
