package galbefen.app.android.natives;

/**
 * 参数 Key 值
 */
public class AndroidNativeKey {
	/**
	 * Ration(广告联盟)名称
	 */
	public static final String RATION_NAME = "ration_name";

	/**
	 * 广告标题
	 */
	public static final String TITLE = "title";
	
	/**
	 * 广告描述
	 */
	public static final String DESCRIPTION = "description";

	/**
	 * 广告图片地址
	 */
	public static final String IMAGE_URL = "image_url";

	/**
	 * 广告图片宽度
	 */
	public static final String IMAGE_WIDTH = "image_width";
	
	/**
	 * 广告图片高度
	 */
	public static final String IMAGE_HEIGHT = "image_height";
	
	/**
	 * 广告图标地址
	 */
	public static final String ICON_URL = "icon_url";

	/**
	 * 广告图标宽度
	 */
	public static final String ICON_WIDTH = "icon_width";
	
	/**
	 * 广告图标高度
	 */
	public static final String ICON_HEIGHT = "icon_height";
	
	/**
	 * 广告评分
	 */
	public static final String RATING = "rating";
	
	/**
	 * 广告链接
	 */
	public static final String LINK = "link";
	
	/**
	 * 广告链接类型
	 */
	public static final String LATYPE = "latype";
}
