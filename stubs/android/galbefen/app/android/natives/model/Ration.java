// Stand-in for the ad library's native ration: one ad network entry of the native config.
package galbefen.app.android.natives.model;

public class Ration implements Cloneable {
	public String nid;
	public int type;
	public String name;
	public String key;
	public double weight;
	public int priority;
	public int timeOut;

	@Override
	public Ration clone() {
		try {
			return (Ration) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new AssertionError(e);
		}
	}
}
