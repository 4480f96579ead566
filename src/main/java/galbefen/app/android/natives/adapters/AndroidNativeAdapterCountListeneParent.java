package galbefen.app.android.natives.adapters;

public class AndroidNativeAdapterCountListeneParent
{
  public boolean isSendClick = true;
  public boolean isSendShow = true;
}
