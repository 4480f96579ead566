package galbefen.app.android.natives.adapters;

/**
 * Holds two public, mutable boolean flags; each starts as true.
 */
public class AndroidNativeAdapterCountListenerParent
{
  public boolean isSendClick = true;
  public boolean isSendShow = true;
}
