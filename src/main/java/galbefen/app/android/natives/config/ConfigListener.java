package galbefen.app.android.natives.config;

/**
 * 
 * 收到Config配置返回  
 * <p>
 * 
 */
public interface ConfigListener {
	/**
	 * 
	 * @param configData 配置 
	 */
	void onConfigLoaded(final AndroidNativeConfigData configData);

}
