/*
 * Chooses which ration to request next from the configuration's ration list. A round starts with
 * reset true. State is reloaded, and the ration whose type equals the configured first type is
 * returned outright if present; otherwise one is picked at random, weighted by ration.weight.
 * Later calls in the round walk by priority, taking the first candidate whose priority is above
 * the last one used. Each call therefore moves further down the list until none is left and null
 * is returned. When click improvement is on, the type served last is pushed behind the others.
 */
package galbefen.app.android.natives.controller;

import galbefen.app.android.natives.config.AndroidNativeConfigData;
import galbefen.app.android.natives.model.Extra;
import galbefen.app.android.natives.model.Ration;
import galbefen.app.android.natives.util.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

public final class RationManager {
	/** 所有ration集合 */
	private ArrayList rations = null;

	/** ration 配置对象 */
	private AndroidNativeConfigData configData;

	/** 网络类型 */
	private int firstType = -1;

	/** 优先级 */
	private int curPriority = -1;

	/** 上一个ration */
	private Ration lastRation = null;

	/**
	 * Number of distinct ration types; when it is 1, exclusion is not applied.
	 */
	private int typeCount = 0;

	/** 排除的渠道 */
	private int excludedType;

	/** 最后的网络 */
	private int lastType = -1;

	/** 最后的优先级 */
	private int lastPriority = -1;

	/** 是否需要提高点击 */
	private boolean improveClick = false;

	/**
	 * Rebuilt on every nextRation call from the current rations.
	 */
	private ArrayList candidates = null;

	/**
	 * 根据网络类型判断
	 * 
	 */
	private static int countAdTypes(ArrayList rationList) {
		int count = 0;
		HashMap typeMap = new HashMap();
		Iterator iterator;
		if (rationList != null) {
			iterator = rationList.iterator();
			while (iterator.hasNext()) {
				Ration ration = (Ration) iterator.next();
				if (ration != null)
					typeMap.put(ration.type + "", ration.type + "");
			}
		}
		// Types are map keys, so duplicates count once: types 1, 1 and 3 give 2.
		count = typeMap.size();
		return count;
	}

	/**
	 * 指定集合中权重大的优先显示
	 * 
	 * @param companies
	 * @param sumWeight
	 * @return
	 */
	private Ration rotateByWeight(ArrayList companies, int sumWeight) {
		int weight = 0;

		// dart runs from 1 to sumWeight, and the first ration whose running weight total reaches
		// it is chosen. With weights 2 and 3 (sum 5), darts 1–2 pick the first ration and 3–5 the
		// second. sumWeight must be positive for the modulo.
		int dart = Math.abs(new Random().nextInt()) % sumWeight + 1;
		L.d_developer("AdsMOGO SDK", "rotate by Weight");

		L.d_developer("AdsMOGO SDK", "dart is <" + dart + "> of <"
				+ sumWeight + ">");

		Ration result = null;
		Iterator iterator = companies.iterator();
		while (iterator.hasNext()) {
			Ration ration = (Ration) iterator.next();
			weight = (int) (weight + ration.weight);
			if (weight >= dart) {
				result = ration;
				break;
			}
		}
		return result;
	}

	private static Ration rotateByPriority(ArrayList candidates,
			int currentPriority) {
		Ration result = null;
		L.d_developer("AdsMOGO SDK", "rotate by Priority");
		L.d_developer("AdsMOGO SDK", "curPriority is:" + currentPriority);
		Iterator iterator = candidates.iterator();
		while (iterator.hasNext()) {
			Ration ration = (Ration) iterator.next();
			// The test is strictly greater, so a ration at the current priority is never picked
			// again. The first match in list order wins, even if a later ration has a lower
			// priority that is still above the current one.
			if (ration.priority > currentPriority) {
				result = ration;
				break;
			}
		}
		return result;
	}

	private void loadConfig() {
		boolean flag = true;
		if (this.configData != null) {
			this.rations = this.configData.getRationList();

			Extra extra = this.configData.getExtra();
			if (extra != null) {
				this.firstType = extra.adFirst;
				
				// Only the value 1 turns click improvement on.
				if (extra.improveClick != 1)
					flag = false;
				this.improveClick = flag;
			}

			this.typeCount = countAdTypes(this.rations);
			this.excludedType = -1;
		}
	}

	public final Ration nextRation(boolean reset, boolean extraExcepetion) {
		Ration firstRation = null;
		Ration result = null;
		ArrayList excludedRations = null;

		int sumWeight = 0;
		// Reset reloads the configuration and clears the last type, last priority and current
		// priority, so the priority walk starts below every ration again.
		if (reset) {
			loadConfig();
			if (this.configData != null) {
				this.rations = this.configData.getRationList();
				Extra extra = this.configData.getExtra();
				if (extra != null) {
					this.firstType = extra.adFirst;
					this.improveClick = (extra.improveClick == 1);
				}
				if (this.rations != null) {
					this.typeCount = countAdTypes(this.rations);
				}
			}

			this.lastType = -1;
			this.lastPriority = -1;
			this.curPriority = -1;
		}

		// Exclusion is set only at reset, from the ration served last, and it stays in force for
		// later calls in the round.
		if ((this.improveClick) && (reset) && (this.lastRation != null)) {
			this.excludedType = this.lastRation.type;
		}

		if ((this.candidates != null) && (this.candidates.size() > 0)) {
			this.candidates.clear();
		}
		this.candidates = null;
		this.candidates = new ArrayList();
		int j = 0;
		if (this.rations != null) {
			excludedRations = null;
			firstRation = null;
			Iterator iterator = this.rations.iterator();
			while (iterator.hasNext()) {
				Ration ration = (Ration) iterator.next();
				int type = ration.type;
				int priority = ration.priority;
				// The first-type ration is kept aside and never enters the candidates; if several
				// rations share that type, the last one in the list wins.
				if (type == this.firstType)
					firstRation = ration;
				else if ((reset) || (this.lastType != type)
						|| (this.lastPriority != priority))
					if ((this.excludedType != ration.type)
							|| (this.rations.size() == 1)
							|| (this.typeCount == 1)) {
						this.candidates.add(ration);
						sumWeight = (int) (sumWeight + ration.weight);
					} else {
						if (excludedRations == null)
							excludedRations = new ArrayList();
						excludedRations.add(ration);
					}
			}
		}

		// excluded rations are appended after the others with increasing priorities
		if ((excludedRations != null) && (excludedRations.size() > 0)) {
			// Excluded rations get priorities following the last candidate's priority. If the last
			// candidate has priority 4 and two rations are excluded, they become 5 and 6, so the
			// priority walk reaches them last. This writes to the shared Ration objects.
			j = this.candidates.size();
			if (j > 0)
				j = ((Ration) this.candidates.get(j - 1)).priority;
			else
				j = 0;
			Iterator iterator = excludedRations.iterator();
			while (iterator.hasNext()) {
				Ration ration = (Ration) iterator.next();
				j++;
				ration.priority = j;
				this.candidates.add(ration);
			}
			excludedRations.clear();
		}

		if ((this.candidates.size() > 0) || (firstRation != null)) {
			if (firstRation != null) {
				// At reset the first-type ration is returned without any rotation.
				if (reset)
					this.lastRation = firstRation;
				else if ((sumWeight > 0) && (this.lastRation.type == firstRation.type)) {
					this.lastRation = rotateByWeight(this.candidates, sumWeight);
					this.lastType = this.lastRation.type;
					this.lastPriority = this.lastRation.priority;
				} else {
					this.lastRation = rotateByPriority(this.candidates,
							this.curPriority);
					if (this.lastRation != null)
						this.curPriority = this.lastRation.priority;
				}
			} else if ((reset) && (sumWeight > 0)) {
				this.lastRation = rotateByWeight(this.candidates, sumWeight);
				this.lastType = this.lastRation.type;
				this.lastPriority = this.lastRation.priority;
			} else {
				this.lastRation = rotateByPriority(this.candidates,
						this.curPriority);
				if (this.lastRation != null)
					this.curPriority = this.lastRation.priority;
			}
			result = this.lastRation;
		}
		// null when there are no candidates, or when no candidate has a priority above the current
		// one.
		return result;
	}

	/**
	 * True whenever the ration list is non-empty; weights are not checked.
	 */
	public final boolean hasValidRations() {
		boolean flag = false;
		try {
			if ((this.rations != null) && (this.rations.size() > 0)) {
				flag = true;
			}
		} catch (Exception e) {
			L.e("AdsMOGO SDK", "rationManager isHaveValidRations err:" + e);
		}

		return flag;
	}

	public RationManager(AndroidNativeConfigData configData) {
	// With a null config the fields keep their defaults, so rations stays null and hasValidRations
	// returns false.
	if (configData == null)
			return;
		this.configData = configData;
		loadConfig();
	}
}
