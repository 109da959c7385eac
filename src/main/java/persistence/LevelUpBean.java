/*
 * A plain bean for a persisted level and xp. levelUp adds one level and sets xp to 0, so any
 * surplus is dropped: level 3 with 120 xp becomes level 4 with 0.
 */
package persistence;

/**
 * A saved level (counted from 0) and the xp gathered toward the next one.
 */
public class LevelUpBean {

	int level;
	int xp;

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getXp() {
		return xp;
	}

	public void setXp(int xp) {
		this.xp = xp;
	}

	/**
	 * The next level starts with no xp.
	 */
	public void levelUp() {
		level++;
		xp = 0;
	}
}
