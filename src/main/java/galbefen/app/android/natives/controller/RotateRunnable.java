/*
 * Carries one chosen ration and an ad count to the controller's handler, so the adapter for that
 * ration is built and asked for ads when the handler runs this.
 */
package galbefen.app.android.natives.controller;

import galbefen.app.android.natives.model.Ration;

final class RotateRunnable
  implements Runnable
{
  private AdsRotationController controller;
  private int adCount;
  private Ration ration;

  public RotateRunnable(AdsRotationController core, Ration ration, int adCount)
  {
    this.controller = core;
    this.ration = ration;
    this.adCount = adCount;
  }

  @Override
  public final void run()
  {
    this.controller.buildAndRequestAdapter(this.ration, this.adCount);
  }
}
